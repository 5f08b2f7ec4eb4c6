/*
 * Abstract base for the incoming audio chat row binding. It holds final references to the row's
 * views and protected slots for the name, duration, sent flag and message, which a subclass reads
 * when binding. The view fields are assigned once in the constructor and never change afterwards.
 */
package com.solreren.chat.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.solreren.repository.common.model.chat.WeCareMessage;

public abstract class ChatReciepentAudioHolderBinding extends ViewDataBinding {

    public final TextView nameText;

    public final ImageButton playButton;

    public final View playLayer;

    public final View spacer;

    public final TextView timeText;
    protected WeCareMessage message;
    protected String name;
    public final TextView durationText;
    public final ImageView icon;
    public final View bubbleTop;
    public final View bubbleBottom;
    protected String duration;
    public final ProgressBar loadingProgress;
    protected Boolean sent;
    public final ImageButton retryButton;
    public final SeekBar seekBar;

    /**
     * The argument order is fixed by the subclass's super call, which casts each slot of its view
     * array in this order. The durationBg parameters are stored as bubbleTop and bubbleBottom, so
     * swapping arguments would bind the wrong views.
     */
    protected ChatReciepentAudioHolderBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                              TextView nameText, ImageButton playButton, View playLayer, View spacer, TextView timeText, TextView durationText,
                                              ImageView icon, View durationBgTop, View durationBgBtm, ProgressBar loadingProgress, ImageButton retryButton,
                                              SeekBar seekBar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nameText = nameText;
        this.playButton = playButton;
        this.playLayer = playLayer;
        this.spacer = spacer;
        this.timeText = timeText;
        this.durationText = durationText;
        this.icon = icon;
        this.bubbleTop = durationBgTop;
        this.bubbleBottom = durationBgBtm;
        this.loadingProgress = loadingProgress;
        this.retryButton = retryButton;
        this.seekBar = seekBar;
    }
}
