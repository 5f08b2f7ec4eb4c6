/*
 * Keeps a sent audio message row in step with its bound values using a bit mask of pending
 * changes. Each value has its own bit, and bit 0x40 stands for a full refresh. invalidateAll sets
 * 0x40 and asks for a rebind; executeBindings later takes and clears the mask under a lock,
 * derives visibilities, then updates only the views whose bits are set. The playing flag switches
 * between the play controls and the progress bar, an empty caption hides its bubbles, and the
 * message supplies the time text and the two status images.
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.solreren.chat.R;
import com.solreren.chat.generated.callback.Function0;
import com.solreren.chat.util.UiBinderChatKt;
import com.solreren.repository.common.model.chat.WeCareMessage;

import kotlin.Unit;

public class ChatSenderAudioHolderBindingImpl extends ChatSenderAudioHolderBinding implements Function0.Listener {

    @Nullable
    private static final IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.f, 12);
        sViewsWithIds.put(R.id.p, 13);
        sViewsWithIds.put(R.id.B, 14);
        sViewsWithIds.put(R.id.C, 15);
    }

    private final kotlin.jvm.functions.Function0 mCallback3;

    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces this with 0x40
     * before any binding runs.
     */
    private long dirtyFlags = 0xffffffffffffffffL;

    public ChatSenderAudioHolderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Sixteen slots, one for each view passed on to the base constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private ChatSenderAudioHolderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[5]
            , (ImageButton) bindings[4]
            , (View) bindings[7]
            , (View) bindings[12]
            , (TextView) bindings[8]
            , (TextView) bindings[2]
            , (ImageView) bindings[13]
            , (ImageView) bindings[9]
            , (View) bindings[1]
            , (View) bindings[3]
            , (ProgressBar) bindings[6]
            , (ImageButton) bindings[11]
            , (ImageView) bindings[10]
            , (ConstraintLayout) bindings[0]
            , (SeekBar) bindings[14]
            , (View) bindings[15]
            );
        // Removes the lookup tags that mapBindings relied on, now that each view is held in a
        // field.
        this.contentView.setTag(null);
        this.playButton.setTag(null);
        this.playbackContainer.setTag(null);
        this.timeText.setTag(null);
        this.captionView.setTag(null);
        this.statusIcon.setTag(null);
        this.bubbleLeft.setTag(null);
        this.bubbleRight.setTag(null);
        this.progressBar.setTag(null);
        this.retryButton.setTag(null);
        this.errorIcon.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Built with this binding as its listener and id 1, then handed to the root layout through
        // bindCallback on a full refresh.
        mCallback3 = new Function0(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigning rather than OR-ing is enough because 0x40 is in every mask that
        // executeBindings tests, so every view gets refreshed.
        synchronized(this) {
                dirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The mask is copied and cleared in one locked step, so a change flagged while views are
        // being updated sets a new bit and is kept for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String contentText = this.contentText;
        String captionText = this.captionText;
        Boolean playing = this.playing;
        WeCareMessage message = this.message;
        String timeLabel = this.timeLabel;
        int retryButtonVisibility = View.GONE;
        int timeLabelAndroidViewViewINVISIBLEAndroidViewViewVISIBLE = View.VISIBLE;
        int captionTextAndroidViewViewVISIBLEAndroidViewViewGONE = 0;
        int androidViewViewVISIBLEAndroidViewViewGONE = 0;
        int androidViewViewINVISIBLEAndroidViewViewVISIBLE = 0;
        String mMessageGetTime = null;

        // Caption bit 0x2 or full refresh: an empty or null caption yields GONE, which also
        // collapses both bubble views below.
        if ((dirtyFlags & 0x42L) != 0) {
                // read TextUtils.isEmpty(captionText)
                boolean captionTextJavaLangObjectNull = TextUtils.isEmpty(captionText);
                if(captionTextJavaLangObjectNull) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }

                // read TextUtils.isEmpty(captionText) ? View.GONE : View.VISIBLE
                captionTextAndroidViewViewVISIBLEAndroidViewViewGONE = ((captionTextJavaLangObjectNull) ? (View.GONE) : (View.VISIBLE));
        }

        // Example: playing true gives the progress bar VISIBLE and the play controls INVISIBLE, so
        // the controls keep their space; false or null gives the progress bar GONE and the
        // controls VISIBLE.
        if ((dirtyFlags & 0x48L) != 0) {
                // read ViewDataBinding.safeUnbox(playing)
                boolean playingViewDataBindingSafeUnbox = ViewDataBinding.safeUnbox(playing);
                if(playingViewDataBindingSafeUnbox) {
                        dirtyFlags |= 0x4500L;
                }
                else {
                        dirtyFlags |= 0x2280L;
                }

                // read ViewDataBinding.safeUnbox(playing) ? View.VISIBLE : View.GONE
                androidViewViewVISIBLEAndroidViewViewGONE = ((playingViewDataBindingSafeUnbox) ? (View.VISIBLE) : (View.GONE));

                // read ViewDataBinding.safeUnbox(playing) ? View.INVISIBLE : View.VISIBLE
                androidViewViewINVISIBLEAndroidViewViewVISIBLE = ((playingViewDataBindingSafeUnbox) ? (View.INVISIBLE) : (View.VISIBLE));
        }

        // When message is null the time text stays null, and the two status images are still bound
        // with the null message.
        if ((dirtyFlags & 0x50L) != 0 && message != null) {
                // read message.getTime()
                mMessageGetTime = message.getTime();
        }

        // timeLabel only decides visibility: an empty label makes timeText INVISIBLE, keeping its
        // space, and otherwise it stays VISIBLE.
        if ((dirtyFlags & 0x60L) != 0) {
                // read TextUtils.isEmpty(timeLabel)
                boolean timeLabelJavaLangObjectNull = TextUtils.isEmpty(timeLabel);
                if(timeLabelJavaLangObjectNull) {
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                }

                // read TextUtils.isEmpty(timeLabel) ? View.INVISIBLE : View.VISIBLE
                if (timeLabelJavaLangObjectNull) {
                        timeLabelAndroidViewViewINVISIBLEAndroidViewViewVISIBLE = View.INVISIBLE;
                }
        }

        if ((dirtyFlags & 0x41L) != 0) {
            TextViewBindingAdapter.setText(this.contentView, contentText);
        }
        if ((dirtyFlags & 0x48L) != 0) {
            this.playButton.setVisibility(androidViewViewINVISIBLEAndroidViewViewVISIBLE);
            this.playbackContainer.setVisibility(androidViewViewINVISIBLEAndroidViewViewVISIBLE);
            this.progressBar.setVisibility(androidViewViewVISIBLEAndroidViewViewGONE);
            // retryButtonVisibility is never changed from GONE, so every change of playing hides
            // the retry button.
            this.retryButton.setVisibility(retryButtonVisibility);
        }
        if ((dirtyFlags & 0x50L) != 0) {
            // timeText gets its words from the message (bit 0x10) but its visibility from
            // timeLabel (bit 0x20), so the two are refreshed separately.
            TextViewBindingAdapter.setText(this.timeText, mMessageGetTime);
            UiBinderChatKt.bindMessageImage(this.statusIcon, message);
            UiBinderChatKt.bindMessageIcon(this.errorIcon, message);
        }
        if ((dirtyFlags & 0x60L) != 0) {
            this.timeText.setVisibility(timeLabelAndroidViewViewINVISIBLEAndroidViewViewVISIBLE);
        }
        if ((dirtyFlags & 0x42L) != 0) {
            TextViewBindingAdapter.setText(this.captionView, captionText);
            this.captionView.setVisibility(captionTextAndroidViewViewVISIBLEAndroidViewViewGONE);
            this.bubbleLeft.setVisibility(captionTextAndroidViewViewVISIBLEAndroidViewViewGONE);
            this.bubbleRight.setVisibility(captionTextAndroidViewViewVISIBLEAndroidViewViewGONE);
        }
        if ((dirtyFlags & 0x40L) != 0) {
            // Only a full refresh binds the callback, since no variable feeds it.
            UiBinderChatKt.bindCallback(this.rootLayout, mCallback3);
        }
    }

    @Override
    public final Unit onAction(int uINumber) {
        return null;
    }
}
