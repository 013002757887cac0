// Stand-in for MPAndroidChart's com.github.mikephil.charting.charts.BarChart (no registry here
// serves the library; it is a renderer): the bar chart of BarChartFactory and
// UsageBarChartFactory, a plain View holding BarData (see BarLineChartBase).
package com.github.mikephil.charting.charts;

import android.content.Context;

import com.github.mikephil.charting.data.BarData;

public class BarChart extends BarLineChartBase<BarData> {
    public BarChart(Context context) {
        super(context);
    }
}
