/*
 * Base RecyclerView adapter that owns one list of items plus a time zone offset, a selected index
 * and a hover position. updateData replaces the list's contents in place, and subclasses read it
 * back through getData.
 */
package app.chart2;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.TimeZone;

import app.base.BaseViewHolder;
import androidx.viewbinding.ViewBinding;
import kotlin.jvm.internal.Intrinsics;

public abstract class DataListAdapter<T, V extends ViewBinding>
        extends RecyclerView.Adapter<BaseViewHolder<V>> {

    private final ArrayList<T> data = new ArrayList<>();
    /**
     * Raw offset of the device zone in milliseconds, without daylight saving, until updateData
     * supplies another value.
     */
    private int timeZoneOffset = TimeZone.getDefault().getRawOffset();
    private int selectedIndex = -1;
    private boolean enabled;
    private boolean clickable;
    private int hoverPosition = -1;

    protected final ArrayList<T> getData() {
        return data;
    }

    protected final int getTimeZoneOffset() {
        return timeZoneOffset;
    }

    protected final int getSelectedIndex() {
        return selectedIndex;
    }

    protected final void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public int getSelectedPosition() {
        return selectedIndex;
    }

    protected final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public final int getHoverPosition() {
        return hoverPosition;
    }

    public final void setHoverPosition(int hoverPosition) {
        this.hoverPosition = hoverPosition;
    }

    /**
     * Copies the elements into the adapter's own list, so later changes to the argument list don't
     * reach it, and notifies no observers. Passing getData() itself would clear that list before
     * addAll runs, leaving it empty.
     */
    public void updateData(ArrayList<T> data, int timeZoneOffset) {
        Intrinsics.checkNotNullParameter(data, "data");
        this.timeZoneOffset = timeZoneOffset;
        this.data.clear();
        this.data.addAll(data);
    }

    public final void setClickable(boolean clickable) {
        this.clickable = clickable;
    }

}
