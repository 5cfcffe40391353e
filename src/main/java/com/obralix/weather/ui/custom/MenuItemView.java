/*
 * Settings row with a start icon and a label, plus either a switch or an end icon depending on the
 * mode. initViews inflates the row and attaches it with addView. It then applies XML attributes
 * for the icon, icon tint, title, title colour and mode. Switch changes reach a single
 * OnViewToggleListener through onToggleChanged, which passes this view and the new checked state.
 * Setters let code change each part after creation.
 */
package com.obralix.weather.ui.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;

import androidx.appcompat.widget.SwitchCompat;

import app.binding.SwitchRowBinding;

import kotlin.jvm.internal.Intrinsics;

import ui.widget.OnViewToggleListener;

import res.StyleableAttributes;

public final class MenuItemView extends FrameLayout {

    private SwitchRowBinding binding;
    /**
     * Read on every switch change, so replacing it through setToggleStateChangeListener takes
     * effect at once. While it is null, changes go nowhere.
     */
    private OnViewToggleListener toggleListener;
    /**
     * Holds the mode read from XML; setMenuMode does not update it.
     */
    private int menuMode;

    public MenuItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context, "context");
        initViews(context, attrs);
    }

    private final void initViews(Context context, AttributeSet attrs) {
        SwitchRowBinding inflate = SwitchRowBinding.inflate(LayoutInflater.from(context));
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        this.binding = inflate;

        if (inflate == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            inflate = null;
        }
        // No parent is passed to inflate, so the root is attached here. The lateinit-style check
        // above guards each read of binding in this class.
        addView(inflate.getRoot());

        if (attrs != null) {
            TypedArray attributes = context.obtainStyledAttributes(attrs, StyleableAttributes.MenuItemView);
            Intrinsics.checkNotNullExpressionValue(attributes, "obtainStyledAttributes(...)");

            int iconRes = attributes.getResourceId(StyleableAttributes.MenuItemView_menuIcon, -1);
            // An absent colour attribute yields -1, which as an ARGB int is opaque white. Unlike
            // the icon and title, the tint and label colour are applied without a presence check
            // whenever attrs is non-null.
            int iconColor = attributes.getColor(StyleableAttributes.MenuItemView_menuIconColor, -1);
            CharSequence title = attributes.getText(StyleableAttributes.MenuItemView_menuTitle);
            int labelColor = attributes.getColor(StyleableAttributes.MenuItemView_menuTitleColor, -1);
            // Defaults to 0 when absent, and setMenuMode treats 0 as neither switch nor end icon.
            int menuMode = attributes.getInt(StyleableAttributes.MenuItemView_menuMode, 0);
            this.menuMode = menuMode;

            SwitchRowBinding switchRowBinding2 = this.binding;
            if (switchRowBinding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                switchRowBinding2 = null;
            }

            // An absent icon attribute gives -1, and 0 is also skipped, so in both cases the
            // layout's icon stays.
            if (iconRes > 0) {
                switchRowBinding2.iconStart.setImageResource(iconRes);
            }
            // SRC_IN keeps the icon's alpha shape and fills it with iconColor.
            switchRowBinding2.iconStart.setColorFilter(iconColor, PorterDuff.Mode.SRC_IN);

            if (title != null) {
                Intrinsics.checkNotNull(title);
                switchRowBinding2.label.setText(title);
            }
            switchRowBinding2.label.setTextColor(labelColor);
            // Applied from XML here; code can still call setMenuMode again later.
            setMenuMode(menuMode);
            // recycle comes after all reads from the TypedArray.
            attributes.recycle();
        }
    }

    private static final void onToggleChanged(MenuItemView menuItemView, CompoundButton buttonView, boolean isChecked) {
        Intrinsics.checkNotNullParameter(menuItemView, "this$0");
        OnViewToggleListener onViewToggleListener = menuItemView.toggleListener;
        if (onViewToggleListener != null) {
            // The listener receives this row view, not the SwitchCompat, so one listener shared by
            // several rows can tell them apart.
            onViewToggleListener.onToggle(menuItemView, isChecked);
        }
    }

    public final boolean isToggleOn() {
        SwitchRowBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            binding = null;
        }

        // Reports the switch's checked state even when the mode has hidden the switch.
        return binding.switchToggleMenu.isChecked();
    }

    public final SwitchCompat getToggle() {
        SwitchRowBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            binding = null;
        }

        SwitchCompat itemToggleWeatherWarning = binding.switchToggleMenu;
        Intrinsics.checkNotNullExpressionValue(itemToggleWeatherWarning, "switchToggleMenu");
        return itemToggleWeatherWarning;
    }

    public final void setMenuIcon(int i10) {
        SwitchRowBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            binding = null;
        }

        binding.iconStart.setImageResource(i10);
    }

    public final void setMenuIconColor(int i10) {
        SwitchRowBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            binding = null;
        }

        binding.iconStart.setColorFilter(i10, PorterDuff.Mode.SRC_IN);
    }

    /**
     * Both end widgets are hidden first, so at most one can show. Mode 1 shows the switch and mode
     * 2 the end icon; any other value, including 0, leaves both hidden.
     */
    public final void setMenuMode(int mode) {
        SwitchRowBinding self = this.binding;
        if (self == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            self = null;
        }

        self.iconEnd.setVisibility(View.GONE);
        self.switchToggleMenu.setVisibility(View.GONE);
        if (mode == 1) {
            self.switchToggleMenu.setVisibility(View.VISIBLE);
        } else if (mode == 2) {
            self.iconEnd.setVisibility(View.VISIBLE);
        }
    }

    public final void setMenuTitle(int i10) {
        String string = getContext().getString(i10);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        setMenuTitle(string);
    }

    public final void setMenuTitle(String title) {
        Intrinsics.checkNotNullParameter(title, "title");
        SwitchRowBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            binding = null;
        }

        binding.label.setText(title);
    }

    public final void setMenuTitleColor(int i10) {
        SwitchRowBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            binding = null;
        }

        binding.label.setTextColor(i10);
    }

    /**
     * Sets the switch's checked state, not its enabled flag. A real change fires the registered
     * listener.
     */
    public final void setToggleEnable(boolean z10) {
        SwitchRowBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            binding = null;
        }

        binding.switchToggleMenu.setChecked(z10);
    }

    public final void setToggleStateChangeListener(final OnViewToggleListener onViewToggleListener) {
        Intrinsics.checkNotNullParameter(onViewToggleListener, "listener");
        this.toggleListener = onViewToggleListener;

        SwitchRowBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            binding = null;
        }

        // The lambda reads toggleListener at each change rather than capturing the argument.
        // Registering it replaces any earlier checked-change listener on the switch.
        binding.switchToggleMenu.setOnCheckedChangeListener((buttonView, isChecked) -> onToggleChanged(this, buttonView, isChecked));
    }
}
