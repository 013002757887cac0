// Stand-in for MPAndroidChart's com.github.mikephil.charting.data.DataSet (no registry here serves
// the library; it is a renderer): the shared part of BarDataSet and LineDataSet the chart
// factories use (entries, label, colour, highlight colour, value drawing).
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

public abstract class DataSet<E extends Entry> {
    private final List<E> values;
    private final String label;
    private int color = 0xFF000000;
    private int highLightColor = 0xFF808080;

    protected DataSet(List<E> values, String label) {
        this.values = new ArrayList<>(values == null ? List.of() : values);
        this.label = label;
    }

    public List<E> getValues() { return values; }

    public int getEntryCount() { return values.size(); }

    public E getEntryForIndex(int index) { return values.get(index); }

    public String getLabel() { return label; }

    public int getColor() { return color; }

    public void setColor(int color) { this.color = color; }

    public int getHighLightColor() { return highLightColor; }

    public void setHighLightColor(int color) { this.highLightColor = color; }

    /** Value labels are not drawn by this stand-in: a visual setting, ignored. */
    public void setDrawValues(boolean enabled) { }
}
