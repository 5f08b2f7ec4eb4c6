// Stand-in for MPAndroidChart's Entry (MPAndroidChart is not served here): one x/y point.
package com.github.mikephil.charting.data;

import android.graphics.drawable.Drawable;

/**
 * Lacks the library's copy, equalTo, Parcelable and icon-only constructor.
 */
public class Entry extends BaseEntry {
    private float x;

    public Entry(float x, float y) {
        this(x, y, null, null);
    }

    public Entry(float x, float y, Object data) {
        this(x, y, null, data);
    }

    public Entry(float x, float y, Drawable icon, Object data) {
        super(y, icon, data);
        this.x = x;
    }

    public float getX() {
        return x;
    }

    public void setX(float x) {
        this.x = x;
    }

    @Override
    public String toString() {
        return "Entry, x: " + x + " y: " + getY();
    }
}
