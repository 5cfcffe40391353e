// Stand-in for the ad SDK's app-open ad: the SDK serves no ad here, so it never loads or shows.
package adtypes;

import android.app.Activity;
import android.view.View;

import ads.banner.AdLifecycle;

public class AppOpenAd {
    private View view;
    private int background;
    private AdLifecycle listener;

    public View getView() {
        return view;
    }

    public void setView(View view) {
        this.view = view;
    }

    public void setBackground(int drawableId) {
        this.background = drawableId;
    }

    public void setListener(AdLifecycle listener) {
        this.listener = listener;
    }

    protected AdLifecycle getListener() {
        return listener;
    }

    public void preload() {
    }

    public boolean isLoaded() {
        return false;
    }

    public boolean isShowing() {
        return false;
    }

    public long getRemainingMillis() {
        return 0L;
    }

    /** Nothing is loaded, so nothing shows. */
    public boolean show(Activity activity) {
        return false;
    }
}
