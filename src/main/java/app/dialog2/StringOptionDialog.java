/*
 * Feeds the generic picker dialog string options from OptionStrings, with labels from AppUtils,
 * both read once per instance, under the string-option title.
 */
package app.dialog2;

import app.lifecycle.StringRes;
import app.notification.AppUtils;

import androidx.fragment.app.FragmentActivity;

import java.util.List;

import share.OptionStrings;

import kotlin.collections.ArraysKt;

public final class StringOptionDialog extends BasePickerDialog<String> {
    private final String[] options = OptionStrings.INSTANCE.getOptions();
    private final List<String> labels = AppUtils.INSTANCE.getOptionLabels();

    public StringOptionDialog(FragmentActivity activity) {
        super(activity);
    }

    @Override
    public List<String> getLabels() {
        return this.labels;
    }

    @Override
    public int getTitleResId() {
        return StringRes.stringOptionTitle;
    }

    @Override
    public List<String> getItems() {
        // Copies the options array into a new list on each call.
        return ArraysKt.toList(this.options);
    }
}
