// Stand-in for MPAndroidChart's com.github.mikephil.charting.charts.BarLineChartBase (no registry
// here serves the library; it is a renderer): the shared part of BarChart and LineChart the chart
// factories use. The chart is a plain View holding its data, axes (with their limit lines), legend
// and description; it draws only a placeholder (a background tinted with the first data set's
// colour). A tap, or highlightValue(), highlights an entry and hands it to the
// OnChartValueSelectedListener; entries of data set 0 are spread evenly across the width, each in
// its own slot, so a tap picks the entry whose slot holds the tap's x.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

public abstract class BarLineChartBase<T extends ChartData<?>> extends View {
    private final Legend legend = new Legend();
    private final Description description = new Description();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private boolean doubleTapToZoomEnabled = true;
    private T data;
    private Highlight highlighted;
    private OnChartValueSelectedListener listener;

    protected BarLineChartBase(Context context) {
        super(context);
        setClickable(true);
    }

    public Legend getLegend() { return legend; }

    public Description getDescription() { return description; }

    public XAxis getXAxis() { return xAxis; }

    public YAxis getAxisLeft() { return axisLeft; }

    public YAxis getAxisRight() { return axisRight; }

    /** Kept only: this stand-in never zooms. */
    public boolean isDoubleTapToZoomEnabled() { return doubleTapToZoomEnabled; }

    public void setDoubleTapToZoomEnabled(boolean enabled) { this.doubleTapToZoomEnabled = enabled; }

    /** Drawing is not animated: a visual setting, ignored. */
    public void animateX(int durationMillis) { }

    public T getData() { return data; }

    /** New data drops the highlight (without telling the listener). */
    public void setData(T data) {
        this.data = data;
        this.highlighted = null;
        invalidate();
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        this.listener = listener;
    }

    /** The highlighted entry's position, or null when nothing is highlighted. */
    public Highlight getHighlighted() { return highlighted; }

    /** Highlights the entry of data set {@code dataSetIndex} at {@code x}; none there clears it. */
    public void highlightValue(float x, int dataSetIndex) {
        Entry e = entryAt(x, dataSetIndex);
        highlightValue(e == null ? null : new Highlight(x, e.getY(), dataSetIndex));
    }

    /**
     * Highlights the entry {@code h} points at and calls the listener's onValueSelected; null, or
     * a position with no entry, clears the highlight and calls onNothingSelected.
     */
    public void highlightValue(Highlight h) {
        Entry e = h == null ? null : entryAt(h.getX(), h.getDataSetIndex());
        highlighted = e == null ? null : h;
        invalidate();
        if (listener == null) return;
        if (e == null) listener.onNothingSelected();
        else listener.onValueSelected(e, h);
    }

    private Entry entryAt(float x, int dataSetIndex) {
        DataSet<?> set = data == null ? null : data.getDataSetByIndex(dataSetIndex);
        if (set == null) return null;
        for (int i = 0; i < set.getEntryCount(); i++) {
            Entry e = set.getEntryForIndex(i);
            if (Float.compare(e.getX(), x) == 0) return e;
        }
        return null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) return false;
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            DataSet<?> set = data == null ? null : data.getDataSetByIndex(0);
            int n = set == null ? 0 : set.getEntryCount();
            if (n == 0 || getWidth() <= 0) {
                highlightValue(null);
            } else {
                int i = Math.max(0, Math.min(n - 1, (int) (event.getX() * n / getWidth())));
                Entry e = set.getEntryForIndex(i);
                highlightValue(new Highlight(e.getX(), e.getY(), 0));
            }
            performClick();
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        DataSet<?> set = data == null ? null : data.getDataSetByIndex(0);
        if (set != null) canvas.drawColor((set.getColor() & 0x00FFFFFF) | 0x20000000);
    }
}
