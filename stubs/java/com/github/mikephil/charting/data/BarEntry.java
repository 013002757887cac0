// Stand-in for MPAndroidChart's com.github.mikephil.charting.data.BarEntry (no registry here
// serves the library; it is a renderer): a bar's Entry, as BarChartFactory and
// UsageBarChartFactory build them.
package com.github.mikephil.charting.data;

public class BarEntry extends Entry {
    public BarEntry(float x, float y, Object data) {
        super(x, y, data);
    }
}
