/*
 * Home-screen card for app widgets: a HomeWidgetView under a header that has a close icon instead
 * of a text action. The content's listener turns three user actions into analytics events: tapping
 * more widgets, swiping pages and adding a widget. Each event's action string ends with the widget
 * layout code from remote config. Because the header style is CLOSE_BUTTON, a listener passed to
 * setActionButtonClickListener goes to the close icon. getMoreEvent is not overridden, so
 * more-button clicks are not logged.
 */
package com.obralix.weather.ui.custom_layout_home.subview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import app.analytics.FirebaseEvents;
import app.analytics.HomeScreenEvents;

import app.config.RemoteConfigManager;

import app.lifecycle.StringRes;

import app.widget.WidgetUtils;

import com.obralix.weather.ui.home.sub_view.HomeWidgetView;

public final class HomeWidgetLayout extends CustomLayoutBase<HomeWidgetView> {

    private final Context mContext;
    private final AttributeSet attrs;

    public HomeWidgetLayout(final Context mContext, final AttributeSet attrs) {
        // n = 4 keeps attrs and sets defStyleAttr to 0.
        super(mContext, attrs, 0, 4, null);
        this.mContext = mContext;
        this.attrs = attrs;
    }

    public HomeWidgetLayout(final Context context, final AttributeSet set, final int n, final kotlin.jvm.internal.DefaultConstructorMarker defaultConstructorMarker) {
        this(context, (n & 0x2) != 0x0 ? null : set);
    }

    public final AttributeSet getAttrs() {
        return this.attrs;
    }

    @Override
    public HomeWidgetView getContentView() {
        // Created lazily during the base constructor, before mContext is assigned, so it uses
        // getContext().
        if (this.getMContentView() == null) {
            final Context context = this.getContext();
            final HomeWidgetView homeWidgetView = new HomeWidgetView(context, null);
            homeWidgetView.setLayoutParams(this.getDefaultLayoutParam());
            // Attached once, when the view is first created, so later calls to this getter reuse
            // it.
            homeWidgetView.setOnListener(new HomeWidgetView.WidgetListener() {
                @Override
                public void onMoreWidgetsClick() {
                    final String widgetLayoutCode = RemoteConfigManager.companion.getInstance().getWidgetLayoutCode();
                    final HomeScreenEvents home_widgets_VIEW_MORE_WIDGETS = HomeScreenEvents.HOME_WIDGETS_VIEW_MORE_WIDGETS;
                    // The action is written onto the static HomeScreenEvents constant just before
                    // sending, so the constant holds the latest value. For example, a layout code
                    // of B gives moreWidgets_B.
                    home_widgets_VIEW_MORE_WIDGETS.setAction("moreWidgets_" + widgetLayoutCode);
                    FirebaseEvents.sendAnalyticsEvent$default(FirebaseEvents.INSTANCE, home_widgets_VIEW_MORE_WIDGETS, null, 2, null);
                }

                @Override
                public void onPageChanged() {
                    final HomeScreenEvents home_widgets_VIEW_SWIPE_WIDGET = HomeScreenEvents.HOME_WIDGETS_VIEW_SWIPE_WIDGET;
                    // Follows the same pattern as above: the layout code is read fresh on each
                    // swipe, so a changed remote value shows up on the next event.
                    home_widgets_VIEW_SWIPE_WIDGET.setAction("swipeWidget_" + RemoteConfigManager.companion.getInstance().getWidgetLayoutCode());
                    FirebaseEvents.sendAnalyticsEvent$default(FirebaseEvents.INSTANCE, home_widgets_VIEW_SWIPE_WIDGET, null, 2, null);
                }

                @Override
                public void onWidgetAdded(final Class<?> clazz) {
                    final HomeScreenEvents home_widgets_VIEW_ADD_WIDGET = HomeScreenEvents.HOME_WIDGETS_VIEW_ADD_WIDGET;
                    // Builds addWidget_<key>_<code>; for example, key clock with code A gives
                    // addWidget_clock_A.
                    home_widgets_VIEW_ADD_WIDGET.setAction("addWidget_" + WidgetUtils.INSTANCE.getWidgetKeyForClass(clazz) + "_" + RemoteConfigManager.companion.getInstance().getWidgetLayoutCode());
                    FirebaseEvents.sendAnalyticsEvent$default(FirebaseEvents.INSTANCE, home_widgets_VIEW_ADD_WIDGET, null, 2, null);
                }
            });
            this.setMContentView(homeWidgetView);
        }
        final ViewGroup mContentView = this.getMContentView();
        return (HomeWidgetView)mContentView;
    }

    @Override
    public HeaderView getHeaderView() {
        if (this.getMCustomLayoutHeaderView() == null) {
            final Context context = this.getContext();
            final HeaderView customLayoutHeaderView = new HeaderView(context);
            customLayoutHeaderView.setHeaderTitle(StringRes.widgets);
            // The -1 id is never resolved, because CLOSE_BUTTON returns before the string is read.
            customLayoutHeaderView.setHeaderAction(-1, HeaderStyle.CLOSE_BUTTON);
            this.setMCustomLayoutHeaderView(customLayoutHeaderView);
        }
        final HeaderView mCustomLayoutHeaderView = this.getMCustomLayoutHeaderView();
        return mCustomLayoutHeaderView;
    }

    public final Context getMContext() {
        return this.mContext;
    }
}
