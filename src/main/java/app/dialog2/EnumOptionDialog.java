/*
 * Supplies the generic picker dialog with every WindSpeedUnit constant as its items, labels looked
 * up once from the activity, and the wind-speed-unit title resource.
 */
package app.dialog2;

import app.lifecycle.StringRes;
import app.weather.model.WindSpeedUnit;

import androidx.fragment.app.FragmentActivity;

import java.util.List;

import kotlin.collections.ArraysKt;

public final class EnumOptionDialog extends BasePickerDialog<WindSpeedUnit> {
    private final WindSpeedUnit[] options = WindSpeedUnit.values();

    private final List<String> labels;

    public EnumOptionDialog(FragmentActivity activity) {
        super(activity);
        this.labels = WindSpeedUnit.labels.getLabels(activity);
    }

    @Override
    public List<String> getLabels() {
        return this.labels;
    }

    @Override
    public int getTitleResId() {
        return StringRes.windSpeedUnitTitle;
    }

    @Override
    public List<WindSpeedUnit> getItems() {
        // Wraps the enum array in a new list on each call.
        return ArraysKt.toList(this.options);
    }
}
