// Stand-in for MPAndroidChart's Transformer (MPAndroidChart is not served here): maps values to pixels
// of the content area, linearly.
package com.github.mikephil.charting.utils;

import android.graphics.RectF;

/**
 * Maps values linearly onto the content rectangle, with y growing downward; unlike MPAndroidChart,
 * no zoom, pan or offset matrices apply.
 */
public class Transformer {
    private final ViewPortHandler viewPortHandler;
    private float xMin, xRange = 1f, yMin, yRange = 1f;

    public Transformer(ViewPortHandler viewPortHandler) {
        this.viewPortHandler = viewPortHandler;
    }

    public void prepareMatrixValuePx(float xChartMin, float deltaX, float deltaY, float yChartMin) {
        xMin = xChartMin;
        xRange = deltaX == 0f ? 1f : deltaX;
        yMin = yChartMin;
        yRange = deltaY == 0f ? 1f : deltaY;
    }

    public void pointValuesToPixel(float[] pts) {
        RectF r = viewPortHandler.getContentRect();
        for (int i = 0; i + 1 < pts.length; i += 2) {
            pts[i] = r.left + (pts[i] - xMin) / xRange * r.width();
            pts[i + 1] = r.bottom - (pts[i + 1] - yMin) / yRange * r.height();
        }
    }

    public void rectValueToPixel(RectF rect) {
        float[] pts = {rect.left, rect.top, rect.right, rect.bottom};
        pointValuesToPixel(pts);
        rect.set(pts[0], pts[1], pts[2], pts[3]);
        rect.sort();
    }
}
