// Stand-in for MPAndroidChart's com.github.mikephil.charting.data.BarData (no registry here serves
// the library; it is a renderer): what BarChartFactory and UsageBarChartFactory give a BarChart.
package com.github.mikephil.charting.data;

import java.util.List;

public class BarData extends ChartData<BarDataSet> {
    public BarData(BarDataSet... dataSets) {
        super(List.of(dataSets));
    }
}
