/*
 * Settings row with an icon, a label and a switch. While the switch is enabled, a short move on
 * the switch area shows a toast. The row is inflated without a parent and attached with addView,
 * and the icon and title come from XML attributes when present. A touch listener on
 * containerSwitch records the down position and shows cannotDisableMessage on the first qualifying
 * move of each gesture. That listener returns false, so the container still handles the touch
 * itself. Every accessor goes through binding, which is set once in initViews.
 */
package com.obralix.weather.ui.custom;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.SwitchCompat;

import com.blankj.utilcode.util.ToastUtils;

import app.binding.ItemWeatherWarningBinding;

import kotlin.jvm.internal.Intrinsics;

import res.Strings;
import res.StyleableAttributes;

public final class ItemWeatherWarningIndicator extends FrameLayout {

    private ItemWeatherWarningBinding binding;
    /**
     * Toast text used by handleTouch. It is loaded from a string resource in the constructor and
     * can be replaced with setMessageCannotDisableSwitch.
     */
    private String cannotDisableMessage;
    /**
     * True from ACTION_DOWN until the toast is shown, which limits the toast to once per gesture.
     */
    private boolean tapPending;
    /**
     * Copy of the latest down event, taken with MotionEvent.obtain because the framework reuses
     * the event object it passes to the listener.
     */
    private MotionEvent downEvent;
    /**
     * The down event's x, in the coordinates of containerSwitch.
     */
    private float touchStartX;

    public ItemWeatherWarningIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context, "context");
        // The default message is read before initViews, so it is ready before any touch can
        // arrive.
        String string = getContext().getString(Strings.msg_cannot_disable_switch);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        this.cannotDisableMessage = string;
        initViews(context, attrs);
    }

    @SuppressLint("ClickableViewAccessibility")
    private final void initViews(Context context, AttributeSet attrs) {
        // No parent is passed to inflate, so the inflated root is attached manually with addView
        // just below.
        ItemWeatherWarningBinding inflate = ItemWeatherWarningBinding.inflate(LayoutInflater.from(context));
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        this.binding = inflate;

        // Kotlin lateinit-style check that throws UninitializedPropertyAccessException when
        // binding is unset. The same pattern guards every later read of binding.
        if (inflate == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            inflate = null;
        }
        addView(inflate.getRoot());

        if (attrs != null) {
            TypedArray attributes = context.obtainStyledAttributes(attrs, StyleableAttributes.ItemWeatherWarningIndicator);
            Intrinsics.checkNotNullExpressionValue(attributes, "obtainStyledAttributes(...)");

            int iconRes = attributes.getResourceId(StyleableAttributes.ItemWeatherWarningIndicator_menuIcon, -1);
            CharSequence title = attributes.getText(StyleableAttributes.ItemWeatherWarningIndicator_menuTitle);

            ItemWeatherWarningBinding attrBinding = this.binding;
            if (attrBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                attrBinding = null;
            }

            // getResourceId returns the -1 default when menuIcon is absent. This check also skips
            // 0, so in both cases the layout's own icon stays.
            if (iconRes > 0) {
                attrBinding.iconImage.setImageResource(iconRes);
            }
            if (title != null) {
                Intrinsics.checkNotNull(title);
                attrBinding.labelText.setText(title);
            }
            // The TypedArray is recycled only inside this branch, which is the only place it was
            // obtained.
            attributes.recycle();
        }

        ItemWeatherWarningBinding touchBinding = this.binding;
        if (touchBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            touchBinding = null;
        }
        // The listener goes on the container, not on the switch. A later setOnTouchListener on the
        // view returned by getContainerToggle would replace it.
        touchBinding.containerSwitch.setOnTouchListener((view, event) -> handleTouch(this, view, event));
    }

    private static final boolean handleTouch(ItemWeatherWarningIndicator indicator, View view, MotionEvent event) {
        Intrinsics.checkNotNullParameter(indicator, "this$0");

        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            MotionEvent event2 = MotionEvent.obtain(event);
            indicator.downEvent = event2;
            Float valueOf = event2 != null ? Float.valueOf(event2.getX()) : null;
            Intrinsics.checkNotNull(valueOf);
            indicator.touchStartX = valueOf.floatValue();
            indicator.tapPending = true;
        } else if (action == MotionEvent.ACTION_MOVE) {
            float deltaX = event.getX() - indicator.touchStartX;
            // deltaX <= 5 also accepts any leftward move. Example: down at x 40, then a move to 43
            // gives 3 and shows the toast. A move to 50 instead gives 10 and shows nothing, but
            // tapPending stays true, so moving back to 44 still shows it.
            if (indicator.tapPending && deltaX <= 5.0f) {
                ItemWeatherWarningBinding itemBinding = indicator.binding;
                if (itemBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                    itemBinding = null;
                }

                // When the switch is disabled, nothing is shown and tapPending stays true.
                if (itemBinding.switchToggleMenu.isEnabled()) {
                    indicator.tapPending = false;
                    ToastUtils.showShort(indicator.cannotDisableMessage, new Object[0]);
                }
            }
        }

        // Returning false leaves the event unconsumed, so the container's own touch handling still
        // runs.
        return false;
    }

    private static final void onToggleChecked(ItemWeatherWarningIndicator indicator, CompoundButton buttonView, boolean isChecked) {
        Intrinsics.checkNotNullParameter(indicator, "this$0");
        // Toggle changes are not forwarded to the listener.
    }

    /**
     * Returns containerSwitch, the view that carries the touch listener set in initViews.
     */
    public final View getContainerToggle() {
        ItemWeatherWarningBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            binding = null;
        }

        RelativeLayout container = binding.containerSwitch;
        Intrinsics.checkNotNullExpressionValue(container, "containerSwitch");
        return container;
    }

    public final SwitchCompat getToggle() {
        ItemWeatherWarningBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            binding = null;
        }

        SwitchCompat itemToggleWeatherWarning = binding.switchToggleMenu;
        Intrinsics.checkNotNullExpressionValue(itemToggleWeatherWarning, "switchToggleMenu");
        return itemToggleWeatherWarning;
    }

    /**
     * CompoundButton.setChecked fires the checked-change listener when the state changes, so this
     * reaches onToggleChecked once setToggleStateChangeListener has run.
     */
    public final void setChecked(boolean z10) {
        ItemWeatherWarningBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            binding = null;
        }

        binding.switchToggleMenu.setChecked(z10);
    }

    public final void setMenuIcon(int i10) {
        ItemWeatherWarningBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            binding = null;
        }

        binding.iconImage.setImageResource(i10);
    }

    /**
     * Resolves the string resource and delegates to the String overload.
     */
    public final void setMenuTitle(int i10) {
        String string = getContext().getString(i10);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        setMenuTitle(string);
    }

    public final void setMenuTitle(String title) {
        Intrinsics.checkNotNullParameter(title, "title");
        ItemWeatherWarningBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            binding = null;
        }

        binding.labelText.setText(title);
    }

    public final void setMessageCannotDisableSwitch(String string) {
        Intrinsics.checkNotNullParameter(string, "string");
        this.cannotDisableMessage = string;
    }

    public final void setToggleStateChangeListener(final ToggleStateListener toggleStateListener) {
        Intrinsics.checkNotNullParameter(toggleStateListener, "listener");
        ItemWeatherWarningBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBinding");
            binding = null;
        }

        // Replaces any checked-change listener already on the switch.
        binding.switchToggleMenu.setOnCheckedChangeListener((buttonView, isChecked) -> onToggleChecked(this, buttonView, isChecked));
    }

    public interface ToggleStateListener {
    }
}
