// Stand-in for MPAndroidChart's LineDataSet (MPAndroidChart is not served here): line mode, circles, dashes.
package com.github.mikephil.charting.data;

import android.graphics.Color;
import android.graphics.DashPathEffect;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import java.util.ArrayList;
import java.util.List;

public class LineDataSet extends LineRadarDataSet<Entry> implements ILineDataSet {
    public enum Mode { LINEAR, STEPPED, CUBIC_BEZIER, HORIZONTAL_BEZIER }

    private Mode mode = Mode.LINEAR;
    private List<Integer> circleColors = new ArrayList<>();
    private int circleHoleColor = Color.WHITE;
    private float circleRadius = dp(8f);
    private float circleHoleRadius = dp(4f);
    private float cubicIntensity = 0.2f;
    private boolean drawCircles = true;
    private boolean drawCircleHole = true;
    private DashPathEffect dashPathEffect;

    public LineDataSet(List<Entry> values, String label) {
        super(values, label);
        circleColors.add(Color.rgb(140, 234, 255));
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public Mode getMode() {
        return mode;
    }

    public void setCircleColor(int color) {
        circleColors = new ArrayList<>();
        circleColors.add(color);
    }

    public void setCircleColors(List<Integer> colors) {
        circleColors = new ArrayList<>(colors);
    }

    public List<Integer> getCircleColors() {
        return circleColors;
    }

    @Override
    public int getCircleColor(int index) {
        // This stub wraps the index and gives transparent for an empty list, unlike
        // MPAndroidChart, which reads the index as given.
        return circleColors.isEmpty() ? Color.TRANSPARENT : circleColors.get(index % circleColors.size());
    }

    public void setCircleHoleColor(int color) {
        circleHoleColor = color;
    }

    @Override
    public int getCircleHoleColor() {
        return circleHoleColor;
    }

    /** Radius in dp, as the library takes it. */
    public void setCircleRadius(float radius) {
        // Any radius is accepted in this stub, unlike MPAndroidChart, which ignores radii below 1
        // and logs an error.
        circleRadius = dp(radius);
    }

    @Override
    public float getCircleRadius() {
        return circleRadius;
    }

    /** Radius in dp, as the library takes it. */
    public void setCircleHoleRadius(float radius) {
        // Any radius is accepted in this stub, unlike MPAndroidChart, which ignores hole radii
        // below 0.5 and logs an error.
        circleHoleRadius = dp(radius);
    }

    @Override
    public float getCircleHoleRadius() {
        return circleHoleRadius;
    }

    /** Kept only: the stand-in draws every mode as straight segments. */
    public void setCubicIntensity(float intensity) {
        cubicIntensity = Math.max(0.05f, Math.min(1f, intensity));
    }

    public void setDrawCircles(boolean enabled) {
        drawCircles = enabled;
    }

    @Override
    public boolean isDrawCirclesEnabled() {
        return drawCircles;
    }

    @Override
    public boolean isDrawCircleHoleEnabled() {
        return drawCircleHole;
    }

    public void enableDashedLine(float lineLength, float spaceLength, float phase) {
        dashPathEffect = new DashPathEffect(new float[]{lineLength, spaceLength}, phase);
    }

    @Override
    public DashPathEffect getDashPathEffect() {
        return dashPathEffect;
    }
}
