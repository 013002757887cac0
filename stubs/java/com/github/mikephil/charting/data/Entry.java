// Stand-in for MPAndroidChart's com.github.mikephil.charting.data.Entry (no registry here serves
// the library; it is a renderer): one chart point, its x, its y and the object the app attaches
// (a Tariff or a usage row), as LineChartFactory, UsageChartFactory and TariffValueListener use it.
package com.github.mikephil.charting.data;

public class Entry {
    private final float x;
    private final float y;
    private final Object data;

    public Entry(float x, float y, Object data) {
        this.x = x;
        this.y = y;
        this.data = data;
    }

    public float getX() { return x; }

    public float getY() { return y; }

    public Object getData() { return data; }

    @Override
    public String toString() { return "Entry(x=" + x + ", y=" + y + ", data=" + data + ")"; }
}
