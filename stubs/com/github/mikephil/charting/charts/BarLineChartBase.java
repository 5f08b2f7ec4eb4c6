// Stand-in for MPAndroidChart's BarLineChartBase (MPAndroidChart is not served here): draws axes, grid,
// limit lines, the data (through the renderer), legend and the marker of the tapped entry; a
// visible x range can be dragged sideways. No zoom.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.utils.Transformer;

/**
 * Lays out and paints the whole chart on each onDraw. It recomputes the axes from the data, clamps
 * the visible x range, sizes the content rectangle around labels and legend, and sets up both
 * transformers before anything is painted. Touch can drag the visible range sideways or toggle the
 * highlight on a tap. The scale, pinch-zoom and double-tap-zoom flags are only stored and nothing
 * here reads them, unlike MPAndroidChart, where they switch those zoom gestures on or off.
 */
public abstract class BarLineChartBase<T extends ChartData<? extends IDataSet<? extends Entry>>> extends Chart<T> {
    protected final YAxis mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    protected final YAxis mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    private final Transformer leftTransformer = new Transformer(mViewPortHandler);
    private final Transformer rightTransformer = new Transformer(mViewPortHandler);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean scaleXEnabled = true;
    private boolean scaleYEnabled = true;
    private boolean dragEnabled = true;
    private boolean pinchZoom;
    private boolean doubleTapToZoomEnabled = true;
    private boolean drawGridBackground;
    private OnChartGestureListener gestureListener;
    private float visibleXRangeMinimum = Float.NaN;
    private float visibleXRangeMaximum = Float.NaN;
    private float viewLeft = Float.NaN;
    private float viewWidth = 1f;
    private float lastTouchX;
    private float downX;
    private boolean dragging;

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public Transformer getTransformer(YAxis.AxisDependency which) {
        return which == YAxis.AxisDependency.RIGHT ? rightTransformer : leftTransformer;
    }

    public void setScaleEnabled(boolean enabled) {
        scaleXEnabled = enabled;
        scaleYEnabled = enabled;
    }

    public void setScaleYEnabled(boolean enabled) {
        scaleYEnabled = enabled;
    }

    public boolean isScaleYEnabled() {
        return scaleYEnabled;
    }

    public void setDragEnabled(boolean enabled) {
        dragEnabled = enabled;
    }

    public boolean isDragEnabled() {
        return dragEnabled;
    }

    public void setPinchZoom(boolean enabled) {
        pinchZoom = enabled;
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
        doubleTapToZoomEnabled = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
    }

    /**
     * Only onChartTranslate and onChartSingleTapped are ever called on this listener here.
     * MPAndroidChart also reports gesture start and end, long presses, double taps, flings and
     * scaling.
     */
    public void setOnChartGestureListener(OnChartGestureListener listener) {
        gestureListener = listener;
    }

    /** Shows between minXRange and maxXRange x units at a time. */
    public void setVisibleXRange(float minXRange, float maxXRange) {
        visibleXRangeMinimum = minXRange;
        visibleXRangeMaximum = maxXRange;
        invalidate();
    }

    /** Puts the left edge of the visible range at x (as far as the data reaches). */
    public void moveViewToX(float xValue) {
        viewLeft = xValue;
        invalidate();
    }

    public float getLowestVisibleX() {
        updateViewport();
        return viewLeft;
    }

    public float getHighestVisibleX() {
        updateViewport();
        return viewLeft + viewWidth;
    }

    /** Half a bar for bar charts that fit their bars. */
    protected float xPadding() {
        return 0f;
    }

    /** Bars grow from zero, so bar charts keep zero in range. */
    protected boolean includeZero() {
        return false;
    }

    @Override
    public void notifyDataSetChanged() {
        if (mData == null || !mData.hasEntries()) return;
        mXAxis.calculate(mData.getXMin() - xPadding(), mData.getXMax() + xPadding());
        calculateY(mAxisLeft, YAxis.AxisDependency.LEFT, YAxis.AxisDependency.RIGHT);
        calculateY(mAxisRight, YAxis.AxisDependency.RIGHT, YAxis.AxisDependency.LEFT);
    }

