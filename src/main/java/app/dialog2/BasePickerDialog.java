/*
 * Shows a single-choice list in a custom-view dialog. Subclasses supply parallel label and item
 * lists plus a title, and the base turns the user's pick back into an item. One inflated layout is
 * reused for every show, while each showWithSelection call builds a fresh adapter, wires the done
 * and cancel views and creates the dialog. setListData and the click handlers act on the adapter
 * from the latest show, so setListData is ignored before the first one.
 */
package app.dialog2;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;

import app.adapter.PickerAdapter;
import app.binding.RecyclerTextBinding;
import app.util.DialogUtils;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import java.util.List;

public abstract class BasePickerDialog<T> extends BaseDialog {

    private final FragmentActivity activity2;
    private RecyclerTextBinding binding;
    private PickerAdapter listAdapter;

    public BasePickerDialog(FragmentActivity activity) {
        super(activity);
        activity2 = activity;
        // Inflated once without a parent; the same root view becomes the custom view of each
        // dialog this instance builds.
        this.binding = RecyclerTextBinding.inflate(LayoutInflater.from(activity), null, false);
    }

    /**
     * Must return labels in the same order and count as getItems, because the selected position is
     * mapped back to an item by index.
     */
    public abstract List<String> getLabels();

    public abstract int getTitleResId();

    public abstract List<T> getItems();

    /**
     * Only reaches the adapter created by the last showWithSelection; before any show the call
     * does nothing.
     */
    public final void setListData(List<String> listData) {
        if (listAdapter != null) {
            listAdapter.setData(listData);
        }
    }

    public final void show(T value, Function1<? super T, Unit> doneCallback) {
        showWithSelection(value, doneCallback, null, null);
    }

    public interface OnActionCallback {
        void onAction();
    }

    public final void showWithSelection(T value,
                                        final Function1<? super T, Unit> doneCallback,
                                        final OnActionCallback onCancelCallback,
                                        final PickerAdapter.OnSelectListener onPreviewCallback) {
        final RecyclerTextBinding view = binding;
        final List<T> listKey = getItems();
        // indexOf compares with equals, so a value that is absent gives -1 and the list opens with
        // nothing selected.
        int selectedIndex = listKey.indexOf(value);

        listAdapter = new PickerAdapter(getLabels(), selectedIndex);
        if (onPreviewCallback != null) {
            listAdapter.setOnSelectListener(onPreviewCallback);
        }
        // footerText carries the title, valueText acts as the done control and titleText as the
        // cancel control.
        view.footerText.setText(activity2.getString(getTitleResId()));
        view.recyclerView.setAdapter(listAdapter);

        view.valueText.setOnClickListener((v) -> onDoneClicked(listKey, doneCallback, onCancelCallback));
        view.titleText.setOnClickListener((v) -> onCancelClicked(onCancelCallback));

        final com.afollestad.materialdialogs.MaterialDialog.Builder builder = new com.afollestad.materialdialogs.MaterialDialog.Builder(activity2).customView(view.getRoot(), false);
        // The dialog is only built while the activity is at least STARTED; otherwise no dialog is
        // set for this show.
        if (activity2.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            setDialog(DialogUtils.buildIfAlive(builder, activity2));
            Dialog dlg = getDialog();
            if (dlg != null && dlg.getWindow() != null) {
                // Clears the window's default background so only the custom layout's own drawing
                // is visible.
                dlg.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
        }
    }

    /**
     * Toggles titleText, which is the cancel control; GONE removes it from the layout so it takes
     * no space.
     */
    public final void setCancelVisible(boolean canCancel) {
        binding.titleText.setVisibility(canCancel ? View.VISIBLE : View.GONE);
    }

    private void onDoneClicked(List<T> listKey,
                               final Function1<? super T, Unit> doneCallback,
                               final OnActionCallback onCancel) {
        if (listAdapter != null) {
            int index = listAdapter.getSelectedIndex();
            // No selection (-1) or an index past the end, e.g. 3 with three items, is treated as cancel. Either way the
            // dialog is dismissed.
            if (index >= 0 && index < listKey.size()) {
                doneCallback.invoke(listKey.get(index));
            } else if (onCancel != null) {
                onCancel.onAction();
            }

            dismissDialog();
        }
    }

    /**
     * Cancel always notifies first and then dismisses, whatever the current selection.
     */
    private void onCancelClicked(OnActionCallback onCancel) {
        if (onCancel != null) {
            onCancel.onAction();
        }

        dismissDialog();
    }
}
