// Stand-in for MPAndroidChart's AxisBase (MPAndroidChart is not served here): range, labels, grid and limit lines of an axis.
package com.github.mikephil.charting.components;

import android.graphics.Color;
import android.graphics.DashPathEffect;
import com.github.mikephil.charting.formatter.ValueFormatter;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds one axis's range, labels, grid and limit lines, and works out its range and label
 * positions for the chart to draw.
 */
public abstract class AxisBase extends ComponentBase {
    private ValueFormatter valueFormatter;
    private int gridColor = Color.GRAY;
    private int axisLineColor = Color.GRAY;
    private boolean drawGridLines = true;
    private boolean drawAxisLine = true;
    private boolean drawLabels = true;
    private int labelCount = 6;
    private boolean forceLabels;
    private float granularity = 1f;
    private boolean granularityEnabled;
    private DashPathEffect gridDashPathEffect;
    private final List<LimitLine> limitLines = new ArrayList<>();
    private boolean customAxisMin;
    private boolean customAxisMax;
    protected float mAxisMinimum;
    protected float mAxisMaximum;

    public void setValueFormatter(ValueFormatter formatter) {
        valueFormatter = formatter;
    }

    public ValueFormatter getValueFormatter() {
        // With no formatter set, labels show whole numbers without a decimal point and other
        // values in Float's own text form. MPAndroidChart's default axis formatter instead picks a
        // fixed number of decimals from the label spacing.
        if (valueFormatter == null) {
            valueFormatter = new ValueFormatter() {
                @Override
                public String getFormattedValue(float value) {
                    return value == (long) value ? String.valueOf((long) value) : String.valueOf(value);
                }
            };
        }
        return valueFormatter;
    }

    public void setGridColor(int color) {
        gridColor = color;
    }

    public int getGridColor() {
        return gridColor;
    }

    public void setAxisLineColor(int color) {
        axisLineColor = color;
    }

    public int getAxisLineColor() {
        return axisLineColor;
    }

    public void setDrawGridLines(boolean enabled) {
        drawGridLines = enabled;
    }

    public boolean isDrawGridLinesEnabled() {
        return drawGridLines;
    }

    public void setDrawAxisLine(boolean enabled) {
        drawAxisLine = enabled;
    }

    public boolean isDrawAxisLineEnabled() {
        return drawAxisLine;
    }

    public void setDrawLabels(boolean enabled) {
        drawLabels = enabled;
    }

    public boolean isDrawLabelsEnabled() {
        return drawLabels;
    }

    public void setLabelCount(int count) {
        setLabelCount(count, false);
    }

    public void setLabelCount(int count, boolean force) {
        labelCount = Math.max(2, Math.min(25, count));
        forceLabels = force;
    }

    public void setGranularity(float granularity) {
        this.granularity = granularity;
        granularityEnabled = true;
    }

    public float getGranularity() {
        return granularity;
    }

    public void setGranularityEnabled(boolean enabled) {
        granularityEnabled = enabled;
    }

    public void enableGridDashedLine(float lineLength, float spaceLength, float phase) {
        gridDashPathEffect = new DashPathEffect(new float[]{lineLength, spaceLength}, phase);
    }

    public DashPathEffect getGridDashPathEffect() {
        return gridDashPathEffect;
    }

    public void addLimitLine(LimitLine line) {
        limitLines.add(line);
    }

    public void removeAllLimitLines() {
        limitLines.clear();
    }

    public List<LimitLine> getLimitLines() {
        return limitLines;
    }

    public void setAxisMinimum(float min) {
        customAxisMin = true;
        mAxisMinimum = min;
    }

    public float getAxisMinimum() {
        return mAxisMinimum;
    }

    public void setAxisMaximum(float max) {
        customAxisMax = true;
        mAxisMaximum = max;
    }

    public float getAxisMaximum() {
        return mAxisMaximum;
    }

    /** Sets the range from the data's range, leaving a set minimum or maximum as it is. */
    public void calculate(float dataMin, float dataMax) {
        float min = customAxisMin ? mAxisMinimum : dataMin;
        float max = customAxisMax ? mAxisMaximum : dataMax;
        if (min == max) {
            max += 1f;
            min -= 1f;
        }
        float range = Math.abs(max - min);
        if (!customAxisMin) min -= range * spaceBottom();
        if (!customAxisMax) max += range * spaceTop();
        mAxisMinimum = min;
        mAxisMaximum = max;
    }

    /** Share of the range added below the data. */
    protected float spaceBottom() {
        return 0f;
    }

    /** Share of the range added above the data. */
    protected float spaceTop() {
        return 0f;
    }

    /** The label positions from min to max. */
    public float[] labelValues(float min, float max) {
        if (forceLabels) {
            float[] values = new float[labelCount];
            for (int i = 0; i < labelCount; i++) values[i] = min + (max - min) * i / (labelCount - 1);
            return values;
        }
        double range = Math.abs(max - min);
        if (range == 0 || Double.isInfinite(range) || Double.isNaN(range)) return new float[]{min};
        double interval = range / labelCount;
        double magnitude = Math.pow(10, Math.floor(Math.log10(interval)));
        double step = interval / magnitude;
        interval = (step > 5 ? 10 : step > 2 ? 5 : step > 1 ? 2 : 1) * magnitude;
        if (granularityEnabled && interval < granularity) interval = granularity;
        double first = Math.ceil(min / interval) * interval;
        List<Float> values = new ArrayList<>();
        for (double v = first; v <= max + interval * 1e-6 && values.size() < 100; v += interval) values.add((float) v);
        float[] result = new float[values.size()];
        for (int i = 0; i < result.length; i++) result[i] = values.get(i);
        return result;
    }
}
