// Stand-in for MPAndroidChart's com.github.mikephil.charting.data.BarDataSet (no registry here
// serves the library; it is a renderer): the bars of BarChartFactory and UsageBarChartFactory.
package com.github.mikephil.charting.data;

import java.util.List;

public class BarDataSet extends DataSet<BarEntry> {
    public BarDataSet(List<BarEntry> values, String label) {
        super(values, label);
    }
}
