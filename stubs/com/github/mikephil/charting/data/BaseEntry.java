// Stand-in for MPAndroidChart's BaseEntry (MPAndroidChart is not served here): a y value with its data and icon.
package com.github.mikephil.charting.data;

import android.graphics.drawable.Drawable;

public abstract class BaseEntry {
    private float y;
    private Object data;
    private Drawable icon;

    BaseEntry(float y, Drawable icon, Object data) {
        this.y = y;
        this.icon = icon;
        this.data = data;
    }

    public float getY() {
        return y;
    }

    public void setY(float y) {
        this.y = y;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public Drawable getIcon() {
        return icon;
    }
}
