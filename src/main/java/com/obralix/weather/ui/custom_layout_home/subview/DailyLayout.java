/*
 * Home-screen card for the daily forecast: a DailyView under a header titled with the daily
 * forecast string, plus a "more" action drawn underlined with a right arrow. More-button clicks
 * connected through the base report HOME_DAILY_FORECAST_MORE.
 */
package com.obralix.weather.ui.custom_layout_home.subview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import app.analytics.AnalyticsEvent;
import app.analytics.HomeScreenEvents;

import app.util.ViewKt;

import app.lifecycle.StringRes;

import com.obralix.weather.ui.daily.sub_view.DailyView;

public final class DailyLayout extends CustomLayoutBase<DailyView> {

    private final Context mContext;
    private final AttributeSet attrs;

    public DailyLayout(final Context mContext, final AttributeSet attrs) {
        // n = 4 keeps attrs and lets the base use 0 as defStyleAttr.
        super(mContext, attrs, 0, 4, null);
        this.mContext = mContext;
        this.attrs = attrs;
    }

    public DailyLayout(final Context context, final AttributeSet set, final int n, final kotlin.jvm.internal.DefaultConstructorMarker defaultConstructorMarker) {
        this(context, (n & 0x2) != 0x0 ? null : set);
    }

    @Override
    public AnalyticsEvent getMoreEvent() {
        return HomeScreenEvents.HOME_DAILY_FORECAST_MORE;
    }

    public final AttributeSet getAttrs() {
        return this.attrs;
    }

    @Override
    public DailyView getContentView() {
        if (this.getMContentView() == null) {
            final Context context = this.getContext();
            // Created during the base constructor, before mContext is assigned, so it uses
            // getContext().
            final DailyView dailyView = new DailyView(context, null);
            dailyView.setLayoutParams(this.getDefaultLayoutParam());
            // The content's own more button starts hidden. If DailyView is a MoreButtonHolder, the
            // base's setActionButtonClickListener shows it again.
            ViewKt.invisible(dailyView.getMoreButton());
            this.setMContentView(dailyView);
        }
        final ViewGroup mContentView = this.getMContentView();
        return (DailyView)mContentView;
    }

    @Override
    public HeaderView getHeaderView() {
        if (this.getMCustomLayoutHeaderView() == null) {
            final Context context = this.getContext();
            final HeaderView customLayoutHeaderView = new HeaderView(context);
            customLayoutHeaderView.setHeaderTitle(StringRes.daily_forecast);
            // The style is set before any listener is attached, so HeaderView sends the listener
            // to the text label.
            customLayoutHeaderView.setHeaderAction(StringRes.more, HeaderStyle.TEXT_WITH_ARROW_RIGHT_UNDERLINE);
            this.setMCustomLayoutHeaderView(customLayoutHeaderView);
        }
        final HeaderView mCustomLayoutHeaderView = this.getMCustomLayoutHeaderView();
        return mCustomLayoutHeaderView;
    }

    public final Context getMContext() {
        return this.mContext;
    }
}
