/*
 * Offers the length units as picker choices and returns the chosen LengthUnit constant.
 */
package app.dialog2;

import androidx.fragment.app.FragmentActivity;

import app.lifecycle.StringRes;
import app.weather.model.LengthUnit;

import java.util.List;

public final class ChoicePickerDialog extends BasePickerDialog<LengthUnit> {

    private final List<String> labels;
    private final LengthUnit[] choices = LengthUnit.values();

    public ChoicePickerDialog(final FragmentActivity activity) {
        super(activity);
        // Labels are read once here, and the base pairs them with values() by position, so their
        // order must follow the enum's declaration order.
        labels = LengthUnit.labels.getLabels(activity);
    }

    @Override
    public List<String> getLabels() {
        return labels;
    }

    @Override
    public int getTitleResId() {
        return StringRes.choicesTitle;
    }

    @Override
    public List<LengthUnit> getItems() {
        // Builds a new list on each call.
        return kotlin.collections.ArraysKt.toList(this.choices);
    }
}
