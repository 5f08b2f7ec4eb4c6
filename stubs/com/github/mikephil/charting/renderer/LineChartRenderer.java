// Stand-in for MPAndroidChart's LineChartRenderer (MPAndroidChart is not served here): each data set as
// straight segments, with optional fill below and circles at the entries.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Draws each visible, non-empty data set as straight segments clipped to the content area, with an
 * optional fill and with circles at the entries inside that area. Unlike MPAndroidChart, it
 * ignores the data set's cubic or stepped mode and the animator's phase.
 */
public class LineChartRenderer extends DataRenderer {
    private final LineChart chart;

    public LineChartRenderer(LineChart chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        this.chart = chart;
    }

    @Override
    public void drawData(Canvas c) {
        LineData data = chart.getData();
        if (data == null) return;
        for (ILineDataSet set : data.getDataSets()) {
            if (set != null && set.isVisible() && set.getEntryCount() > 0) drawDataSet(c, set);
        }
    }

    private void drawDataSet(Canvas c, ILineDataSet set) {
        Transformer trans = chart.getTransformer(set.getAxisDependency());
        int n = set.getEntryCount();
        float[] pts = new float[n * 2];
        for (int i = 0; i < n; i++) {
            Entry e = set.getEntryForIndex(i);
            pts[2 * i] = e.getX();
            pts[2 * i + 1] = e.getY();
        }
        trans.pointValuesToPixel(pts);
        Path line = new Path();
        for (int i = 0; i < n; i++) {
            if (i == 0) line.moveTo(pts[0], pts[1]); else line.lineTo(pts[2 * i], pts[2 * i + 1]);
        }
        RectF content = mViewPortHandler.getContentRect();
        int saved = c.save();
        c.clipRect(content);
        if (set.isDrawFilledEnabled() && n > 1) {
            Path fill = new Path(line);
            // The fill closes down to the bottom of the content area, whereas MPAndroidChart
            // closes it at the fill formatter's line.
            fill.lineTo(pts[2 * n - 2], content.bottom);
            fill.lineTo(pts[0], content.bottom);
            fill.close();
            int fillSaved = c.save();
            c.clipPath(fill);
            Drawable drawable = set.getFillDrawable();
            if (drawable != null) {
                drawable.setBounds((int) content.left, (int) content.top, (int) content.right, (int) content.bottom);
                drawable.draw(c);
            } else {
                c.drawColor((set.getFillAlpha() << 24) | (set.getFillColor() & 0xffffff));
            }
            c.restoreToCount(fillSaved);
        }
        mRenderPaint.setStyle(Paint.Style.STROKE);
        mRenderPaint.setStrokeWidth(set.getLineWidth());
        mRenderPaint.setColor(set.getColor());
        mRenderPaint.setPathEffect(set.getDashPathEffect());
        c.drawPath(line, mRenderPaint);
        mRenderPaint.setPathEffect(null);
        c.restoreToCount(saved);
        if (set.isDrawCirclesEnabled()) {
            mRenderPaint.setStyle(Paint.Style.FILL);
            for (int i = 0; i < n; i++) {
                if (!content.contains(pts[2 * i], pts[2 * i + 1]) && pts[2 * i] != content.right) continue;
                mRenderPaint.setColor(set.getCircleColor(i));
                c.drawCircle(pts[2 * i], pts[2 * i + 1], set.getCircleRadius(), mRenderPaint);
                if (set.isDrawCircleHoleEnabled() && set.getCircleHoleRadius() < set.getCircleRadius()
                        && (set.getCircleColor(i) >>> 24) != 0) {
                    mRenderPaint.setColor(set.getCircleHoleColor());
                    c.drawCircle(pts[2 * i], pts[2 * i + 1], set.getCircleHoleRadius(), mRenderPaint);
                }
            }
        }
    }
}
