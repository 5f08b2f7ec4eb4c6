/*
 * Binds the incoming audio chat row, turning name, duration, sent flag and message into text and
 * visibility for the row's views. Bits 1, 2, 4 and 8 mark those four inputs, and 32 marks a full
 * rebind. executeBindings snapshots and clears the flags under the lock, computes every visibility
 * first, and then writes only the groups whose mask (input bit plus 32) is set. The constructor
 * calls invalidateAll so that the first pass fills every view.
 */
package com.solreren.chat.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.solreren.chat.R;
import com.solreren.repository.common.model.chat.WeCareMessage;

public class ChatReciepentAudioHolderBindingImpl extends ChatReciepentAudioHolderBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    private final ConstraintLayout rootLayout;
    private long dirtyFlags = -1L;

    static {
        // Puts the spacer, seek bar and icon, which have ids but no binding expressions, into
        // slots 10 to 12 of the 13-slot array.
        viewIdMap.put(R.id.audioSpacer, 10);
        viewIdMap.put(R.id.audioSeekBar, 11);
        viewIdMap.put(R.id.audioIcon, 12);
    }

    public ChatReciepentAudioHolderBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, viewIdMap));
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String name = this.name;
        String duration = this.duration;
        Boolean sent = this.sent;
        WeCareMessage message = this.message;
        int i = 8;
        String str = null;
        long j = dirtyFlags & 34;
        int i2;
        int i3;
        int i4;
        if (j != 0) {
            // An empty or null duration gives 8 (View.GONE) for durationText and both bubble
            // views; otherwise 0 shows them.
            boolean textEmpty = TextUtils.isEmpty(duration);
            if (j != 0) {
                if (textEmpty) {
                    dirtyFlags |= 2048;
                } else {
                    dirtyFlags |= 1024;
                }
            }
            if (textEmpty) {
                i2 = 8;
            } else {
                i2 = 0;
            }
        } else {
            i2 = 0;
        }
        long j2 = dirtyFlags & 36;
        if (j2 != 0) {
            // A null sent flag unboxes to false. True hides playButton and playLayer with 4
            // (View.INVISIBLE) and shows loadingProgress; false shows the play controls and hides
            // the spinner with 8.
            boolean safeUnboxStack = ViewDataBinding.safeUnbox(sent);
            if (j2 != 0) {
                if (safeUnboxStack) {
                    // These outcome bits are not part of any mask tested below, so they leave the
                    // update groups unchanged.
                    dirtyFlags |= 8832;
                } else {
                    dirtyFlags |= 4416;
                }
            }
            int i5 = safeUnboxStack ? 4 : 0;
            if (safeUnboxStack) {
                i3 = 0;
            } else {
                i3 = 8;
            }
            i4 = i5;
        } else {
            i4 = 0;
            i3 = 0;
            i = 0;
        }
        long j3 = dirtyFlags & 40;
        // A null message leaves str null, and that null is still passed to timeText when bit 8 or
        // 32 is set.
        if (j3 != 0 && message != null) {
            str = message.getTime();
        }
        if ((dirtyFlags & 33) != 0) {
            TextViewBindingAdapter.setText(this.nameText, name);
        }
        if ((dirtyFlags & 36) != 0) {
            this.playButton.setVisibility(i4);
            this.playLayer.setVisibility(i4);
            this.loadingProgress.setVisibility(i3);
            // i keeps its initial 8 in both sent branches, so this group always sets retryButton
            // to GONE.
            this.retryButton.setVisibility(i);
        }
        if (j3 != 0) {
            TextViewBindingAdapter.setText(this.timeText, str);
        }
        if ((dirtyFlags & 34) != 0) {
            TextViewBindingAdapter.setText(this.durationText, duration);
            this.durationText.setVisibility(i2);
            this.bubbleTop.setVisibility(i2);
            this.bubbleBottom.setVisibility(i2);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting only bit 32 is enough, since it is part of every mask.
            this.dirtyFlags = 32;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    private ChatReciepentAudioHolderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the root ConstraintLayout, which is kept locally. Slots 10 to 12 come from
        // viewIdMap and are not tag-cleared, because no expression binds them.
        super(bindingComponent, root, 0, (TextView) bindings[7], (ImageButton) bindings[4], (View) bindings[6],
                (View) bindings[10], (TextView) bindings[9], (TextView) bindings[2], (ImageView) bindings[12],
                (View) bindings[1], (View) bindings[3], (ProgressBar) bindings[8], (ImageButton) bindings[5],
                (SeekBar) bindings[11]);
        this.nameText.setTag(null);
        this.playButton.setTag(null);
        this.playLayer.setTag(null);
        this.timeText.setTag(null);
        this.durationText.setTag(null);
        this.bubbleTop.setTag(null);
        this.bubbleBottom.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.loadingProgress.setTag(null);
        this.retryButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int index, Object localFieldObject, int fieldId) {
        return false;
    }
}
