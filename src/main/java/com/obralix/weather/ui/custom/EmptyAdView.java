// Ad placeholder: ads are not rebuilt, so this view holds no ad and shows nothing.
package com.obralix.weather.ui.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Where a screen shows its ad. The ad calls are accepted and do nothing.
 */
public final class EmptyAdView extends FrameLayout {

    /**
     * The only constructor takes the attributes a layout passes when inflating, so the view is
     * declared in XML; it adds no children of its own.
     */
    public EmptyAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startAd() {
    }

    public void stopAd() {
    }

    public void pauseAd() {
    }

    public void resumeAd() {
    }
}
