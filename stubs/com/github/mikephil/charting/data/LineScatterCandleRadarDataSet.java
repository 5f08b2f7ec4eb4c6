// Stand-in for MPAndroidChart's LineScatterCandleRadarDataSet (MPAndroidChart is not served here): highlight lines.
package com.github.mikephil.charting.data;

import java.util.List;

/**
 * Unlike the library class, no getters, highlight width or dash here.
 */
public abstract class LineScatterCandleRadarDataSet<T extends Entry> extends DataSet<T> {
    private boolean drawHorizontalHighlightIndicator = true;
    private boolean drawVerticalHighlightIndicator = true;

    LineScatterCandleRadarDataSet(List<T> values, String label) {
        super(values, label);
    }

    public void setDrawHorizontalHighlightIndicator(boolean enabled) {
        drawHorizontalHighlightIndicator = enabled;
    }

    public void setDrawVerticalHighlightIndicator(boolean enabled) {
        drawVerticalHighlightIndicator = enabled;
    }
}