    private void calculateY(YAxis axis, YAxis.AxisDependency own, YAxis.AxisDependency other) {
        float min = mData.getYMin(own);
        float max = mData.getYMax(own);
        if (min > max) {
            min = mData.getYMin(other);
            max = mData.getYMax(other);
        }
        if (includeZero()) {
            min = Math.min(min, 0f);
            max = Math.max(max, 0f);
        }
        axis.calculate(min, max);
    }

    private void updateViewport() {
        float full = mXAxis.getAxisMaximum() - mXAxis.getAxisMinimum();
        viewWidth = full;
        if (!Float.isNaN(visibleXRangeMaximum) && visibleXRangeMaximum > 0f) viewWidth = Math.min(full, visibleXRangeMaximum);
        if (!Float.isNaN(visibleXRangeMinimum) && visibleXRangeMinimum > 0f) viewWidth = Math.max(viewWidth, Math.min(full, visibleXRangeMinimum));
        if (viewWidth <= 0f) viewWidth = 1f;
        float left = Float.isNaN(viewLeft) ? mXAxis.getAxisMinimum() : viewLeft;
        viewLeft = Math.max(mXAxis.getAxisMinimum(), Math.min(left, mXAxis.getAxisMaximum() - viewWidth));
    }

    private float dp(float v) {
        return v * getResources().getDisplayMetrics().density;
    }

    private void style(AxisBase axis) {
        paint.setStyle(Paint.Style.FILL);
        paint.setPathEffect(null);
        paint.setTextSize(axis.getTextSize());
        paint.setColor(axis.getTextColor());
        paint.setTypeface(axis.getTypeface());
    }

    private String label(AxisBase axis, float value) {
        return axis.getValueFormatter().getAxisLabel(value, axis);
    }

    private boolean showsLabels(AxisBase axis) {
        return axis.isEnabled() && axis.isDrawLabelsEnabled();
    }

    private float yLabelWidth(YAxis axis) {
        if (!showsLabels(axis)) return dp(5f);
        style(axis);
        float width = 0f;
        for (float v : axis.labelValues(axis.getAxisMinimum(), axis.getAxisMaximum())) {
            width = Math.max(width, paint.measureText(label(axis, v)));
        }
        return width + dp(10f);
    }

    private boolean hasLegend() {
        if (!mLegend.isEnabled() || mLegend.getForm() == Legend.LegendForm.NONE) return false;
        for (IDataSet<?> set : mData.getDataSets()) if (set != null && set.getLabel() != null && !set.getLabel().isEmpty()) return true;
        return false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mData == null || !mData.hasEntries()) {
            paint.setColor(Color.rgb(247, 189, 51));
            paint.setTextSize(dp(12f));
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText("No chart data available.", getWidth() / 2f, getHeight() / 2f, paint);
            paint.setTextAlign(Paint.Align.LEFT);
            return;
        }
        notifyDataSetChanged();
        updateViewport();

        float legendHeight = hasLegend() ? mLegend.getTextSize() * 1.8f : 0f;
        boolean legendTop = mLegend.getVerticalAlignment() == Legend.LegendVerticalAlignment.TOP;
        float xLabelHeight = 0f;
        float[] xValues = mXAxis.labelValues(viewLeft, viewLeft + viewWidth);
        if (showsLabels(mXAxis)) {
            style(mXAxis);
            float width = 0f;
            for (float v : xValues) width = Math.max(width, paint.measureText(label(mXAxis, v)));
            double angle = Math.toRadians(mXAxis.getLabelRotationAngle());
            float height = paint.getFontSpacing();
            xLabelHeight = (float) (Math.abs(width * Math.sin(angle)) + Math.abs(height * Math.cos(angle))) + dp(5f);
        }
        boolean xTop = mXAxis.getPosition() == XAxis.XAxisPosition.TOP;
        float left = mAxisLeft.isEnabled() ? yLabelWidth(mAxisLeft) : dp(5f);
        float right = mAxisRight.isEnabled() ? yLabelWidth(mAxisRight) : dp(5f);
        float top = dp(5f + getExtraTopOffset()) + (legendTop ? legendHeight : 0f) + (xTop ? xLabelHeight : 0f);
        float bottom = dp(5f + getExtraBottomOffset()) + (legendTop ? 0f : legendHeight) + (xTop ? 0f : xLabelHeight);
        mViewPortHandler.setContentRect(left, top, Math.max(left + 1f, getWidth() - right), Math.max(top + 1f, getHeight() - bottom));
        RectF content = mViewPortHandler.getContentRect();
        prepare(leftTransformer, mAxisLeft);
        prepare(rightTransformer, mAxisRight);

