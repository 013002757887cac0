// Stand-in for MPAndroidChart's com.github.mikephil.charting.components.ComponentBase (no registry
// here serves the library; it is a renderer): the on/off switch and text style the chart factories
// set on the legend, description, axes and limit lines (`isEnabled = `, `textColor = `,
// `textSize = `).
package com.github.mikephil.charting.components;

public abstract class ComponentBase {
    private boolean enabled = true;
    private int textColor = 0xFF000000;
    private float textSize = 10f;

    public boolean isEnabled() { return enabled; }

    public void setEnabled(boolean enabled) { this.enabled = enabled; }

    public int getTextColor() { return textColor; }

    public void setTextColor(int color) { this.textColor = color; }

    public float getTextSize() { return textSize; }

    public void setTextSize(float size) { this.textSize = size; }
}
