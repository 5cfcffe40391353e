/*
 * Lays out items horizontally by pinning its own LinearLayoutManager, because setLayoutManager
 * ignores its argument. The shorter constructors chain to the three-argument one, which creates
 * the manager, installs it and registers a touch listener.
 */
package com.obralix.customviews.viewpager3;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class HorizontalRecyclerview extends RecyclerView {

    private final LinearLayoutManager layoutManager;

    // Always keeps the horizontal layout manager, whatever is passed in.
    @Override
    public void setLayoutManager(@Nullable LayoutManager layout) {
        // If this runs before the constructor assigns the field, such as from within the
        // superclass constructor, the field is still null and null is passed.
        super.setLayoutManager(layoutManager);
    }

    public HorizontalRecyclerview(@NonNull Context context) {
        this(context, null);
    }

    public HorizontalRecyclerview(@NonNull Context context,
                                  @Nullable AttributeSet attrs) {
        // Uses the RecyclerView library's recyclerViewStyle attribute as the default style.
        this(context, attrs, androidx.recyclerview.R.attr.recyclerViewStyle);
    }

    public HorizontalRecyclerview(@NonNull Context context,
                                  @Nullable AttributeSet attrs,
                                  int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        // The override drops the argument, so this call just installs the field itself.
        setLayoutManager(layoutManager);

        addOnItemTouchListener(listeners.HorizontalItemListener.INSTANCE);
    }
}
