// Stand-in for MPAndroidChart's com.github.mikephil.charting.components.YAxis (no registry here
// serves the library; it is a renderer): a chart's left or right axis (`chart.axisLeft`,
// `chart.axisRight`), the left one carrying the average line.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
}
