// Stand-in for MPAndroidChart's com.github.mikephil.charting.components.Description (no registry
// here serves the library; it is a renderer): the factories only switch it off
// (`description.isEnabled`).
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
