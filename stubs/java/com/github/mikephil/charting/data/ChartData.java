// Stand-in for MPAndroidChart's com.github.mikephil.charting.data.ChartData (no registry here
// serves the library; it is a renderer): the data sets a chart holds (BarData, LineData).
package com.github.mikephil.charting.data;

import java.util.List;

public abstract class ChartData<T extends DataSet<? extends Entry>> {
    private final List<T> dataSets;

    protected ChartData(List<T> dataSets) {
        this.dataSets = List.copyOf(dataSets);
    }

    public int getDataSetCount() { return dataSets.size(); }

    public T getDataSetByIndex(int index) {
        return index >= 0 && index < dataSets.size() ? dataSets.get(index) : null;
    }
}
