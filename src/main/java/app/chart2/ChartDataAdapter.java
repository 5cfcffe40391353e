/*
 * Base RecyclerView adapter for chart rows backed by a ChartData, handing holder creation to the
 * abstract createChartViewHolder and tracking a selected and a hovered position. setChartData
 * stores the data and a time zone offset. updateSelection then checks new positions against the
 * main series size and rebinds both the old and the new row.
 */
package app.chart2;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.TimeZone;

import app.base.BaseViewHolder;
import androidx.viewbinding.ViewBinding;
import kotlin.jvm.internal.Intrinsics;

public abstract class ChartDataAdapter<T, T1, T2, V extends ViewBinding>
        extends RecyclerView.Adapter<BaseViewHolder<V>> {

    private ChartData<T, T1, T2> chartData;
    /**
     * Defaults to the device zone's raw offset in milliseconds, which leaves out daylight saving;
     * setChartData replaces it.
     */
    private int timeZoneOffset = TimeZone.getDefault().getRawOffset();
    /**
     * -1 means nothing is selected; setSelectedIndex writes this with no range check or rebind,
     * unlike updateSelection.
     */
    private int selectedIndex = -1;
    private boolean enabled;
    private boolean clickable;
    private boolean loaded;
    private int hoverPosition = -1;

    protected final boolean isLoaded() {
        return loaded;
    }

    protected final ChartData<T, T1, T2> getChartData() {
        return chartData;
    }

    protected final int getTimeZoneOffset() {
        return timeZoneOffset;
    }

    protected final int getSelectedIndex() {
        return selectedIndex;
    }

    public final void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    /**
     * A public, overridable read of the same index that getSelectedIndex gives to subclasses.
     */
    public int getSelectedPosition() {
        return selectedIndex;
    }

    protected final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public abstract int getItemCount();

    public abstract BaseViewHolder<V> createChartViewHolder(ViewGroup parent, int viewType);

    @Override
    public BaseViewHolder<V> onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        return createChartViewHolder(parent, viewType);
    }

    public final int getHoverPosition() {
        return hoverPosition;
    }

    public final void setHoverPosition(int hoverPosition) {
        this.hoverPosition = hoverPosition;
    }

    // Moves the selection when a different valid position is given.
    public final void updateSelection(int newPosition) {
        // Before setChartData is called the bound is 0, so every position is rejected. With 10
        // main items, 5 passes, while 10 or -1 return early, as does the position already
        // selected.
        if (!(newPosition >= 0 && newPosition < (chartData != null ? chartData.getMainDataSize() : 0)) || newPosition == selectedIndex) {
            return;
        }
        // The row that was selected is rebound before the index moves to the new position.
        notifyItemChanged(selectedIndex);
        selectedIndex = newPosition;
        notifyItemChanged(newPosition);
    }

    /**
     * Only stores the data and the offset and notifies no observers, so rebinding rows is left to
     * the caller.
     */
    public void setChartData(ChartData<T, T1, T2> chartData, int timeZoneOffset) {
        Intrinsics.checkNotNullParameter(chartData, "chartData");
        this.chartData = chartData;
        this.timeZoneOffset = timeZoneOffset;
    }

    public final void setClickable(boolean clickable) {
        this.clickable = clickable;
    }
}
