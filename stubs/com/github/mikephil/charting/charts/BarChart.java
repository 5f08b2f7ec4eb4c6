// Stand-in for MPAndroidChart's BarChart (MPAndroidChart is not served here).
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider;
import com.github.mikephil.charting.renderer.BarChartRenderer;

public class BarChart extends BarLineChartBase<BarData> implements BarDataProvider {
    private boolean fitBars;

    public BarChart(Context context) {
        super(context);
        mRenderer = new BarChartRenderer(this, mAnimator, mViewPortHandler);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRenderer = new BarChartRenderer(this, mAnimator, mViewPortHandler);
    }

    @Override
    public BarData getBarData() {
        return mData;
    }

    /** Widens the x range by half a bar on each side so no bar is cut. */
    public void setFitBars(boolean enabled) {
        fitBars = enabled;
        notifyDataSetChanged();
    }

    @Override
    protected float xPadding() {
        return fitBars && mData != null ? mData.getBarWidth() / 2f : 0f;
    }

    @Override
    protected boolean includeZero() {
        return true;
    }
}
