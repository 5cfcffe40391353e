/*
 * Picker dialog offering every SpeedUnit constant, titled with the speedUnit string. Labels are
 * resolved once from the activity in the constructor. getItems builds a new list from the cached
 * values() array on each call, in declaration order.
 */
package app.dialog2;

import androidx.fragment.app.FragmentActivity;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import app.lifecycle.StringRes;
import app.weather.model.SpeedUnit;

public final class ChoiceListDialog extends BasePickerDialog<SpeedUnit> {

    private final SpeedUnit[] values = SpeedUnit.values();

    private final List<String> labels;

    public ChoiceListDialog(FragmentActivity activity) {
        super(activity);
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.labels = SpeedUnit.labels.getLabels(activity);
    }

    @Override // BasePickerDialog
    public List<String> getLabels() {
        return this.labels;
    }

    @Override // BasePickerDialog
    public int getTitleResId() {
        return StringRes.speedUnit;
    }

    @Override // BasePickerDialog
    public List<SpeedUnit> getItems() {
        List<SpeedUnit> list = kotlin.collections.ArraysKt.toList(this.values);
        return list;
    }
}
