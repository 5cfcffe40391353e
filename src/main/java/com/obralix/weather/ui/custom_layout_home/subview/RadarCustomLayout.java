/*
 * Home-screen radar section on CustomLayoutBase. It lazily builds a WeatherRadarView as content
 * and a title-only HeaderView, and names the analytics event for its more action. When an action
 * listener is set, the same listener is also wired into the radar view's open-screen delegate. A
 * tap inside the radar then calls that listener with the content view as the clicked view.
 */
package com.obralix.weather.ui.custom_layout_home.subview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import app.analytics.AnalyticsEvent;
import app.analytics.HomeScreenEvents;
import app.radar.WeatherRadarView;
import app.lifecycle.StringRes;

public final class RadarCustomLayout extends CustomLayoutBase<WeatherRadarView> {
    private final Context mContext;
    private final AttributeSet attrs;

    public RadarCustomLayout(Context context, AttributeSet attrs) {
        super(context, attrs, 0, 4, null);
        this.mContext = context;
        this.attrs = attrs;
    }

    // Default-argument constructor: bit 2 of the mask drops the attribute set.
    public RadarCustomLayout(Context context, AttributeSet attrs, int mask, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attrs);
    }

    @Override
    public AnalyticsEvent getMoreEvent() {
        return HomeScreenEvents.HOME_RADAR_MORE;
    }

    public final Context getMContext() {
        return this.mContext;
    }

    public final AttributeSet getAttrs() {
        return this.attrs;
    }

    @Override
    public WeatherRadarView getContentView() {
        // The content view is built on the first request, with no attribute set and the base
        // class's default layout params, then reused.
        if (getMContentView() == null) {
            Context context = getContext();
            WeatherRadarView weatherRadarView = new WeatherRadarView(context, (AttributeSet) null);
            weatherRadarView.setLayoutParams(getDefaultLayoutParam());
            setMContentView(weatherRadarView);
        }
        WeatherRadarView contentView = getMContentView();
        return contentView;
    }

    @Override
    public HeaderView getHeaderView() {
        // No action label is set, so this header shows only the radar title.
        if (getMCustomLayoutHeaderView() == null) {
            Context context = getContext();
            HeaderView headerView = new HeaderView(context);
            headerView.setHeaderTitle(StringRes.radarTitle);
            setMCustomLayoutHeaderView(headerView);
        }
        HeaderView customLayoutHeaderView = getMCustomLayoutHeaderView();
        return customLayoutHeaderView;
    }

    @Override
    public void setActionButtonClickListener(View.OnClickListener listener) {
        super.setActionButtonClickListener(listener);
        WeatherRadarView contentView = getMContentView();
        if (contentView != null) {
            contentView.setOpenRadarScreenDelegate(new RadarClickHandler(listener, this));
        }
    }

    /**
     * Adapts a click listener to the Kotlin no-argument function type that the radar view takes as
     * its delegate; invoke returns Unit as that type requires.
     */
    static final class RadarClickHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
        final View.OnClickListener listener;
        final RadarCustomLayout layout;

        RadarClickHandler(View.OnClickListener listener, RadarCustomLayout layout) {
            super(0);
            this.listener = listener;
            this.layout = layout;
        }

        @Override
        public Object invoke() {
            performClick();
            return kotlin.Unit.INSTANCE;
        }

        public final void performClick() {
            // The content view is read at click time rather than stored, so the listener receives
            // whatever view the layout holds when the tap happens.
            listener.onClick(layout.getMContentView());
        }
    }
}
