/*
 * Shows a home card with a swipeable pager of widget previews, a dots indicator, a footer title, a
 * "more widgets" link and an add button that asks the launcher to pin the widget on the current
 * page. The constructor turns a semicolon-separated key list from remote config into two matching
 * lists, provider classes and titles, in config order. bind installs the adapter, the page
 * listener that keeps currentPage in step, and the click handlers, so the buttons do nothing until
 * it has run. currentPage selects both the footer title and the provider pinned on add, while the
 * touch handler decides when the parent may take over a horizontal drag.
 */
package com.obralix.weather.ui.home.sub_view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import app.analytics.FirebaseEvents;
import app.analytics.HomeScreenEvents;
import app.binding.DotsTextPagerBinding;
import app.config.RemoteConfigManager;
import app.lifecycle.StringIds;
import app.notification.AppUtils;
import app.pager.WidgetGuideFragment;
import app.widget.WidgetUtils;
import app.widget.settings.WeatherWidgetsFragment;

import com.gartevia.weatherforecast3.ui.widgets.WidgetProvider_4x1;
import com.gartevia.weatherforecast3.ui.widgets.WidgetProvider_4x2;
import com.gartevia.weatherforecast3.ui.widgets.transparent.WidgetTransparentProvider_4x1;
import com.gartevia.weatherforecast3.ui.widgets.transparent.WidgetTransparentProvider_4x2;
import com.obralix.weather.ui.main.MainActivity;
import com.obralix.weathersdk.models.Address;
import com.obralix.weathersdk.models.weather.WeatherEntity;

import kotlin.text.StringsKt;

