// Stand-in for the ad SDK's banner view base: no ad is served here, so it holds nothing.
package ads.view;

import android.content.Context;
import android.widget.FrameLayout;

public class AdViewBase extends FrameLayout {
    public AdViewBase(Context context) {
        super(context);
    }

    public void resume() {
    }
}
