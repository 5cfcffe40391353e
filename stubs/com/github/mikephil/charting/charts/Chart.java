// Stand-in for MPAndroidChart (the registry refuses com.github.PhilJay:MPAndroidChart): a plain view that holds chart data and draws it, or a no-data text when there is none.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.renderer.DataRenderer;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

public abstract class Chart<T extends ChartData<? extends IDataSet<? extends Entry>>> extends View {
    protected T mData;
    protected final ViewPortHandler mViewPortHandler = new ViewPortHandler();
    protected final ChartAnimator mAnimator = new ChartAnimator();
    protected final XAxis mXAxis = new XAxis();
    protected DataRenderer mRenderer;
    protected Highlight[] mIndicesToHighlight;
    protected IMarker mMarker;
    protected float mExtraTopOffset;
    protected float mExtraBottomOffset;
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private final Paint infoPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String noDataText = "No chart data available.";
    private boolean touchEnabled = true;
    private OnChartValueSelectedListener selectionListener;

    public Chart(Context context) {
        this(context, null);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
        infoPaint.setColor(Color.rgb(247, 189, 51));
        infoPaint.setTextAlign(Paint.Align.CENTER);
        infoPaint.setTextSize(Utils.convertDpToPixel(12f));
    }

    public T getData() {
        return mData;
    }

    /** New data drops the selection. */
    public void setData(T data) {
        mData = data;
        mIndicesToHighlight = null;
        invalidate();
    }

    public DataRenderer getRenderer() {
        return mRenderer;
    }

    public void setRenderer(DataRenderer renderer) {
        mRenderer = renderer;
    }

    public ChartAnimator getAnimator() {
        return mAnimator;
    }

    public void animateY(int durationMillis) {
        mAnimator.animateY(durationMillis, this);
    }

    public ViewPortHandler getViewPortHandler() {
        return mViewPortHandler;
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setNoDataText(String text) {
        noDataText = text;
    }

    public void setNoDataTextColor(int color) {
        infoPaint.setColor(color);
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener l) {
        selectionListener = l;
    }

    public IMarker getMarker() {
        return mMarker;
    }

    public void setMarker(IMarker marker) {
        mMarker = marker;
    }

    /** Extra space above the content, in dp. */
    public void setExtraTopOffset(float offset) {
        mExtraTopOffset = Utils.convertDpToPixel(offset);
    }

    /** Extra space below the content, in dp. */
    public void setExtraBottomOffset(float offset) {
        mExtraBottomOffset = Utils.convertDpToPixel(offset);
    }

    /** Selects the entry under a highlight, or nothing for null, and tells the listener. */
    public void highlightValue(Highlight h) {
        Entry e = null;
        if (h != null && mData != null && mData.getDataSetByIndex(h.getDataSetIndex()) != null) {
            e = mData.getDataSetByIndex(h.getDataSetIndex()).getEntryForXValue(h.getX(), h.getY());
        }
        mIndicesToHighlight = e == null ? null : new Highlight[] {h};
        if (selectionListener != null) {
            if (e == null) selectionListener.onNothingSelected();
            else selectionListener.onValueSelected(e, h);
        }
        invalidate();
    }

    /** The entry nearest a touch point, or null. */
    protected abstract Highlight getHighlightByTouchPoint(float x, float y);

    protected abstract void drawChart(Canvas canvas);

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Data that holds no entries also gets the no-data text here, while the library's Chart
        // shows that text only when the data is null.
        if (mData == null || mData.getEntryCount() == 0) {
            if (noDataText != null) {
                canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, infoPaint);
            }
            return;
        }
        drawChart(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled || mData == null) {
            return super.onTouchEvent(event);
        }
        // Only a finger lifting is handled, as a tap that selects the nearest entry, even when it
        // ends a drag; the library's chart passes touches to a listener that also drags and zooms.
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            highlightValue(getHighlightByTouchPoint(event.getX(), event.getY()));
            performClick();
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
