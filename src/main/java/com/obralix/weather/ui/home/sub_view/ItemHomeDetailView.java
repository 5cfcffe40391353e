/*
 * Shows one home detail row with a right icon, a scrolling title and subtitle, and a left icon,
 * and can flash its content background between gray and accent to draw attention. The icon,
 * subtitle and summary come from XML attributes, and both click handlers are installed only when
 * the view is inflated with attributes. Taps on the row and on the left icon go through a shared
 * debounce and pass this view to optional Kotlin function callbacks.
 */
package com.obralix.weather.ui.home.sub_view;

import app.notification.AppUtils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import app.binding.ItemHomeDetailBinding;
import app.lifecycle.DrawableIds;
import app.lifecycle.HomeDetailStyleable;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ItemHomeDetailView extends FrameLayout {

    private final ItemHomeDetailBinding binding;
    /**
     * Both drawables are loaded once, so the blink runnable can tell which one is currently set.
     */
    private final Drawable bgGray;
    private final Drawable bgAccent;
    private final Runnable blinkRunnable;
    private int icon;
    private String summary;
    private Function1<? super ItemHomeDetailView, Unit> onItemClickListener;
    private Function1<? super ItemHomeDetailView, Unit> onDetailClickListener;

    public ItemHomeDetailView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.binding = ItemHomeDetailBinding.inflate(LayoutInflater.from(context), this, true);
        this.icon = -1;
        this.bgGray = ContextCompat.getDrawable(context, DrawableIds.bg_gray);
        this.bgAccent = ContextCompat.getDrawable(context, DrawableIds.bg_accent);
        this.blinkRunnable = new Runnable() {
            @Override
            public void run() {
                // Compares with the stored instances; any other background, such as the layout's
                // initial one, switches to gray first.
                if (Intrinsics.areEqual(binding.content.getBackground(), bgGray)) {
                    binding.content.setBackground(bgAccent);
                } else {
                    binding.content.setBackground(bgGray);
                }
                // Reschedules itself every 200 ms; it stops only through removeCallbacks, as in
                // resetBackground and startBlink.
                postDelayed(this, 200);
            }
        };

        if (attrs != null) {
            final TypedArray ta = context.obtainStyledAttributes(attrs, HomeDetailStyleable.STYLEABLE);
            // -1 means no icon; the right icon is set only for a positive id.
            this.icon = ta.getResourceId(HomeDetailStyleable.ICON, -1);
            final CharSequence subTitle = ta.getText(HomeDetailStyleable.SUBTITLE);
            this.summary = ta.getText(HomeDetailStyleable.SUMMARY).toString();
            ta.recycle();

            // Selected state lets marquee-ellipsized TextViews scroll their text.
            binding.secondary.setSelected(true);
            binding.primary.setSelected(true);
            if (icon > 0) binding.rightIcon.setImageResource(icon);
            binding.primary.setText(subTitle);

            binding.leftIcon.setOnClickListener(view -> onDetailClick(ItemHomeDetailView.this, view));

            setOnClickListener(view -> onItemClick(ItemHomeDetailView.this, view));
        }
    }

    private static void resetBackground(ItemHomeDetailView view) {
        view.removeCallbacks(view.blinkRunnable);
        view.binding.content.setBackground(view.bgGray);
    }

    private static void onDetailClick(ItemHomeDetailView view, View v) {
        if (!AppUtils.INSTANCE.isClickAllowed()) return;

        if (view.onDetailClickListener != null) {
            view.onDetailClickListener.invoke(view);
        }
    }

    private static void onItemClick(ItemHomeDetailView view, View v) {
        if (!AppUtils.INSTANCE.isClickAllowed()) return;

        if (view.onItemClickListener != null) {
            view.onItemClickListener.invoke(view);
        }
    }

    /**
     * Cancels any pending blink, toggles at once, then resetBackground stops it and restores gray
     * after 2000 ms, about ten toggles at 200 ms each.
     */
    public void startBlink() {
        removeCallbacks(blinkRunnable);
        post(blinkRunnable);
        postDelayed(() -> resetBackground(ItemHomeDetailView.this), 2000);
    }

    public void setTitle(@NonNull final String title) {
        binding.secondary.setText(title);
    }

    /**
     * Returns an empty string when the view was built without attributes.
     */
    public String getSummary() {
        return summary != null ? summary : "";
    }

    public String getSubTitle() {
        return binding.primary.getText().toString();
    }

    public void setOnDetailClick(Function1<? super ItemHomeDetailView, Unit> onDetailClick) {
        this.onDetailClickListener = onDetailClick;
    }

    public void setOnItemClick(Function1<? super ItemHomeDetailView, Unit> onItemClick) {
        this.onItemClickListener = onItemClick;
    }

    public Drawable getBgAccent() {
        return bgAccent;
    }

    public Drawable getBgGray() {
        return bgGray;
    }

    public int getIcon() {
        return icon;
    }

    public Runnable getRunnable() {
        return blinkRunnable;
    }

}
