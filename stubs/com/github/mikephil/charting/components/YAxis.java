// Stand-in for MPAndroidChart's YAxis (MPAndroidChart is not served here).
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
    public enum AxisDependency { LEFT, RIGHT }

    private final AxisDependency dependency;
    private boolean drawZeroLine;

    public YAxis(AxisDependency dependency) {
        this.dependency = dependency;
    }

    public AxisDependency getAxisDependency() {
        return dependency;
    }

    public void setDrawZeroLine(boolean enabled) {
        drawZeroLine = enabled;
    }

    public boolean isDrawZeroLineEnabled() {
        return drawZeroLine;
    }

    /**
     * This is fixed in this stub, unlike MPAndroidChart, where setSpaceBottom can change its 10
     * percent default.
     */
    @Override
    protected float spaceBottom() {
        return 0.1f;
    }

    @Override
    protected float spaceTop() {
        return 0.1f;
    }
}
