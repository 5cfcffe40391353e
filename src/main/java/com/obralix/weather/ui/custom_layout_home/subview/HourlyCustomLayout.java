/*
 * Home-screen section for the hourly forecast, built on CustomLayoutBase. It lazily creates an
 * HourlyView as content and a HeaderView with a title and an underlined arrow action. Both are
 * cached through the base class's setters, so later calls return the same instances. It also names
 * the analytics event for the section's more action.
 */
package com.obralix.weather.ui.custom_layout_home.subview;

import android.content.Context;
import android.util.AttributeSet;

import app.analytics.AnalyticsEvent;
import app.analytics.HomeScreenEvents;
import app.lifecycle.StringRes;
import app.util.ViewKt;

import com.obralix.weather.ui.hourly.sub_view.HourlyView;

public final class HourlyCustomLayout extends CustomLayoutBase<HourlyView> {
    private final Context mContext;
    private final AttributeSet attrs;

    public HourlyCustomLayout(Context context, AttributeSet attrs) {
        super(context, attrs, 0, 4, null);
        this.mContext = context;
        this.attrs = attrs;
    }

    // Default-argument constructor: bit 2 of the mask drops the attribute set.
    public HourlyCustomLayout(Context context, AttributeSet attrs, int mask, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        // SubViewCache calls this with mask 2 and a null set, so attrs ends up null either way.
        this(context, (mask & 2) != 0 ? null : attrs);
    }

    @Override
    public AnalyticsEvent getMoreEvent() {
        return HomeScreenEvents.HOME_HOURLY_FORECAST_MORE;
    }

    public final Context getMContext() {
        return this.mContext;
    }

    public final AttributeSet getAttrs() {
        return this.attrs;
    }

    @Override
    public HourlyView getContentView() {
        // The content view is created only on the first call, with no attribute set and the base
        // class's default layout params.
        if (getMContentView() == null) {
            Context context = getContext();
            HourlyView hourlyView = new HourlyView(context, (AttributeSet) null);
            hourlyView.setLayoutParams(getDefaultLayoutParam());
            // The HourlyView's own more button is made invisible; the section offers its action
            // through the header built below.
            ViewKt.invisible(hourlyView.getMoreButton());
            setMContentView(hourlyView);
        }
        HourlyView contentView = getMContentView();
        return contentView;
    }

    @Override
    public HeaderView getHeaderView() {
        // The header is likewise built once. Unlike the radar and sun-moon headers, it also gets
        // an action label in the TEXT_WITH_ARROW_RIGHT_UNDERLINE style.
        if (getMCustomLayoutHeaderView() == null) {
            Context context = getContext();
            HeaderView headerView = new HeaderView(context);
            headerView.setHeaderTitle(StringRes.hourlyTitle);
            headerView.setHeaderAction(StringRes.hourlyHeaderAction, HeaderStyle.TEXT_WITH_ARROW_RIGHT_UNDERLINE);
            setMCustomLayoutHeaderView(headerView);
        }
        HeaderView customLayoutHeaderView = getMCustomLayoutHeaderView();
        return customLayoutHeaderView;
    }
}
