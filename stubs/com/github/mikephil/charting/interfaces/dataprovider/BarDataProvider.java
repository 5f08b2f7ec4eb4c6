// Stand-in for MPAndroidChart's BarDataProvider (MPAndroidChart is not served here).
package com.github.mikephil.charting.interfaces.dataprovider;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.utils.Transformer;

public interface BarDataProvider {
    Transformer getTransformer(YAxis.AxisDependency axis);

    BarData getBarData();
}
