/*
 * Holds one vertex of a smoothed line chart: its raw value, its normalized height, its neighbours'
 * heights and the two ControlPoint objects of the curve segments entering and leaving it.
 * SeriesBuilder first sets the height with setValue and then calls updateHandles with the
 * neighbouring points. That call links this point's prevHandle to the left neighbour's nextHandle,
 * so each segment's ControlPoint is one object shared by the two points that bound it.
 */
package app.weather.chart2;

import kotlin.jvm.internal.Intrinsics;

public class ChartPoint {
    private final float originalValue;
    /**
     * Normalized height, 0 at the series minimum and 1 at its maximum; it stays 0.5 until setValue
     * is called.
     */
    private float value = 0.5f;
    private float prevValue = 0.5f;
    private float nextValue = 0.5f;
    private ControlPoint nextHandle = new ControlPoint();
    /**
     * Unset until updateHandles or setPrevHandle runs, and getPrevHandle throws if it is read
     * before then.
     */
    public ControlPoint prevHandle;

    public ChartPoint(float originalValue) {
        this.originalValue = originalValue;
    }

    /**
     * The handles on both sides follow the slope between the neighbours. diff is a quarter of
     * after.value minus before.value; the shared left segment's handleOut gets value - diff and
     * this point's own right segment gets handleIn value + diff. Example: before 0.2, this 0.5,
     * after 0.8 gives diff 0.15, handleOut 0.35 and handleIn 0.65. Both neighbours must already
     * hold their final heights.
     */
    public final void updateHandles(ChartPoint before, ChartPoint after) {
        Intrinsics.checkNotNullParameter(before, "before");
        Intrinsics.checkNotNullParameter(after, "after");
        this.prevValue = before.value;
        this.nextValue = after.value;
        // The left neighbour's right handle object itself is adopted, so the handleOut write just
        // below also changes that neighbour's segment.
        setPrevHandle(before.nextHandle);
        float diffNext = (after.value - before.value) * 0.25f;
        getPrevHandle().setHandleOut(this.value - diffNext);
        this.nextHandle.setHandleIn(this.value + diffNext);
    }

    public final ControlPoint getNextHandle() {
        return this.nextHandle;
    }

    public final void setNextHandle(ControlPoint controlPoint) {
        Intrinsics.checkNotNullParameter(controlPoint, "<set-?>");
        this.nextHandle = controlPoint;
    }

    public final float getPrevValue() {
        return this.prevValue;
    }

    public final float getNextValue() {
        return this.nextValue;
    }

    public final float getValue() {
        return this.value;
    }

    public final void setValue(float f) {
        this.value = f;
    }

    public final ControlPoint getPrevHandle() {
        ControlPoint controlPoint = this.prevHandle;
        if (controlPoint != null) {
            return controlPoint;
        }
        // Kotlin's UninitializedPropertyAccessException is thrown here, so the return below is
        // never reached.
        Intrinsics.throwUninitializedPropertyAccessException("prev");
        return null;
    }

    public final void setPrevHandle(ControlPoint controlPoint) {
        Intrinsics.checkNotNullParameter(controlPoint, "<set-?>");
        this.prevHandle = controlPoint;
    }

    public final float getOriginalValue() {
        return this.originalValue;
    }

    // The names the chart views read: the neighbours' values and the handles of the two curves
    // that meet at this point.
    public final float getPreviousValue() {
        return this.prevValue;
    }

    public final float getStartValue() {
        return this.prevValue;
    }

    public final float getEndValue() {
        return this.nextValue;
    }

    public final float getCurrentValue() {
        return this.value;
    }

    public final ControlPoint getLeftCurve() {
        return getPrevHandle();
    }

    public final ControlPoint getStartControls() {
        return getPrevHandle();
    }

    public final ControlPoint getRightCurve() {
        return this.nextHandle;
    }

    public final ControlPoint getEndControls() {
        return this.nextHandle;
    }
}
