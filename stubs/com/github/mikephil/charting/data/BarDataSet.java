// Stand-in for MPAndroidChart's BarDataSet (MPAndroidChart is not served here).
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import java.util.List;

/**
 * Border color, width fixed here; library has setters.
 */
public class BarDataSet extends DataSet<BarEntry> implements IBarDataSet {
    public BarDataSet(List<BarEntry> values, String label) {
        super(values, label);
    }

    @Override
    public int getBarBorderColor() {
        return android.graphics.Color.BLACK;
    }

    @Override
    public float getBarBorderWidth() {
        return 0f;
    }
}
