package app.dialog2;

import androidx.fragment.app.FragmentActivity;

import app.lifecycle.StringRes;
import app.weather.model.PressureUnit;

import java.util.List;

/**
 * Labels and PressureUnit.values() must list the units in the same order and number, because the
 * picker's selected index is used for both.
 */
public final class OptionPickerDialog extends BasePickerDialog<PressureUnit> {

    private final List<String> labels;
    private final PressureUnit[] choices = PressureUnit.values();

    public OptionPickerDialog(final FragmentActivity activity) {
        super(activity);
        labels = PressureUnit.labels.getLabels(activity);
    }

    @Override
    public List<String> getLabels() {
        return labels;
    }

    @Override
    public int getTitleResId() {
        return StringRes.optionsTitle;
    }

    @Override
    public List<PressureUnit> getItems() {
        return kotlin.collections.ArraysKt.toList(this.choices);
    }
}
