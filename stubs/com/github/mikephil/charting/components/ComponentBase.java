// Stand-in for MPAndroidChart's ComponentBase (MPAndroidChart is not served here): enabled flag and text style.
package com.github.mikephil.charting.components;

import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;

public abstract class ComponentBase {
    protected boolean mEnabled = true;
    protected float mTextSize = dp(10f);
    protected int mTextColor = Color.BLACK;
    protected Typeface mTypeface;

    static float dp(float value) {
        return value * Resources.getSystem().getDisplayMetrics().density;
    }

    public boolean isEnabled() {
        return mEnabled;
    }

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }

    /** Text size in dp, as the library takes it. */
    public void setTextSize(float size) {
        mTextSize = dp(size);
    }

    /** Text size in pixels. */
    public float getTextSize() {
        return mTextSize;
    }

    public void setTextColor(int color) {
        mTextColor = color;
    }

    public int getTextColor() {
        return mTextColor;
    }

    public void setTypeface(Typeface typeface) {
        mTypeface = typeface;
    }

    public Typeface getTypeface() {
        return mTypeface;
    }
}
