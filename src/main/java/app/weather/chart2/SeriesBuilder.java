/*
 * Turns lists of weather items into ordered chart points for smoothed curves. Each build method
 * first scans the list for its minimum and maximum, then walks the list once, keeping a previous,
 * a current and a next point. Each point is created one step early as the next item, normalized
 * against the range, and then becomes current, where updateHandles links it to its left
 * neighbour's right ControlPoint. The first and last points get virtual neighbours at their own
 * height, and their outer handles are then pulled a quarter of the way toward mid-height.
 */
package app.weather.chart2;

import com.obralix.weathersdk.models.base.DualValuable;
import com.obralix.weathersdk.models.base.Valuable;

import app.chart2.PrecipitationData;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class SeriesBuilder {
    /**
     * Single shared instance; the builder has no other fields, so each call works only on its own
     * locals.
     */
    public static final SeriesBuilder instance = new SeriesBuilder();

    private SeriesBuilder() {
    }

    /**
     * Builds a pair of linked curves, one per value of each item, each normalized against its own
     * range. Example: first values of 60, 70 and 80 in Fahrenheit give heights 0, 0.5 and 1. An
     * empty list returns an empty list, and a single item is linked only to copies of itself.
     */
    public final <V extends DualValuable> List<DualItemPoint<V>> buildDualSeries(List<? extends V> mList, boolean toCelsius) {
        Intrinsics.checkNotNullParameter(mList, "mList");
        // -Float.MAX_VALUE is the lowest finite float, so the first value scanned always replaces
        // it.
        float max1 = -Float.MAX_VALUE;
        float max2 = -Float.MAX_VALUE;
        float min1 = Float.MAX_VALUE;
        float min2 = Float.MAX_VALUE;
        for (V valuable2 : mList) {
            float firstDisplayValue = ChartUtilsKt.firstDisplayValue(valuable2, toCelsius);
            if (firstDisplayValue > max1) {
                max1 = firstDisplayValue;
            }
            if (firstDisplayValue < min1) {
                min1 = firstDisplayValue;
            }
            float secondDisplayValue = ChartUtilsKt.secondDisplayValue(valuable2, toCelsius);
            if (secondDisplayValue > max2) {
                max2 = secondDisplayValue;
            }
            if (secondDisplayValue < min2) {
                min2 = secondDisplayValue;
            }
        }
        // normalizeRatio expects these ranges rather than the maxima; a range of 0 gives every
        // point on that curve height 0.5.
        float firstRange = max1 - min1;
        float secondRange = max2 - min2;

        ArrayList arrayList = new ArrayList();
        // Holds the point being linked; after each iteration it still refers to the point just
        // added, which the next iteration reads as its previous point.
        final Ref.ObjectRef<DualItemPoint<V>> objectRef = new Ref.ObjectRef<>();
        DualItemPoint<V> nextItem = null;

        for (int i = 0; i < mList.size(); i++) {
            V valuable3 = mList.get(i);
            // item from the previous iteration (a separate copy on the first one)
            DualItemPoint<V> currentItem = objectRef.element;

            // Runs on the first iteration only. The first item is built twice: one copy serves as
            // the virtual left neighbour, whose nextHandle becomes the real first point's
            // prevHandle (the leading segment adjusted below), and the other copy is the point
            // added to the result.
            if (objectRef.element == null) {
                float firstDisplayValue2 = ChartUtilsKt.firstDisplayValue((V) valuable3, toCelsius);
                float secondDisplayValue2 = ChartUtilsKt.secondDisplayValue((V) valuable3, toCelsius);
                DualItemPoint<V> firstItem = new DualItemPoint<>((V) valuable3, toCelsius);
                firstItem.getFirstScalar().setValue(ChartUtilsKt.normalizeRatio(firstDisplayValue2, min1, firstRange));
                firstItem.getSecondScalar().setValue(ChartUtilsKt.normalizeRatio(secondDisplayValue2, min2, secondRange));
                currentItem = firstItem;

                objectRef.element = new DualItemPoint<>((V) valuable3, toCelsius);
                objectRef.element.getFirstScalar().setValue(ChartUtilsKt.normalizeRatio(firstDisplayValue2, min1, firstRange));
                objectRef.element.getSecondScalar().setValue(ChartUtilsKt.normalizeRatio(secondDisplayValue2, min2, secondRange));
            }

            // From the second iteration on, the point built as next in the previous iteration
            // becomes current, so each list item reaches the result as a single object.
            if (nextItem != null) {
                // prev = next from last iteration
                objectRef.element = nextItem;
            }

            // For the last point, duplicate current point to represent "next"
            if (i == mList.size() - 1) {
                // The virtual right neighbour copies the current heights, so the slope in
                // updateHandles comes only from the left side. Example: previous height 0.4 and
                // current height 0.8 give diff 0.1 and handleIn 0.9.
                nextItem = new DualItemPoint<>(objectRef.element.getData(), toCelsius);

                DualItemPoint<V> prevItem = objectRef.element;
                nextItem.getFirstScalar().setValue(prevItem.getFirstScalar().getValue());
                nextItem.getSecondScalar().setValue(prevItem.getSecondScalar().getValue());
            } else {
                // The next item is normalized here, one step ahead, so updateHandles sees its
                // final height.
                V nextValuable = mList.get(i + 1);
                float nextFirst = ChartUtilsKt.firstDisplayValue(nextValuable, toCelsius);
                float nextSecond = ChartUtilsKt.secondDisplayValue(nextValuable, toCelsius);
                nextItem = new DualItemPoint<>(nextValuable, toCelsius);
                nextItem.getFirstScalar().setValue(ChartUtilsKt.normalizeRatio(nextFirst, min1, firstRange));
                nextItem.getSecondScalar().setValue(ChartUtilsKt.normalizeRatio(nextSecond, min2, secondRange));
            }

            // calculate control handles for bezier curve
            objectRef.element.getFirstScalar().updateHandles(currentItem.getFirstScalar(), nextItem.getFirstScalar());
            // Both calls need every neighbour height already set, because updateHandles copies
            // those heights into prevValue and nextValue and derives the handles from them.
            objectRef.element.getSecondScalar().updateHandles(currentItem.getSecondScalar(), nextItem.getSecondScalar());

            // Adjust last point handles
            if (i == mList.size() - 1) {
                ValueLabelPoint scalarHandle = objectRef.element.getSecondScalar();
                // The outgoing segment's right handle moves a quarter of the way from the point
                // toward 0.5. Example: height 0.9 gives 0.9 + (0.5 - 0.9) * 0.25 = 0.8, and height
                // 0.1 gives 0.2.
                float coerceAtMost = (0.5f - scalarHandle.getValue()) * 0.5f * 0.5f;
                ControlPoint nextHandle = scalarHandle.getNextHandle();
                nextHandle.setHandleOut(scalarHandle.getValue() + coerceAtMost);

                ValueLabelPoint firstScalar = objectRef.element.getFirstScalar();
                float coerceAtMost3 = (0.5f - firstScalar.getValue()) * 0.5f * 0.5f;
                ValueLabelPoint firstScalar2 = objectRef.element.getFirstScalar();
                firstScalar2.getNextHandle().setHandleOut(firstScalar.getValue() + coerceAtMost3);
            }
            // Adjust first point handles
            if (i == 0) {
                ValueLabelPoint secondScalar = objectRef.element.getSecondScalar();
                // The leading segment's left handle moves the same way: height 0.9 gives 0.9 -
                // 0.25 * 0.4 = 0.8. On a one-item list, both this and the last-point adjustment
                // apply to the same point.
                float coerceAtMost5 = 0.5f * 0.5f * (secondScalar.getValue() - 0.5f);
                ControlPoint prevHandle = secondScalar.getPrevHandle();
                prevHandle.setHandleIn(secondScalar.getValue() - coerceAtMost5);

                ValueLabelPoint firstScalar3 = objectRef.element.getFirstScalar();
                float coerceAtMost7 = 0.5f * 0.5f * (firstScalar3.getValue() - 0.5f);
                ControlPoint prevHandle2 = firstScalar3.getPrevHandle();
                prevHandle2.setHandleIn(firstScalar3.getValue() - coerceAtMost7);
            }

            // Only current points are added and the virtual copies never are, so the result has
            // one entry per input item, in input order.
            arrayList.add(objectRef.element);
        }
        return arrayList;
    }

    /**
     * Builds a single curve of display values and marks the extremes in each item's index. An
     * empty list makes minOrThrow throw NoSuchElementException.
     */
    public final <V extends Valuable> List<ItemPoint<V>> buildSeries(List<? extends V> list, boolean toCelsius) {
        Intrinsics.checkNotNullParameter(list, "list");
        ArrayList arrayList = new ArrayList();
        for (V valuable2 : list) {
            // The min, the max and the extreme marks below are all compared against these
            // converted values.
            arrayList.add(Float.valueOf(ChartUtilsKt.toDisplayUnit(valuable2.getValue(), toCelsius)));
        }

        float minItem = kotlin.collections.CollectionsKt.minOrThrow((Iterable<Float>) arrayList);
        float maxItem = kotlin.collections.CollectionsKt.maxOrThrow((Iterable<Float>) arrayList);

        // The min and max go through toDisplayUnit again, and so does each height value below, so
        // the heights and totalRange share one scale.
        float minDisplay = ChartUtilsKt.toDisplayUnit(minItem, toCelsius);
        float maxDisplay = ChartUtilsKt.toDisplayUnit(maxItem, toCelsius);

        float totalRange = maxDisplay - minDisplay;

        ArrayList arrayList2 = new ArrayList();
        final Ref.ObjectRef<ItemPoint<V>> objectRef = new Ref.ObjectRef<>();
        ItemPoint<V> nextItem = null;
        // These flags give 1 only to the first item equal to the maximum and -1 only to the first
        // item equal to the minimum; later equal items get 0. The maximum is tested first, so in a
        // flat list such as 20, 20 the first item gets 1 and the second gets -1.
        boolean isMaxUsed = false;
        boolean isMinUsed = false;

        for (int i = 0; i < list.size(); i++) {
            int mode;
            V valuable3 = list.get(i);
            // item from the previous iteration (a separate copy on the first one)
            ItemPoint<V> prevItem = objectRef.element;
            if (objectRef.element == null) {
                Unit unit = Unit.INSTANCE;
                float unitUpdated = ChartUtilsKt.toDisplayUnit(valuable3.getValue(), toCelsius);
                float valueItemUpdated = ChartUtilsKt.toDisplayUnit(unitUpdated, toCelsius);

                // 0 -> Nothing, 1 -> Max, -1 -> Min
                if (!isMaxUsed && maxItem == unitUpdated) {
                    isMaxUsed = true;
                    mode = 1;
                } else if (!isMinUsed && minItem == unitUpdated) {
                    isMinUsed = true;
                    mode = -1;
                } else {
                    mode = 0;
                }

                prevItem = new ItemPoint<>(valuable3, mode, toCelsius);
                prevItem.getPoint().setValue(ChartUtilsKt.normalizeRatio(valueItemUpdated, minDisplay, totalRange));
                // The virtual left neighbour gets a fresh right handle, which updateHandles turns
                // into the first point's leading segment.
                prevItem.getPoint().setNextHandle(new ControlPoint());

                objectRef.element = new ItemPoint<>(valuable3, mode, toCelsius);
                objectRef.element.getPoint().setValue(ChartUtilsKt.normalizeRatio(valueItemUpdated, minDisplay, totalRange));
            }

            if (nextItem != null) {
                objectRef.element = nextItem;
            }

            if (i == list.size() - 1) {
                // The virtual right neighbour reuses the current data with marker 0 and copies its
                // height; it is never added to the result.
                nextItem = new ItemPoint<>(objectRef.element.getHolder(), 0, toCelsius);
                nextItem.getPoint().setValue(objectRef.element.getPoint().getValue());
            } else {
                V nextValuable = list.get(i + 1);
                float unitItem = ChartUtilsKt.toDisplayUnit(nextValuable.getValue(), toCelsius);
                if (!isMaxUsed && maxItem == unitItem) {
                    isMaxUsed = true;
                    mode = 1;
                } else if (!isMinUsed && minItem == unitItem) {
                    isMinUsed = true;
                    mode = -1;
                } else {
                    mode = 0;
                }

                nextItem = new ItemPoint<>(nextValuable, mode, toCelsius);
                nextItem.getPoint().setValue(ChartUtilsKt.normalizeRatio(ChartUtilsKt.toDisplayUnit(unitItem, toCelsius), minDisplay, totalRange));
            }
            objectRef.element.getPoint().updateHandles(prevItem.getPoint(), nextItem.getPoint());

            if (i == list.size() - 1) {
                ValueLabelPoint point = objectRef.element.getPoint();
                // The same end adjustments as in buildDualSeries pull the outer handles a quarter
                // of the way toward 0.5.
                float factor = (0.5f - point.getValue()) * 0.5f * 0.5f;
                objectRef.element.getPoint().getNextHandle().setHandleOut(point.getValue() + factor);
            }

            if (i == 0) {
                ValueLabelPoint point2 = objectRef.element.getPoint();
                float factor2 = 0.5f * 0.5f * (point2.getValue() - 0.5f);
                objectRef.element.getPoint().getPrevHandle().setHandleIn(point2.getValue() - factor2);
            }
            arrayList2.add(objectRef.element);
        }
        return arrayList2;
    }

    /**
     * Builds a single curve from raw values with no unit conversion. Unlike buildSeries, every
     * item equal to the maximum gets index 1 and every item equal to the minimum gets -1; when all
     * values are equal, the maximum test wins. An empty list returns an empty list.
     */
    public final <V extends Valuable> List<SignedValuePoint<V>> buildGradientSeries(List<? extends V> list) {
        int mode;
        Intrinsics.checkNotNullParameter(list, "list");
        float maxValue = -Float.MAX_VALUE;
        float minValue = Float.MAX_VALUE;
        Iterator it = list.iterator();
        while (it.hasNext()) {
            float value = ((Valuable) it.next()).getValue();

            if (value > maxValue) {
                maxValue = value;
            }
            if (value < minValue) {
                minValue = value;
            }
        }
        float difference = maxValue - minValue;
        ArrayList arrayList = new ArrayList();
        Ref.ObjectRef ref = new Ref.ObjectRef();
        SignedValuePoint signPoint = null;
        for (int cnt = 0; cnt < list.size(); cnt++) {
            // point from the previous iteration (a separate copy on the first one)
            SignedValuePoint prevPoint = (SignedValuePoint) ref.element;
            if (ref.element == null) {
                Unit unit = Unit.INSTANCE;
                V valuable = list.get(cnt);
                float value = valuable.getValue();
                // No value lies outside the scanned range, so valueMax is 0 or more only at the
                // minimum and valuesDiff only at the maximum. Example: with min 10 and max 30, the
                // value 30 gives valuesDiff 0 and mode 1.
                float valueMax = minValue - value;
                float valuesDiff = value - maxValue;

                int modeSelection;
                // Choose mode
                if (valuesDiff >= 0) {
                    modeSelection = 1;
                } else if (valueMax >= 0) {
                    modeSelection = -1;
                } else {
                    modeSelection = 0;
                }
                prevPoint = new SignedValuePoint(valuable, modeSelection);
                prevPoint.getPoint().setValue(ChartUtilsKt.normalizeRatio(value, minValue, difference));
                prevPoint.getPoint().setNextHandle(new ControlPoint());

                ref.element = new SignedValuePoint(valuable, modeSelection);
                ((SignedValuePoint) ref.element).getPoint().setValue(ChartUtilsKt.normalizeRatio(value, minValue, difference));
            }

            if (signPoint != null) {
                ref.element = signPoint;
            }

            if (cnt == list.size() - 1) {
                // The closing virtual neighbour repeats the current raw data with index 0.
                signPoint = new SignedValuePoint(((SignedValuePoint) ref.element).getHolder(), 0); // Nothing
                signPoint.getPoint().setValue(((SignedValuePoint) ref.element).getPoint().getValue());
            } else {
                V valuable2 = list.get(cnt + 1);
                float value2 = valuable2.getValue();
                float belowMin = minValue - value2;
                float aboveMax = value2 - maxValue;
                if (aboveMax >= 0) {
                    mode = 1;
                } else if (belowMin >= 0) {
                    mode = -1;
                } else {
                    mode = 0;
                }
                signPoint = new SignedValuePoint(valuable2, mode);
                signPoint.getPoint().setValue(ChartUtilsKt.normalizeRatio(value2, minValue, difference));
            }
            ((SignedValuePoint) ref.element).getPoint().updateHandles(prevPoint.getPoint(), signPoint.getPoint());

            if (cnt == list.size() - 1) {
                TempLabelPoint point = ((SignedValuePoint) ref.element).getPoint();
                float coerceAtMost = ((0.5f - point.getValue()) * 0.5f) * 0.5f;
                ((SignedValuePoint) ref.element).getPoint().getNextHandle().setHandleOut(point.getValue() + coerceAtMost);
            }
            if (cnt == 0) {
                TempLabelPoint point2 = ((SignedValuePoint) ref.element).getPoint();
                float coerceAtMost2 = ((point2.getValue() - 0.5f) * 0.5f) * 0.5f;
                ((SignedValuePoint) ref.element).getPoint().getPrevHandle().setHandleIn(point2.getValue() - coerceAtMost2);
            }
            arrayList.add(ref.element);
        }
        return arrayList;
    }

    /**
     * Builds the precipitation curve from raw values, with no unit conversion and no extreme
     * marks; each EntryPoint also carries type and intensity in its RainPoint. An empty list
     * returns an empty list.
     */
    public final <V extends PrecipitationData> List<EntryPoint<V>> buildItemSeries(List<? extends V> list) {
        Intrinsics.checkNotNullParameter(list, "list");
        float max = Float.MIN_VALUE;
        float min = Float.MAX_VALUE;
        Iterator it = list.iterator();
        while (it.hasNext()) {
            float value = ((PrecipitationData) it.next()).getValue();
            if (value > max) {
                max = value;
            }
            if (value < min) {
                min = value;
            }
        }
        // Example: values 0.2, 0.6 and 1.0 give a range of 0.8 and heights 0, 0.5 and 1; a zero
        // range gives 0.5 for all points.
        float range = max - min;

        ArrayList arrayList = new ArrayList();
        Ref.ObjectRef ref = new Ref.ObjectRef();
        EntryPoint entryPoint = null;
        for (int i = 0; i < list.size(); i++) {
            // point from the previous iteration (a separate copy on the first one)
            EntryPoint prevPoint = (EntryPoint) ref.element;
            if (ref.element == null) {
                Unit unit = Unit.INSTANCE;
                PrecipitationData precipitationData = (PrecipitationData) list.get(i);
                // Both first-item copies share this height, so the first point's slope comes only
                // from the next item.
                float normalizedValue = ChartUtilsKt.normalizeRatio(precipitationData.getValue(), min, range);
                prevPoint = new EntryPoint(precipitationData);
                prevPoint.getPoint().setValue(normalizedValue);
                prevPoint.getPoint().setNextHandle(new ControlPoint());

                ref.element = new EntryPoint(precipitationData);
                ((EntryPoint) ref.element).getPoint().setValue(normalizedValue);
            }
            if (entryPoint != null) {
                ref.element = entryPoint;
            }
            if (i == list.size() - 1) {
                PrecipitationData precipitationData2 = (PrecipitationData) ((EntryPoint) ref.element).getHolder();
                entryPoint = new EntryPoint(precipitationData2);
                float normalizedValue2 = ((EntryPoint) ref.element).getPoint().getValue();
                entryPoint.getPoint().setValue(normalizedValue2);
            } else {
                PrecipitationData precipitationData3 = (PrecipitationData) list.get(i + 1);
                float normalizedValue3 = ChartUtilsKt.normalizeRatio(precipitationData3.getValue(), min, range);
                entryPoint = new EntryPoint(precipitationData3);
                entryPoint.getPoint().setValue(normalizedValue3);
            }
            ((EntryPoint) ref.element).getPoint().updateHandles(prevPoint.getPoint(), entryPoint.getPoint());

            if (i == list.size() - 1) {
                RainPoint point = ((EntryPoint) ref.element).getPoint();
                float value = point.getValue();
                float factor = (0.5f - value) * 0.5f * 0.5f;
                ((EntryPoint) ref.element).getPoint().getNextHandle().setHandleOut(value + factor);
            }
            if (i == 0) {
                RainPoint point2 = ((EntryPoint) ref.element).getPoint();
                float value2 = point2.getValue();
                float factor2 = 0.5f * 0.5f * (value2 - 0.5f);
                ((EntryPoint) ref.element).getPoint().getPrevHandle().setHandleIn(value2 - factor2);
            }
            arrayList.add(ref.element);
        }
        return arrayList;
    }
}
