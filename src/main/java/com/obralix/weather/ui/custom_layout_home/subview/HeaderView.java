/*
 * Card header built from an inflated IconTextItemBinding: valueText holds the title, labelText
 * serves as a text action and iconView as a close icon. setHeaderAction records the style, then
 * either styles the label or switches to the icon. setActionButtonClickListener reads the stored
 * style, so the style has to be set before the listener; otherwise the listener goes to the label.
 */
package com.obralix.weather.ui.custom_layout_home.subview;

import android.content.Context;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import app.binding.IconTextItemBinding;

import app.util.StringUtils2;
import app.util.ViewKt;

import app.lifecycle.DrawableIds;

public final class HeaderView extends FrameLayout {

    private final IconTextItemBinding binding;
    private HeaderStyle actionStyle;

    public HeaderView(final Context context) {
        super(context);
        // Stays the default until setHeaderAction runs, so without that call listeners go to the
        // label.
        this.actionStyle = HeaderStyle.TEXT_NORMAL;
        // Inflated with attachToRoot set to true, so the item's views become children of this
        // frame.
        final IconTextItemBinding inflate = IconTextItemBinding.inflate(LayoutInflater.from(context), this, true);
        this.binding = inflate;
    }

    private final void applyArrowDrawable(final TextView textView) {
        // Puts the arrow at the end side; passing 0 clears the other three drawables.
        textView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, DrawableIds.ic_arrow_right, 0);
    }

    private final SpannableString toUnderlinedText(final String s) {
        return StringUtils2.underlineText(s);
    }

    public final void setHeaderAction(final int i, final HeaderStyle actionStyle) {
        this.actionStyle = actionStyle;
        final IconTextItemBinding binding = this.binding;
        // Returns before the string is resolved, so the id is ignored; HomeWidgetLayout passes -1
        // here.
        if (actionStyle == HeaderStyle.CLOSE_BUTTON) {
            final TextView btHeaderAction = binding.labelText;
            ViewKt.hide(btHeaderAction);
            final AppCompatImageView btCloseContent = binding.iconView;
            ViewKt.show(btCloseContent);
            return;
        }
        final String string = this.getContext().getString(i);
        final TextView btHeaderAction2 = binding.labelText;
        switch (actionStyle) {
            // The remaining styles combine two choices: underlined or plain text, with or without
            // the arrow. TEXT_NORMAL and any other style get plain text with no arrow.
            case TEXT_WITH_ARROW_RIGHT_UNDERLINE: {
                btHeaderAction2.setText(this.toUnderlinedText(string));
                this.applyArrowDrawable(btHeaderAction2);
                break;
            }
            case TEXT_UNDERLINE: {
                btHeaderAction2.setText(this.toUnderlinedText(string));
                break;
            }
            case TEXT_WITH_ARROW_RIGHT: {
                btHeaderAction2.setText(string);
                this.applyArrowDrawable(btHeaderAction2);
                break;
            }
            default: {
                btHeaderAction2.setText(string);
                break;
            }
        }
    }

    public final void setActionButtonClickListener(final View.OnClickListener onClickListener) {
        final IconTextItemBinding binding = this.binding;
        switch (this.actionStyle) {
            case CLOSE_BUTTON: {
                binding.iconView.setOnClickListener(onClickListener);
                break;
            }
            default: {
                binding.labelText.setOnClickListener(onClickListener);
                break;
            }
        }
    }

    public final void setActionButtonVisible(final boolean b) {
        // Toggles only the text label; the close icon is not affected.
        final TextView btHeaderAction = this.binding.labelText;
        ViewKt.setVisible(btHeaderAction, b);
    }

    public final void setHeaderTitle(final int n) {
        this.binding.valueText.setText(this.getContext().getString(n));
    }
}
