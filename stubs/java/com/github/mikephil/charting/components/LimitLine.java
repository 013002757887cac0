// Stand-in for MPAndroidChart's com.github.mikephil.charting.components.LimitLine (no registry here
// serves the library; it is a renderer): a marker line at a value on an axis with a label, as the
// chart factories build the "now" and average lines. The dash pattern is purely visual and ignored.
package com.github.mikephil.charting.components;

public class LimitLine extends ComponentBase {
    public enum LimitLabelPosition { LEFT_TOP, RIGHT_TOP }

    private final float limit;
    private final String label;
    private float lineWidth = 1f;
    private int lineColor = 0xFF000000;
    private LimitLabelPosition labelPosition = LimitLabelPosition.RIGHT_TOP;

    public LimitLine(float limit, String label) {
        this.limit = limit;
        this.label = label;
    }

    public float getLimit() { return limit; }

    public String getLabel() { return label; }

    public float getLineWidth() { return lineWidth; }

    public void setLineWidth(float width) { this.lineWidth = width; }

    public int getLineColor() { return lineColor; }

    public void setLineColor(int color) { this.lineColor = color; }

    public LimitLabelPosition getLabelPosition() { return labelPosition; }

    public void setLabelPosition(LimitLabelPosition position) { this.labelPosition = position; }

    public void enableDashedLine(float lineLength, float spaceLength, float phase) { }
}