        if (drawGridBackground) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(content, paint);
        }
        // Horizontal grid lines come from a single y axis: the left one, or the right one when the
        // left is disabled. MPAndroidChart draws the grid lines of each enabled y axis.
        YAxis yGridAxis = mAxisLeft.isEnabled() ? mAxisLeft : mAxisRight;
        Transformer yTransformer = getTransformer(yGridAxis.getAxisDependency());
        float[] yValues = yGridAxis.labelValues(yGridAxis.getAxisMinimum(), yGridAxis.getAxisMaximum());
        drawGrid(canvas, content, xValues, yGridAxis, yTransformer, yValues);
        drawLimitLines(canvas, content, mAxisLeft, leftTransformer);
        drawLimitLines(canvas, content, mAxisRight, rightTransformer);
        if (mRenderer != null) mRenderer.drawData(canvas);
        drawAxisLines(canvas, content, xTop);
        drawLabels(canvas, content, xValues, xTop);
        if (hasLegend()) drawLegend(canvas, content, legendTop, legendHeight, xTop ? 0f : xLabelHeight);
        drawMarker(canvas);
    }

    private void prepare(Transformer transformer, YAxis axis) {
        transformer.prepareMatrixValuePx(viewLeft, viewWidth, axis.getAxisMaximum() - axis.getAxisMinimum(), axis.getAxisMinimum());
    }

    private float xPixel(float x) {
        float[] pts = {x, 0f};
        leftTransformer.pointValuesToPixel(pts);
        return pts[0];
    }

    private float yPixel(Transformer transformer, float y) {
        float[] pts = {0f, y};
        transformer.pointValuesToPixel(pts);
        return pts[1];
    }

    private void drawGrid(Canvas canvas, RectF content, float[] xValues, YAxis yAxis, Transformer yTransformer, float[] yValues) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(dp(1f));
        if (mXAxis.isEnabled() && mXAxis.isDrawGridLinesEnabled()) {
            paint.setColor(mXAxis.getGridColor());
            paint.setPathEffect(mXAxis.getGridDashPathEffect());
            for (float v : xValues) {
                float px = xPixel(v);
                canvas.drawLine(px, content.top, px, content.bottom, paint);
            }
        }
        if (yAxis.isEnabled() && yAxis.isDrawGridLinesEnabled()) {
            paint.setColor(yAxis.getGridColor());
            paint.setPathEffect(yAxis.getGridDashPathEffect());
            for (float v : yValues) {
                float py = yPixel(yTransformer, v);
                canvas.drawLine(content.left, py, content.right, py, paint);
            }
        }
        paint.setPathEffect(null);
        if (yAxis.isEnabled() && yAxis.isDrawZeroLineEnabled()) {
            paint.setColor(Color.GRAY);
            float py = yPixel(yTransformer, 0f);
            canvas.drawLine(content.left, py, content.right, py, paint);
        }
    }

    private void drawLimitLines(Canvas canvas, RectF content, YAxis axis, Transformer transformer) {
        for (LimitLine line : axis.getLimitLines()) {
            if (!line.isEnabled()) continue;
            float py = yPixel(transformer, line.getLimit());
            if (py < content.top || py > content.bottom) continue;
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(line.getLineWidth());
            paint.setColor(line.getLineColor());
            paint.setPathEffect(line.getDashPathEffect());
            canvas.drawLine(content.left, py, content.right, py, paint);
            paint.setPathEffect(null);
            if (line.getLabel() == null || line.getLabel().isEmpty()) continue;
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(line.getTextColor());
            paint.setTextSize(line.getTextSize());
            paint.setTypeface(line.getTypeface());
            LimitLine.LimitLabelPosition position = line.getLabelPosition();
            boolean leftSide = position == LimitLine.LimitLabelPosition.LEFT_TOP || position == LimitLine.LimitLabelPosition.LEFT_BOTTOM;
            boolean above = position == LimitLine.LimitLabelPosition.LEFT_TOP || position == LimitLine.LimitLabelPosition.RIGHT_TOP;
            paint.setTextAlign(leftSide ? Paint.Align.LEFT : Paint.Align.RIGHT);
            float x = leftSide ? content.left + dp(4f) : content.right - dp(4f);
            float y = above ? py - line.getLineWidth() - dp(2f) : py + line.getLineWidth() + paint.getTextSize();
            canvas.drawText(line.getLabel(), x, y, paint);
            paint.setTextAlign(Paint.Align.LEFT);
        }
    }

    private void drawAxisLines(Canvas canvas, RectF content, boolean xTop) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(dp(1f));
        if (mXAxis.isEnabled() && mXAxis.isDrawAxisLineEnabled()) {
            paint.setColor(mXAxis.getAxisLineColor());
            float y = xTop ? content.top : content.bottom;
            canvas.drawLine(content.left, y, content.right, y, paint);
        }
        if (mAxisLeft.isEnabled() && mAxisLeft.isDrawAxisLineEnabled()) {
            paint.setColor(mAxisLeft.getAxisLineColor());
            canvas.drawLine(content.left, content.top, content.left, content.bottom, paint);
        }
        if (mAxisRight.isEnabled() && mAxisRight.isDrawAxisLineEnabled()) {
            paint.setColor(mAxisRight.getAxisLineColor());
            canvas.drawLine(content.right, content.top, content.right, content.bottom, paint);
        }
    }

    private void drawLabels(Canvas canvas, RectF content, float[] xValues, boolean xTop) {
        if (showsLabels(mXAxis)) {
            style(mXAxis);
            float angle = mXAxis.getLabelRotationAngle();
            paint.setTextAlign(angle == 0f ? Paint.Align.CENTER : xTop ? Paint.Align.LEFT : Paint.Align.RIGHT);
            float y = xTop ? content.top - dp(5f) : content.bottom + dp(5f) + paint.getTextSize();
            for (float v : xValues) {
                float px = xPixel(v);
                int saved = canvas.save();
                canvas.rotate(angle, px, y - paint.getTextSize() / 2f);
                canvas.drawText(label(mXAxis, v), px, y, paint);
                canvas.restoreToCount(saved);
            }
        }
        drawYLabels(canvas, content, mAxisLeft, leftTransformer, true);
        drawYLabels(canvas, content, mAxisRight, rightTransformer, false);
        paint.setTextAlign(Paint.Align.LEFT);
    }

    private void drawYLabels(Canvas canvas, RectF content, YAxis axis, Transformer transformer, boolean leftSide) {
        if (!showsLabels(axis)) return;
        style(axis);
        paint.setTextAlign(leftSide ? Paint.Align.RIGHT : Paint.Align.LEFT);
        float x = leftSide ? content.left - dp(5f) : content.right + dp(5f);
        for (float v : axis.labelValues(axis.getAxisMinimum(), axis.getAxisMaximum())) {
            canvas.drawText(label(axis, v), x, yPixel(transformer, v) + paint.getTextSize() / 3f, paint);
        }
    }

    private void drawLegend(Canvas canvas, RectF content, boolean top, float height, float xLabelHeight) {
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(mLegend.getTextSize());
        paint.setTypeface(mLegend.getTypeface());
        float form = mLegend.getTextSize() * 0.8f;
        float gap = dp(8f);
        float total = 0f;
        for (IDataSet<?> set : mData.getDataSets()) {
            if (set != null && set.getLabel() != null && !set.getLabel().isEmpty()) total += form + gap / 2f + paint.measureText(set.getLabel()) + gap;
        }
        float x;
        switch (mLegend.getHorizontalAlignment()) {
            case RIGHT: x = getWidth() - total; break;
            case CENTER: x = (getWidth() - total) / 2f; break;
            default: x = content.left;
        }
        float centerY = top ? content.top - height / 2f : content.bottom + xLabelHeight + height / 2f;
        for (IDataSet<?> set : mData.getDataSets()) {
            if (set == null || set.getLabel() == null || set.getLabel().isEmpty()) continue;
            paint.setColor(set.getColor());
            if (mLegend.getForm() == Legend.LegendForm.CIRCLE) {
                canvas.drawCircle(x + form / 2f, centerY, form / 2f, paint);
            } else if (mLegend.getForm() == Legend.LegendForm.LINE) {
                canvas.drawRect(x, centerY - dp(1f), x + form, centerY + dp(1f), paint);
            } else if (mLegend.getForm() != Legend.LegendForm.EMPTY) {
                canvas.drawRect(x, centerY - form / 2f, x + form, centerY + form / 2f, paint);
            }
            x += form + gap / 2f;
            paint.setColor(mLegend.getTextColor());
            canvas.drawText(set.getLabel(), x, centerY + paint.getTextSize() / 3f, paint);
            x += paint.measureText(set.getLabel()) + gap;
        }
    }

    private void drawMarker(Canvas canvas) {
        if (mMarker == null || mHighlight == null) return;
        IDataSet<? extends Entry> set = mData.getDataSetByIndex(mHighlight.getDataSetIndex());
        if (set == null || !set.isVisible()) return;
        for (int i = 0; i < set.getEntryCount(); i++) {
            Entry e = set.getEntryForIndex(i);
            if (e.getX() != mHighlight.getX() || e.getY() != mHighlight.getY()) continue;
            float[] pts = {e.getX(), e.getY()};
            getTransformer(set.getAxisDependency()).pointValuesToPixel(pts);
            if (!mViewPortHandler.getContentRect().contains(pts[0], pts[1]) && pts[0] != mViewPortHandler.getContentRect().right) return;
            mMarker.refreshContent(e, mHighlight);
            mMarker.draw(canvas, pts[0], pts[1]);
            return;
        }
    }

    /** The entry nearest to a tap, among the visible data sets that can be highlighted. */
    private Highlight highlightAt(float px, float py) {
        Highlight best = null;
        float bestDistance = dp(500f);
        for (int s = 0; s < mData.getDataSetCount(); s++) {
            IDataSet<? extends Entry> set = mData.getDataSetByIndex(s);
            if (set == null || !set.isVisible() || !set.isHighlightEnabled()) continue;
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                float[] pts = {e.getX(), e.getY()};
                getTransformer(set.getAxisDependency()).pointValuesToPixel(pts);
                float distance = (float) Math.hypot(pts[0] - px, pts[1] - py);
                if (distance < bestDistance) {
                    bestDistance = distance;
                    best = new Highlight(e.getX(), e.getY(), s);
                }
            }
        }
        return best;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mTouchEnabled || mData == null || !mData.hasEntries()) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchX = downX = event.getX();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - lastTouchX;
                lastTouchX = event.getX();
                if (Math.abs(event.getX() - downX) > dp(8f)) dragging = true;
                float full = mXAxis.getAxisMaximum() - mXAxis.getAxisMinimum();
                if (dragging && dragEnabled && viewWidth < full) {
                    viewLeft -= dx / mViewPortHandler.getContentRect().width() * viewWidth;
                    updateViewport();
                    invalidate();
                    if (gestureListener != null) gestureListener.onChartTranslate(event, dx, 0f);
                }
                return true;
            // A drag stops as soon as the finger lifts. MPAndroidChart keeps the chart moving
            // after a drag and slows it using the drag deceleration friction.
            case MotionEvent.ACTION_UP:
                if (!dragging) {
                    Highlight h = highlightAt(event.getX(), event.getY());
                    boolean same = h != null && mHighlight != null && h.getX() == mHighlight.getX()
                            && h.getY() == mHighlight.getY() && h.getDataSetIndex() == mHighlight.getDataSetIndex();
                    highlightValue(same ? null : h);
                    if (gestureListener != null) gestureListener.onChartSingleTapped(event);
                    performClick();
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
