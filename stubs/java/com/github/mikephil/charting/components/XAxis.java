// Stand-in for MPAndroidChart's com.github.mikephil.charting.components.XAxis (no registry here
// serves the library; it is a renderer): a chart's x axis (`chart.xAxis`), carrying the "now" line.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {
}