import weather.home.WidgetPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public final class HomeWidgetView extends LinearLayout {
    private final Context context;
    private final DotsTextPagerBinding binding;
    /**
     * Matches titles index for index: entry i of both lists describes page i of the pager, and the
     * adapter receives this same list.
     */
    private List<Class<?>> providerClasses = new ArrayList<>();
    private List<String> titles = new ArrayList<>();
    /**
     * Private copy of the ACTION_DOWN event made with MotionEvent.obtain; only its X is read.
     */
    private MotionEvent lastEvent;
    /**
     * Index of the visible page, reset to 0 in bind and updated in onPageSelected;
     * onAddWidgetClick reads it to choose the provider.
     */
    private int currentPage;
    private float downX;
    /**
     * True from ACTION_DOWN until a move first passes touchSlop; after that the pager keeps the
     * rest of the gesture.
     */
    private boolean isDragging;
    private final int touchSlop;
    private WidgetListener listener;

    public HomeWidgetView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.binding = DotsTextPagerBinding.inflate(LayoutInflater.from(context), this, true);
        // Half the platform slop, so the pager claims a horizontal drag after a shorter movement
        // than the system default.
        this.touchSlop = ViewConfiguration.get(context).getScaledTouchSlop() / 2;
        String homeWidgetsConfig = RemoteConfigManager.Companion.getInstance().getHomeWidgetsConfig();
        List<String> configList = StringsKt.split(homeWidgetsConfig, new String[]{";"}, false, 0);

        if (configList.isEmpty()) {
            configList = StringsKt.split("4x2;4x1", new String[]{";"}, false, 0);
        }

        // Keys that match no case add nothing to either list, so both lists stay the same length;
        // e.g. "4x1_tran;4x2" puts the transparent 4x1 on page 0 and the 4x2 on page 1.
        for (String key : configList) {
            switch (key) {
                case "4x1":
                    providerClasses.add(WidgetProvider_4x1.class);
                    titles.add(this.context.getString(StringIds.widget_4x1));
                    break;
                case "4x2":
                    providerClasses.add(WidgetProvider_4x2.class);
                    titles.add(this.context.getString(StringIds.widget_4x2));
                    break;
                case "4x1_tran":
                    providerClasses.add(WidgetTransparentProvider_4x1.class);
                    titles.add(this.context.getString(StringIds.widget_4x1_transparent));
                    break;
                case "4x2_tran":
                    providerClasses.add(WidgetTransparentProvider_4x2.class);
                    titles.add(this.context.getString(StringIds.widget_4x2_transparent));
                    break;
            }
        }
    }

    /**
     * Only the inner content layout loses its background; this LinearLayout's own background is
     * untouched.
     */
    public void clearBackground() {
        binding.contentLayout.setBackground(null);
    }

    public DotsTextPagerBinding getBinding() {
        return binding;
    }

    /**
     * Call after construction and before user interaction; the pager, footer and both click
     * targets are wired here.
     */
    @SuppressLint("ClickableViewAccessibility")
    public void bind(FragmentActivity context,
                     int widgetId,
                     long selectAddressId,
                     Address address,
                     WeatherEntity entity,
                     String screenAddWidget) {
        currentPage = 0;
        // With no configured widgets the footer shows an empty string instead of reading
        // titles.get(0).
        binding.footerText.setText(titles.size() > 0 ? titles.get(currentPage) : "");
        // handleSwipeTouch always returns false, so the pager still gets every event; only the
        // parent's interception is changed.
        binding.viewPager.setOnTouchListener(this::handleSwipeTouch);
        binding.viewPager.setAdapter(new WidgetPagerAdapter(this.context, address, entity, providerClasses,
                screenAddWidget == "DIALOG_SUGGEST_ADD_WIDGET"));
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int arg0, float arg1, int position) {
                //no-op
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
                //no-op
            }

            @Override
            public void onPageSelected(int position) {
                currentPage = position;
                binding.dotsIndicator.setStatusDots(position);
                // The size check keeps a page index beyond the title list from throwing; such a
                // page gets an empty footer.
                binding.footerText.setText(titles.size() >= position + 1 ? titles.get(position) : "");
                if (listener != null) {
                    listener.onPageChanged();
                }
            }
        });
        binding.dotsIndicator.setDotCount(this.context, 2);
        binding.valueText.setOnClickListener(v -> onMoreWidgetsClick(context, v));
        binding.headerText.setOnClickListener(v -> onAddWidgetClick(widgetId, selectAddressId, screenAddWidget, context, v));
    }

    public void setOnListener(WidgetListener listener) {
        this.listener = listener;
    }

    private void onMoreWidgetsClick(FragmentActivity context, View v) {
        // Shared debounce: a tap that comes too soon after another is dropped before logging,
        // navigation or the callback.
        if (!AppUtils.INSTANCE.isClickAllowed()) return;
        FirebaseEvents.logEvent(HomeScreenEvents.HOME_WIDGETS_VIEW_MORE_WIDGETS, null, 2, null);
        // Only MainActivity can show the widgets screen; with any other host the listener is still
        // notified.
        if (context instanceof MainActivity) {
            ((MainActivity) context).showFragment(WeatherWidgetsFragment.Companion.getFACTORY().create(), null);
        }
        if (listener != null) {
            listener.onMoreWidgetsClick();
        }
    }

    // Lets the parent intercept swipes until the slop is exceeded or when the pager is at its first/last page.
    private boolean handleSwipeTouch(View v, MotionEvent event) {
        // Only DOWN and MOVE are handled; on UP or CANCEL isDragging keeps its value until the
        // next DOWN resets it.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastEvent = MotionEvent.obtain(event);
                downX = lastEvent.getX();
                isDragging = true;
                break;

            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - downX;
                // isAtStart holds only in RTL layouts on page 0 with a rightward drag, isAtEnd
                // only in LTR layouts on the last page with a leftward drag; e.g. LTR, 4
                // providers, page 3, dx = -20 makes isAtEnd true.
                boolean isAtStart = currentPage == 0 && v.getLayoutDirection() == LAYOUT_DIRECTION_RTL && dx > 0;
                boolean isAtEnd = (currentPage == (providerClasses.size() - 1)) && v.getLayoutDirection() == LAYOUT_DIRECTION_LTR && dx < 0;

                // With touchSlop 8, dx = 5 keeps the parent free to intercept, while dx = 12 away
                // from an edge clears isDragging and blocks the parent until the gesture ends.
                if ((isDragging && !(Math.abs(dx) > touchSlop)) || isAtStart || isAtEnd) {
                    if (v instanceof ViewGroup) {
                        ((ViewGroup) v).requestDisallowInterceptTouchEvent(false);
                    }
                } else {
                    isDragging = false;
                    if (v instanceof ViewGroup) {
                        ((ViewGroup) v).requestDisallowInterceptTouchEvent(true);
                    }
                }

                break;
        }

        return false;
    }

    /**
     * If requestPinWidgetWithExtras returns false, a guide screen is shown instead, but only when
     * the host is MainActivity.
     */
    private void onAddWidgetClick(int widgetId, long selectAddressId, String screenAddWidget, FragmentActivity context, View v) {
        if (!AppUtils.INSTANCE.isClickAllowed()) return;

        // Needs at least one configured widget, since currentPage starts at 0 and indexes
        // providerClasses directly.
        Class<?> providerClass = providerClasses.get(currentPage);

        boolean success = WidgetUtils.INSTANCE.requestPinWidgetWithExtras(this.context, providerClass, widgetId, selectAddressId, screenAddWidget);
        if (!success) {
            if (context instanceof MainActivity) ((MainActivity) context).showFragment(WidgetGuideFragment.Factory.newInstance(), null);
        }

        // The callback fires whether or not the pin request succeeded.
        if (listener != null) {
            listener.onWidgetAdded(providerClass);
        }
    }

    /**
     * Callbacks for the host screen, called from the click and page handlers; onPageChanged runs
     * after the footer and dots already show the new page.
     */
    public interface WidgetListener {
        void onMoreWidgetsClick();

        void onPageChanged();

        void onWidgetAdded(Class<?> providerClass);
    }
}
