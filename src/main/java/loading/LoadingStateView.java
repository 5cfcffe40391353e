// A card that shows a spinner over its content while its data loads (the air-quality overview's base).
package loading;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;

/**
 * The spinner is created on the first startLoading and added as a centred child; until then
 * stopLoading and hideLoadingIndicator do nothing.
 */
public class LoadingStateView extends FrameLayout {
    private ProgressBar indicator;
    /**
     * This class never clears the flag; it only stores it for callers to set and read.
     */
    private boolean stateDirty;

    public LoadingStateView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the spinner on top of the content. */
    public void startLoading() {
        if (indicator == null) {
            indicator = new ProgressBar(getContext());
            // Added after the content, so the FrameLayout draws it on top.
            addView(indicator, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
        indicator.setIndeterminate(true);
        // Set visible on every call, which undoes an earlier hideLoadingIndicator.
        indicator.setVisibility(View.VISIBLE);
    }

    /** The data has come (or failed): the spinner stops turning. */
    public void stopLoading() {
        if (indicator != null) {
            // The spinner stays in the layout until hideLoadingIndicator takes it away.
            indicator.setIndeterminate(false);
        }
    }

    public void hideLoadingIndicator() {
        if (indicator != null) {
            indicator.setVisibility(View.GONE);
        }
    }

    /** Set when the shown state was reset, so that the next data is drawn even if it equals the last. */
    public void setDirty(boolean dirty) {
        stateDirty = dirty;
    }

    public boolean isStateDirty() {
        return stateDirty;
    }
}
