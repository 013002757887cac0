// Stand-in for MPAndroidChart's com.github.mikephil.charting.charts.BarLineChartBase (no registry
// here serves the library; it is a renderer): the shared part of BarChart and LineChart the chart
// factories use. The chart is a plain View holding its data, axes (with their limit lines), legend
// and description. It draws data set 0 plainly, each entry in its own slot across the width and
// scaled in height between zero and the lowest and highest entries: a BarChart a solid bar per
// entry from the zero line, a LineChart one straight line through the entries; the highlighted
// entry in the data set's highlight colour (a dot on a line); and the limit lines of the x axis
// and the left axis while that axis is enabled, in their own colour and width. No labels, legend,
// animation or zoom. A tap, or highlightValue(), highlights an entry and hands it to the
// OnChartValueSelectedListener; entries of data set 0 are spread evenly across the width, each in
// its own slot, so a tap picks the entry whose slot holds the tap's x.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarDataSet;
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
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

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
        int n = set == null ? 0 : set.getEntryCount();
        if (n == 0) return;
        float lo = 0f, hi = 0f;
        for (int i = 0; i < n; i++) {
            lo = Math.min(lo, set.getEntryForIndex(i).getY());
            hi = Math.max(hi, set.getEntryForIndex(i).getY());
        }
        if (hi == lo) hi = lo + 1f;
        float slot = (float) getWidth() / n, h = getHeight(), dp = getResources().getDisplayMetrics().density;
        float x0 = set.getEntryForIndex(0).getX(), zero = h * hi / (hi - lo);
        paint.setStyle(Paint.Style.FILL);
        Path line = new Path();
        for (int i = 0; i < n; i++) {
            Entry e = set.getEntryForIndex(i);
            float y = h * (hi - e.getY()) / (hi - lo), cx = (i + 0.5f) * slot;
            boolean lit = highlighted != null && highlighted.getDataSetIndex() == 0
                    && Float.compare(highlighted.getX(), e.getX()) == 0;
            paint.setColor(lit ? set.getHighLightColor() : set.getColor());
            if (set instanceof BarDataSet) {
                canvas.drawRect(i * slot + slot * 0.15f, Math.min(y, zero), (i + 0.85f) * slot, Math.max(y, zero), paint);
            } else {
                if (i == 0) line.moveTo(cx, y); else line.lineTo(cx, y);
                if (lit) canvas.drawCircle(cx, y, 4 * dp, paint);
            }
        }
        paint.setStyle(Paint.Style.STROKE);
        if (!(set instanceof BarDataSet)) {
            paint.setColor(set.getColor());
            paint.setStrokeWidth(2 * dp);
            canvas.drawPath(line, paint);
        }
        if (xAxis.isEnabled()) for (LimitLine l : xAxis.getLimitLines()) {
            float x = (l.getLimit() - x0 + 0.5f) * slot;
            drawLimitLine(canvas, l, x, 0, x, h, dp);
        }
        if (axisLeft.isEnabled()) for (LimitLine l : axisLeft.getLimitLines()) {
            float y = h * (hi - l.getLimit()) / (hi - lo);
            drawLimitLine(canvas, l, 0, y, getWidth(), y, dp);
        }
    }

    private void drawLimitLine(Canvas canvas, LimitLine l, float x1, float y1, float x2, float y2, float dp) {
        paint.setColor(l.getLineColor());
        paint.setStrokeWidth(l.getLineWidth() * dp);
        canvas.drawLine(x1, y1, x2, y2, paint);
    }
}
