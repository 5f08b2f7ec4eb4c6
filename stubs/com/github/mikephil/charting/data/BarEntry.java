// Stand-in for MPAndroidChart's BarEntry (MPAndroidChart is not served here).
package com.github.mikephil.charting.data;

public class BarEntry extends Entry {
    public BarEntry(float x, float y) {
        super(x, y);
    }
}
