// Stand-in for androidx.viewbinding.ViewBinding (the registry refuses androidx.databinding:viewbinding): a binding hands out its root view.
package androidx.viewbinding;

import android.view.View;
import androidx.annotation.NonNull;

public interface ViewBinding {
    @NonNull
    View getRoot();
}
