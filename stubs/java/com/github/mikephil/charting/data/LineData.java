// Stand-in for MPAndroidChart's com.github.mikephil.charting.data.LineData (no registry here
// serves the library; it is a renderer): what LineChartFactory and UsageChartFactory give a
// LineChart.
package com.github.mikephil.charting.data;

import java.util.List;

public class LineData extends ChartData<LineDataSet> {
    public LineData(LineDataSet... dataSets) {
        super(List.of(dataSets));
    }
}
