/*
 * Wraps another zero-argument function and casts its result to ViewModelStoreOwner; a result of
 * any other type throws ClassCastException when invoked.
 */
package address;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelOwnerProvider extends Lambda implements Function0 {
    final Function0 provider;

    public ViewModelOwnerProvider(Function0 function0) {
        super(0);
        this.provider = function0;
    }

    @Override // kotlin.jvm.functions.Function0
    public final ViewModelStoreOwner invoke() {
        return (ViewModelStoreOwner) this.provider.invoke();
    }
}
