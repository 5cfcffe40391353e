/*
 * Home-screen sun and moon section on CustomLayoutBase. It lazily builds a SunMoonView as content
 * and a title-only HeaderView, caching both through the base class. It also reports the analytics
 * event for its more action. The context and attribute set given at construction are kept and
 * exposed through getters.
 */
package com.obralix.weather.ui.custom_layout_home.subview;

import android.content.Context;
import android.util.AttributeSet;

import app.analytics.AnalyticsEvent;
import app.analytics.HomeScreenEvents;
import app.lifecycle.StringRes;

import com.obralix.weather.ui.home.SunMoonView;

public final class SunMoonCustomLayout extends CustomLayoutBase<SunMoonView> {
    private final Context mContext;
    private final AttributeSet attrs;

    public SunMoonCustomLayout(Context context, AttributeSet attrs) {
        super(context, attrs, 0, 4, null);
        this.mContext = context;
        this.attrs = attrs;
    }

    // Default-argument constructor: bit 2 of the mask drops the attribute set.
    public SunMoonCustomLayout(Context context, AttributeSet attrs, int mask, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        // SubViewCache passes mask 2 with a null set, so the stored attrs is null for cached
        // sections.
        this(context, (mask & 2) != 0 ? null : attrs);
    }

    /**
     * Overrides the base setup step with an empty body and does not call super, so no base setup
     * runs for this section.
     */
    @Override
    public void setupViews() {
    }

    @Override
    public AnalyticsEvent getMoreEvent() {
        return HomeScreenEvents.HOME_SUN_MOON_MORE;
    }

    public final Context getMContext() {
        return this.mContext;
    }

    public final AttributeSet getAttrs() {
        return this.attrs;
    }

    @Override
    public SunMoonView getContentView() {
        // The content view is built on the first call, with no attribute set and default layout
        // params; later calls return the cached view.
        if (getMContentView() == null) {
            Context context = getContext();
            SunMoonView sunMoonView = new SunMoonView(context, (AttributeSet) null);
            sunMoonView.setLayoutParams(getDefaultLayoutParam());
            setMContentView(sunMoonView);
        }
        SunMoonView contentView = getMContentView();
        return contentView;
    }

    @Override
    public HeaderView getHeaderView() {
        if (getMCustomLayoutHeaderView() == null) {
            Context context = getContext();
            HeaderView headerView = new HeaderView(context);
            headerView.setHeaderTitle(StringRes.sunMoonTitle);
            setMCustomLayoutHeaderView(headerView);
        }
        HeaderView customLayoutHeaderView = getMCustomLayoutHeaderView();
        return customLayoutHeaderView;
    }
}
