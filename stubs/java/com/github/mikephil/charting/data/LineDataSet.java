// Stand-in for MPAndroidChart's com.github.mikephil.charting.data.LineDataSet (no registry here
// serves the library; it is a renderer): the line of LineChartFactory and UsageChartFactory, with
// its drawing mode (the factories set CUBIC_BEZIER; LINEAR is the starting value).
package com.github.mikephil.charting.data;

import java.util.List;

public class LineDataSet extends DataSet<Entry> {
    public enum Mode { LINEAR, CUBIC_BEZIER }

    private Mode mode = Mode.LINEAR;

    public LineDataSet(List<Entry> values, String label) {
        super(values, label);
    }

    public Mode getMode() { return mode; }

    public void setMode(Mode mode) { this.mode = mode; }
}
