/*
 * Home-screen card that shows air quality: an AirQualityOverviewView as content and a
 * HealthRecommendationsView placed under it. The header is hidden and the base card background is
 * removed. The base constructor builds the header and content, then calls setupViews, which
 * creates the tips view. Callers then fill the card through bindAqiData, switch it to an error
 * state with setRetryAction, or clear it with reset. Every access to the content goes through
 * getContentView, which also hides its loading indicator, so binding, the error state and
 * more-button lookups all end loading as a side effect.
 */
package com.obralix.weather.ui.custom_layout_home.subview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import app.analytics.AnalyticsEvent;
import app.analytics.HomeScreenEvents;

import app.util.ViewKt;

import app.lifecycle.StringRes;

import app.notification.AppUtils;

import com.obralix.weather.ui.custom.AirQualityOverviewView;
import com.weather.airquality.models.aqi.AqiAllData;
import com.weather.airquality.models.aqi.detail.AQIDetail;
import com.weather.airquality.models.aqi.detail.bz.HealthRecommendations;

import kotlin.Unit;

public final class AirQualityLayout extends CustomLayoutBase<AirQualityOverviewView> {

    /**
     * Has no initializer, and that matters: setupViews assigns it while the base constructor runs,
     * and a field initializer would run after that and overwrite the view.
     */
    public HealthRecommendationsView mHealthTipsView;
    /**
     * Assigned only after the base constructor returns, so it is still null while setupViews,
     * getContentView and getHeaderView first run; those methods use getContext() instead.
     */
    private final Context mContext;
    private final AttributeSet attrs;

    public AirQualityLayout(final Context mContext, final AttributeSet attrs) {
        // n = 4 makes the base use 0 as defStyleAttr; bit 2 is clear, so attrs is kept.
        super(mContext, attrs, 0, 4, null);
        this.mContext = mContext;
        this.attrs = attrs;
    }

    public AirQualityLayout(final Context context, final AttributeSet set, final int n, final kotlin.jvm.internal.DefaultConstructorMarker defaultConstructorMarker) {
        // Bit 2 of n drops the attribute set: n = 2 passes null, and n = 0 passes set through.
        this(context, (n & 0x2) != 0x0 ? null : set);
    }

    @Override
    public void setupViews() {
        // Clears the card background that initLayout set and hides the header with GONE (8);
        // getPaddingBetweenTitleAndContent returns 0, so the content sits at the top.
        this.setBackground(null);
        this.getHeaderView().setVisibility(8);
        final Context context = this.getContext();
        this.setMHealthTipsView(new HealthRecommendationsView(context, null));
        // The tips stay hidden until setHealthTipVisible(true) is called; bindAqiData only fills
        // them.
        this.getMHealthTipsView().setVisibility(8);
        final RelativeLayout.LayoutParams defaultLayoutParam = this.getDefaultLayoutParam();
        final AppUtils instance = AppUtils.instance;
        final Context context2 = this.getContext();
        // Adds a 16 dp gap above the tips. getDefaultLayoutParam returns a new object, so the
        // content's params are untouched.
        defaultLayoutParam.topMargin = (int)instance.dpToPx(context2, 16);
        // Place the health tips below the content view (RelativeLayout.BELOW)
        defaultLayoutParam.addRule(3, 1003);
        this.addView(this.getMHealthTipsView(), defaultLayoutParam);
    }

    @Override
    public AnalyticsEvent getMoreEvent() {
        return HomeScreenEvents.HOME_AIR_QUALITY_MORE;
    }

    public final void bindAqiData(final AqiAllData aqiAllData) {
        // The card and its more button are shown only when the helper reports air quality as
        // enabled; the data is bound in either case.
        if (this.getCustomDataHelper().isAirQualityVisible()) {
            final View moreButton = this.getMoreButton();
            if (moreButton != null) {
                ViewKt.show(moreButton);
            }
            ViewKt.show(this);
        }
        final AirQualityOverviewView contentView = this.getContentView();
        final AQIDetail aqiDetail = aqiAllData.getAqiDetail();
        contentView.updateAirState(aqiDetail);
        final HealthRecommendationsView mHealthTipsView = this.getMHealthTipsView();
        // Uses the constructor's context, which is assigned by the time callers bind data.
        final HealthRecommendations healthRecommendations = aqiAllData.getHealthRecommendations(this.mContext);
        mHealthTipsView.setData(healthRecommendations);
    }

    public final void setRetryAction(final kotlin.jvm.functions.Function0<Unit> function0) {
        // Puts the content in its error state with the retry callback, then hides the header
        // action, the tips and the more button so that only the error remains.
        this.getContentView().showError(function0);
        this.getHeaderView().setActionButtonVisible(false);
        this.setHealthTipVisible(false);
        final View moreButton = this.getMoreButton();
        if (moreButton != null) {
            ViewKt.hide(moreButton);
        }
    }

    public final AttributeSet getAttrs() {
        return this.attrs;
    }

    @Override
    public AirQualityOverviewView getContentView() {
        // Created lazily on the first call, which happens inside the base constructor's
        // initLayout; this is why it uses getContext().
        if (this.getMContentView() == null) {
            final Context context = this.getContext();
            final AirQualityOverviewView airQualityOverviewView = new AirQualityOverviewView(context, null);
            airQualityOverviewView.setLayoutParams(this.getDefaultLayoutParam());
            this.setMContentView(airQualityOverviewView);
        }
        final ViewGroup mContentView = this.getMContentView();
        ((AirQualityOverviewView)mContentView).hideLoading();
        final ViewGroup mContentView2 = this.getMContentView();
        return (AirQualityOverviewView)mContentView2;
    }

    @Override
    public HeaderView getHeaderView() {
        if (this.getMCustomLayoutHeaderView() == null) {
            final Context context = this.getContext();
            final HeaderView customLayoutHeaderView = new HeaderView(context);
            customLayoutHeaderView.setHeaderTitle(StringRes.air_quality);
            this.setMCustomLayoutHeaderView(customLayoutHeaderView);
        }
        final HeaderView mCustomLayoutHeaderView = this.getMCustomLayoutHeaderView();
        return mCustomLayoutHeaderView;
    }

    public final Context getMContext() {
        return this.mContext;
    }

    public final HealthRecommendationsView getMHealthTipsView() {
        return this.mHealthTipsView;
    }

    @Override
    public int getPaddingBetweenTitleAndContent() {
        return 0;
    }

    /**
     * Clears the air state and hides the tips; the card's own visibility and its more button stay
     * as they are.
     */
    public final void reset() {
        this.clearContentView();
        this.setHealthTipVisible(false);
    }

    public final void clearContentView() {
        this.getContentView().resetAirState();
    }

    public final void setHealthTipVisible(final boolean b) {
        ViewKt.setVisible(this.getMHealthTipsView(), b);
    }

    public final void setMHealthTipsView(final HealthRecommendationsView mHealthTipsView) {
        this.mHealthTipsView = mHealthTipsView;
    }
}
