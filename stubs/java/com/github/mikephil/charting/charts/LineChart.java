// Stand-in for MPAndroidChart's com.github.mikephil.charting.charts.LineChart (no registry here
// serves the library; it is a renderer): the line chart of LineChartFactory and UsageChartFactory,
// a plain View holding LineData (see BarLineChartBase).
package com.github.mikephil.charting.charts;

import android.content.Context;

import com.github.mikephil.charting.data.LineData;

public class LineChart extends BarLineChartBase<LineData> {
    public LineChart(Context context) {
        super(context);
    }
}
