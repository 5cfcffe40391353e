/*
 * Abstract RelativeLayout base for home-screen cards made of a header and a content view. The
 * constructor creates the HomeSubViewManager. initLayout then asks the subclass for its header and
 * content through the abstract getters, gives them ids 1002 and 1003, puts the content below the
 * header, and finally calls the setupViews hook. All of this runs inside the base constructor, so
 * subclass getters run before subclass fields are assigned and can rely only on getContext() and
 * the views cached here. setActionButtonClickListener connects one listener to both the header
 * action and any more button, and more-button clicks also log getMoreEvent.
 */
package com.obralix.weather.ui.custom_layout_home.subview;

import app.analytics.AnalyticsEvent;
import app.analytics.FirebaseEvents;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import customlayout.HomeSubViewManager;
import customlayout.MoreButtonHolder;

import app.util.ViewKt;

import app.lifecycle.DrawableIds;

import app.notification.AppUtils;

public abstract class CustomLayoutBase<T extends ViewGroup> extends RelativeLayout {

    public static final CompanionObject Companion = new CompanionObject(null);

    /**
     * Cached views. Subclasses create them lazily in their getters and store them through the
     * setters below.
     */
    private HeaderView customHeaderView;
    private T contentView;
    /**
     * Created before initLayout, so a subclass's setupViews can already use it.
     */
    private final HomeSubViewManager customDataHelper;

    public static final class CompanionObject {
        private CompanionObject() {
        }

        public CompanionObject(final kotlin.jvm.internal.DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    public CustomLayoutBase(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.customDataHelper = new HomeSubViewManager(context);
        initLayout(context);
    }

    public CustomLayoutBase(final Context context, final AttributeSet attrs, final int defStyleAttr, final int n, final kotlin.jvm.internal.DefaultConstructorMarker defaultConstructorMarker) {
        // Bits of n replace arguments with defaults: bit 2 sets attrs to null and bit 4 sets
        // defStyleAttr to 0. For example, n = 4 keeps attrs and uses 0.
        this(context, (n & 2) != 0 ? null : attrs, (n & 4) != 0 ? 0 : defStyleAttr);
    }

    private final void initLayout(final Context context) {
        this.setBackground(ContextCompat.getDrawable(context, DrawableIds.bg_home_card));
        final HeaderView headerView = this.getHeaderView();
        // The content's BELOW rule refers to this fixed id; the content itself gets 1003 so that
        // further views can be stacked under it.
        headerView.setId(1002);
        headerView.setLayoutParams(this.getDefaultHeaderLayoutParam());
        this.addView(headerView);
        // With a null context the header is still added but the content is not; setupViews runs
        // either way.
        if (context != null) {
            final T contentView = this.getContentView();
            contentView.setId(1003);
            final RelativeLayout.LayoutParams defaultLayoutParam = this.getDefaultLayoutParam();
            // The subclass hook gives the padding in dp, 4 by default, which is converted to
            // pixels here.
            defaultLayoutParam.topMargin = (int) AppUtils.instance.dpToPx(context, this.getPaddingBetweenTitleAndContent());
            // Place the content below the header (RelativeLayout.BELOW)
            defaultLayoutParam.addRule(3, 1002);
            this.addView(contentView, defaultLayoutParam);
        }
        // Runs last, so overrides can place views relative to both ids.
        this.setupViews();
    }

    /**
     * Logs the subclass's event only when it supplies one, then passes the click on.
     */
    private static final void onMoreButtonClick(final CustomLayoutBase customLayoutBase, final View.OnClickListener onClickListener, final View view) {
        final AnalyticsEvent moreEvent = customLayoutBase.getMoreEvent();
        if (moreEvent != null) {
            FirebaseEvents.sendButtonClickDefault$default(moreEvent, null, 2, null);
        }
        onClickListener.onClick(view);
    }

    private final RelativeLayout.LayoutParams getDefaultHeaderLayoutParam() {
        // MATCH_PARENT width and WRAP_CONTENT height.
        return new RelativeLayout.LayoutParams(-1, -2);
    }

    public void setupViews() {
    }

    public AnalyticsEvent getMoreEvent() {
        return null;
    }

    public abstract T getContentView();

    public final HomeSubViewManager getCustomDataHelper() {
        return this.customDataHelper;
    }

    public final RelativeLayout.LayoutParams getDefaultLayoutParam() {
        // Returns a new object on each call, so callers can add margins and rules without
        // affecting other views.
        return new RelativeLayout.LayoutParams(-1, -2);
    }

    public abstract HeaderView getHeaderView();

    public final T getMContentView() {
        return this.contentView;
    }

    public final HeaderView getMCustomLayoutHeaderView() {
        return this.customHeaderView;
    }

    protected final View getMoreButton() {
        // Goes through getContentView, so it may create the content and it triggers any side
        // effects a subclass adds to that getter.
        final ViewGroup mContentView = this.getContentView();
        // Stays null unless the content implements MoreButtonHolder.
        final MoreButtonHolder moreButtonHolder = mContentView instanceof MoreButtonHolder ? (MoreButtonHolder) mContentView : null;
        if (moreButtonHolder != null) {
            return moreButtonHolder.getMoreButton();
        }
        return null;
    }

    public int getPaddingBetweenTitleAndContent() {
        return 4;
    }

    public void setActionButtonClickListener(final View.OnClickListener clickListener) {
        this.getHeaderView().setActionButtonClickListener(clickListener);
        final View moreButton = this.getMoreButton();
        if (moreButton != null) {
            // The more button is made visible whenever a listener is connected, even if a subclass
            // hid it earlier.
            ViewKt.setVisible(moreButton, true);
            moreButton.setOnClickListener(v -> onMoreButtonClick(this, clickListener, v));
        }
    }

    public final void setMContentView(final T contentView) {
        this.contentView = contentView;
    }

    public final void setMCustomLayoutHeaderView(final HeaderView customHeaderView) {
        this.customHeaderView = customHeaderView;
    }
}
