// Stand-in for MPAndroidChart's com.github.mikephil.charting.components.AxisBase (no registry here
// serves the library; it is a renderer): the part of XAxis and YAxis the chart factories use. It
// holds the axis's limit lines ("now" and average lines); labels, grid and axis line are never
// drawn by this stand-in, so those purely visual switches are ignored.
package com.github.mikephil.charting.components;

import java.util.ArrayList;
import java.util.List;

public abstract class AxisBase extends ComponentBase {
    private final List<LimitLine> limitLines = new ArrayList<>();

    public void addLimitLine(LimitLine line) { limitLines.add(line); }

    public void removeAllLimitLines() { limitLines.clear(); }

    public List<LimitLine> getLimitLines() { return limitLines; }

    public void setDrawLabels(boolean enabled) { }

    public void setDrawGridLines(boolean enabled) { }

    public void setDrawAxisLine(boolean enabled) { }

    public void setDrawLimitLinesBehindData(boolean enabled) { }
}
