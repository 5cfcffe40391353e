/*
 * Base for the app's fragments. It wraps the attach context through AppContextHolder and keeps the
 * context obtained in onCreate for subclasses. When the host implements AdsConfig, it forwards
 * message, error and loading calls to the host. Subclasses add Rx subscriptions to a shared
 * CompositeDisposable, which is cleared whenever the view is destroyed. The context getters return
 * the value stored in onCreate, so they are usable only from onCreate on.
 */
package app.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.language.AppContextHolder;
import kotlin.jvm.internal.Intrinsics;

public abstract class BaseFragment extends Fragment {
    private final io.reactivex.disposables.CompositeDisposable subscriptions = new io.reactivex.disposables.CompositeDisposable();
    protected Context context;
    /**
     * Set only when the attaching context implements AdsConfig; otherwise it stays null and every
     * forwarding method does nothing.
     */
    private AdsConfig listener;
    public final void showMessage(String message) {
        if (listener != null) {
            listener.showMessage(message);
        }

    }

    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(AppContextHolder.INSTANCE.wrap(context));
        if(context instanceof AdsConfig) {
            listener = (AdsConfig)context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Context context = requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
        setContext(context);
        setHasOptionsMenu(false);
    }

    @Override
    public void onDestroy() {
        // The host is told about detaching before loading is hidden, and both happen before the
        // superclass tears down.
        if(listener != null) listener.onDetaching();
        if (listener != null) listener.hideLoading();
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // clear() rather than dispose() keeps the container usable, so subscriptions added for a
        // recreated view still run.
        subscriptions.clear();
    }

    public void handlePermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Intrinsics.checkNotNullParameter(permissions, "permissions");
        Intrinsics.checkNotNullParameter(grantResults, "grantResults");
    }

    protected final void setContext(Context context) {
        Intrinsics.checkNotNullParameter(context, "<set-?>");
        this.context = context;
    }

    // Kotlin subclasses read the context as mContext; null until onCreate
    protected final Context getMContext() {
        return this.context;
    }

    protected final io.reactivex.disposables.CompositeDisposable getSubscriptions() {
        return this.subscriptions;
    }

    protected final Context getContext2() {
        Context context = this.context;
        if (context != null) {
            return context;
        } else {
            // Accessed before the context was set.
            Intrinsics.throwUninitializedPropertyAccessException("mContext");
            return null;
        }
    }

    public final void hideLoading() {
        if (listener != null) {
            listener.hideLoading();
        }
    }

    public final boolean isReadyToUse() {
        // True only when all three hold; a resumed fragment whose menu is hidden yields false.
        return this.isMenuVisible() && this.isResumed() && this.getUserVisibleHint();
    }

    public final void showError(String message) {
        if (listener != null) {
            listener.showError(message);
        }

    }
}
