// Stand-in for material-dialogs core (its AAR needs the old support libraries, which the registry refuses): a plain dialog with a title, a text or a custom view, a single- or multi-choice list and up to three buttons.
package com.afollestad.materialdialogs;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.TreeSet;

public class MaterialDialog extends Dialog {
    public interface SingleButtonCallback {
        void onClick(MaterialDialog dialog, DialogAction which);
    }

    public interface ListCallbackSingleChoice {
        boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text);
    }

    public interface ListCallbackMultiChoice {
        boolean onSelection(MaterialDialog dialog, Integer[] which, CharSequence[] text);
    }

    private final Builder builder;
    private final List<View> itemViews = new ArrayList<>();
    private final TreeSet<Integer> selectedIndices = new TreeSet<>();
    private int selectedIndex;

    protected MaterialDialog(Builder builder) {
        super(builder.context);
        this.builder = builder;
        selectedIndex = builder.selectedIndex;
        if (builder.selectedIndices != null) {
            for (Integer i : builder.selectedIndices) selectedIndices.add(i);
        }
        setCancelable(builder.cancelable);
        setCanceledOnTouchOutside(builder.cancelable);
        setContentView(buildContent());
        // as wide as the library's dialogs: a window that wraps its content squeezed a custom view's rows
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private int dp(int v) {
        return Math.round(v * getContext().getResources().getDisplayMetrics().density);
    }

    private View buildContent() {
        Context c = getContext();
        LinearLayout root = new LinearLayout(c);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(dp(24), dp(20), dp(24), dp(8));
        if (builder.title != null) {
            TextView title = new TextView(c);
            title.setText(builder.title);
            title.setTextSize(20f);
            title.setTypeface(Typeface.DEFAULT_BOLD);
            title.setPadding(0, 0, 0, dp(12));
            root.addView(title);
        }
        if (builder.content != null) {
            TextView content = new TextView(c);
            content.setText(builder.content);
            content.setTextSize(16f);
            root.addView(content);
        }
        if (builder.customView != null) {
            if (builder.customView.getParent() instanceof ViewGroup) {
                ((ViewGroup) builder.customView.getParent()).removeView(builder.customView);
            }
            if (builder.wrapInScrollView) {
                ScrollView scroll = new ScrollView(c);
                scroll.addView(builder.customView);
                root.addView(scroll);
            } else {
                root.addView(builder.customView);
            }
        }
        if (builder.items != null) {
            root.addView(buildItems(c));
        }
        LinearLayout buttons = new LinearLayout(c);
        buttons.setGravity(Gravity.END);
        addButton(buttons, builder.neutralText, DialogAction.NEUTRAL, 0);
        addButton(buttons, builder.negativeText, DialogAction.NEGATIVE, builder.negativeColor);
        addButton(buttons, builder.positiveText, DialogAction.POSITIVE, 0);
        root.addView(buttons);
        return root;
    }

    private View buildItems(Context c) {
        ScrollView scroll = new ScrollView(c);
        if (builder.singleChoiceCallback != null) {
            RadioGroup group = new RadioGroup(c);
            for (int i = 0; i < builder.items.size(); i++) {
                RadioButton b = new RadioButton(c);
                b.setId(View.generateViewId());
                b.setText(builder.items.get(i));
                b.setChecked(i == selectedIndex);
                final int which = i;
                // Tapping a radio button here only records the index, even when the dialog has no
                // positive button. The library's dialog in that case (with auto-dismiss on) also
                // hands the choice to the callback and closes. So in this stub a single-choice
                // list reports nothing unless a positive button is set.
                b.setOnClickListener(v -> selectedIndex = which);
                group.addView(b);
                itemViews.add(b);
            }
            scroll.addView(group);
        } else {
            LinearLayout list = new LinearLayout(c);
            list.setOrientation(LinearLayout.VERTICAL);
            for (int i = 0; i < builder.items.size(); i++) {
                final int which = i;
                TextView item;
                if (builder.multiChoiceCallback != null) {
                    CheckBox box = new CheckBox(c);
                    box.setChecked(selectedIndices.contains(i));
                    box.setOnCheckedChangeListener((v, checked) -> {
                        if (checked) selectedIndices.add(which);
                        else selectedIndices.remove(which);
                    });
                    item = box;
                } else {
                    item = new TextView(c);
                    item.setPadding(0, dp(12), 0, dp(12));
                }
                item.setText(builder.items.get(i));
                list.addView(item);
                itemViews.add(item);
            }
            scroll.addView(list);
        }
        return scroll;
    }

    private void addButton(LinearLayout row, CharSequence text, DialogAction action, int color) {
        if (text == null) return;
        Button b = new Button(getContext());
        b.setText(text);
        b.setBackground(null);
        if (color != 0) b.setTextColor(color);
        if (action == DialogAction.NEUTRAL) {
            b.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            b.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        }
        b.setOnClickListener(v -> onButton(action));
        row.addView(b);
    }

    /** The positive button first hands the list choice to its callback, then every button runs its own callback. */
    private void onButton(DialogAction action) {
        if (action == DialogAction.POSITIVE) {
            if (builder.singleChoiceCallback != null && selectedIndex >= 0 && selectedIndex < builder.items.size()) {
                builder.singleChoiceCallback.onSelection(this, itemViews.get(selectedIndex), selectedIndex, builder.items.get(selectedIndex));
            }
            if (builder.multiChoiceCallback != null) {
                Integer[] which = getSelectedIndices();
                CharSequence[] texts = new CharSequence[which.length];
                for (int i = 0; i < which.length; i++) texts[i] = builder.items.get(which[i]);
                builder.multiChoiceCallback.onSelection(this, which, texts);
            }
        }
        // This stub runs the list callbacks before onPositive. The library calls onPositive first
        // and the list callbacks after it.
        SingleButtonCallback callback = action == DialogAction.POSITIVE ? builder.onPositive
                : action == DialogAction.NEGATIVE ? builder.onNegative : builder.onNeutral;
        if (callback != null) callback.onClick(this, action);
        if (builder.autoDismiss) dismiss();
    }

    /** The chosen item of a single-choice list, or -1. */
    public int getSelectedIndex() {
        return selectedIndex;
    }

    /** The checked items of a multi-choice list in order, or null for a dialog without one. */
    public Integer[] getSelectedIndices() {
        return builder.multiChoiceCallback == null ? null : selectedIndices.toArray(new Integer[0]);
    }

    public static class Builder {
        protected final Context context;
        private CharSequence title;
        private CharSequence content;
        private View customView;
        private boolean wrapInScrollView;
        private List<CharSequence> items;
        private int selectedIndex = -1;
        private Integer[] selectedIndices;
        private ListCallbackSingleChoice singleChoiceCallback;
        private ListCallbackMultiChoice multiChoiceCallback;
        private CharSequence positiveText;
        private CharSequence negativeText;
        private CharSequence neutralText;
        private int negativeColor;
        private SingleButtonCallback onPositive;
        private SingleButtonCallback onNegative;
        private SingleButtonCallback onNeutral;
        private boolean cancelable = true;
        private boolean autoDismiss = true;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder title(int titleRes) {
            return title(context.getText(titleRes));
        }

        public Builder title(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder content(int contentRes) {
            return content(context.getText(contentRes));
        }

        public Builder content(CharSequence content) {
            this.content = content;
            return this;
        }

        public Builder customView(View view, boolean wrapInScrollView) {
            customView = view;
            this.wrapInScrollView = wrapInScrollView;
            return this;
        }

        public Builder items(Collection<?> collection) {
            items = new ArrayList<>();
            for (Object o : collection) items.add(String.valueOf(o));
            return this;
        }

        public Builder itemsCallbackSingleChoice(int selectedIndex, ListCallbackSingleChoice callback) {
            this.selectedIndex = selectedIndex;
            singleChoiceCallback = callback;
            return this;
        }

        public Builder itemsCallbackMultiChoice(Integer[] selectedIndices, ListCallbackMultiChoice callback) {
            this.selectedIndices = selectedIndices;
            multiChoiceCallback = callback;
            return this;
        }

        public Builder positiveText(int textRes) {
            return positiveText(context.getText(textRes));
        }

        public Builder positiveText(CharSequence text) {
            positiveText = text;
            return this;
        }

        public Builder negativeText(int textRes) {
            return negativeText(context.getText(textRes));
        }

        public Builder negativeText(CharSequence text) {
            negativeText = text;
            return this;
        }

        public Builder neutralText(CharSequence text) {
            neutralText = text;
            return this;
        }

        public Builder negativeColor(int color) {
            negativeColor = color;
            return this;
        }

        public Builder onPositive(SingleButtonCallback callback) {
            onPositive = callback;
            return this;
        }

        public Builder onNegative(SingleButtonCallback callback) {
            onNegative = callback;
            return this;
        }

        public Builder onNeutral(SingleButtonCallback callback) {
            onNeutral = callback;
            return this;
        }

        public Builder cancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        /** Whether a button press closes the dialog. */
        public Builder autoDismiss(boolean dismiss) {
            autoDismiss = dismiss;
            return this;
        }

        public MaterialDialog build() {
            return new MaterialDialog(this);
        }

        public MaterialDialog show() {
            MaterialDialog dialog = build();
            dialog.show();
            return dialog;
        }
    }
}
