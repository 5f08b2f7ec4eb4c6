// Stand-in for MPAndroidChart's ChartData (MPAndroidChart is not served here): the data sets of a chart.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class ChartData<T extends IDataSet<? extends Entry>> {
    protected final List<T> mDataSets;

    ChartData(List<? extends T> dataSets) {
        // This stub copies the list, so later changes to the caller's list do not reach the chart,
        // unlike MPAndroidChart, which holds that list itself.
        mDataSets = new ArrayList<>(dataSets);
        notifyDataChanged();
    }

    @SafeVarargs
    ChartData(T... dataSets) {
        this(Arrays.asList(dataSets));
    }

    public List<T> getDataSets() {
        return mDataSets;
    }

    public int getDataSetCount() {
        return mDataSets.size();
    }

    public T getDataSetByIndex(int index) {
        return index < 0 || index >= mDataSets.size() ? null : mDataSets.get(index);
    }

    public void addDataSet(T dataSet) {
        if (dataSet == null) return;
        mDataSets.add(dataSet);
        dataSet.calcMinMax();
    }

    /** Recomputes each data set's ranges after its entries changed. */
    public void notifyDataChanged() {
        for (T set : mDataSets) {
            if (set != null) set.calcMinMax();
        }
    }

    public float getXMin() {
        float min = Float.MAX_VALUE;
        for (T set : nonEmpty()) min = Math.min(min, set.getXMin());
        return min;
    }

    public float getXMax() {
        float max = -Float.MAX_VALUE;
        for (T set : nonEmpty()) max = Math.max(max, set.getXMax());
        return max;
    }

    public float getYMin(YAxis.AxisDependency axis) {
        // With no non-empty set on this axis, this stub returns Float.MAX_VALUE, unlike
        // MPAndroidChart, which falls back to the other axis's minimum.
        float min = Float.MAX_VALUE;
        for (T set : nonEmpty()) if (set.getAxisDependency() == axis) min = Math.min(min, set.getYMin());
        return min;
    }

    public float getYMax(YAxis.AxisDependency axis) {
        float max = -Float.MAX_VALUE;
        for (T set : nonEmpty()) if (set.getAxisDependency() == axis) max = Math.max(max, set.getYMax());
        return max;
    }

    /** Whether any data set has an entry. */
    public boolean hasEntries() {
        return !nonEmpty().isEmpty();
    }

    private List<T> nonEmpty() {
        List<T> sets = new ArrayList<>();
        for (T set : mDataSets) if (set != null && set.getEntryCount() > 0) sets.add(set);
        return sets;
    }
}
