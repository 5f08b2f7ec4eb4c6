/*
 * A seek bar whose getProgress returns the thumb position multiplied by a scale factor, so the
 * thumb moves in raw steps while callers read scaled values.
 */
package com.solreren.base.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatSeekBar;

public class CustomSeekBar extends androidx.appcompat.widget.AppCompatSeekBar {
    public int scale=1;

    public CustomSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * max is counted in raw steps: setScaleAndMax(5, 20) gives thumb positions 0 to 20 and
     * reported progress 0 to 100, while setProgress and getMax still use raw steps.
     */
    public void setScaleAndMax(int scale,int max){
        setMax(max);
        this.scale=scale;
    }
    @Override
    public int getProgress() {
        return super.getProgress() * this.scale;
    }
}
