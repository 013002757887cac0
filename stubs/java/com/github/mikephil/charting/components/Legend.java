// Stand-in for MPAndroidChart's com.github.mikephil.charting.components.Legend (no registry here
// serves the library; it is a renderer): the factories only switch it off (`legend.isEnabled`).
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
