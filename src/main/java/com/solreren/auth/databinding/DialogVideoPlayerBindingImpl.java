/*
 * Connects the video player dialog layout to a VideoPlayerDialog.EventHandler and a
 * VideoPlayerDialogViewModel. The constructor finds three views, creates one click listener with
 * source id 1, and calls invalidateAll so that the first executeBindings pass attaches the
 * listener to posterImage. Tapping the poster calls onClose on whichever handler is stored at that
 * moment. The view model is stored, but no binding here reads it.
 */
package com.solreren.auth.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solreren.auth.BR;
import com.solreren.auth.R;

public class DialogVideoPlayerBindingImpl extends DialogVideoPlayerBinding implements com.solreren.auth.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only playerView is looked up by id, into slot 2. The root (slot 0) and posterImage (slot
        // 1) are found by their binding tags.
        sViewsWithIds.put(R.id.playerView, 2);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback9;

    public DialogVideoPlayerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private DialogVideoPlayerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No fields are observed: nothing here registers for LiveData or observable changes, so
        // onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (androidx.media3.ui.PlayerView) bindings[2]
            );
        this.posterImage.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback9 = new com.solreren.auth.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is this class's full-refresh bit, the one executeBindings checks before it
                // attaches the poster listener.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }


    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.eventHandler == variableId) {
            setEventHandler((com.solreren.auth.dialog.VideoPlayerDialog.EventHandler) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.solreren.auth.dialog.VideoPlayerDialogViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
    @Override
    public void setEventHandler(@Nullable com.solreren.auth.dialog.VideoPlayerDialog.EventHandler EventHandler) {
        this.eventHandler = EventHandler;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.eventHandler);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.solreren.auth.dialog.VideoPlayerDialogViewModel ViewModel) {
        // Unlike setEventHandler, this sets no dirty bit and schedules no rebind, and no
        // expression in executeBindings reads the view model.
        this.viewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }



    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are taken and cleared under the lock, so changes made during the pass are
            // kept for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x4L) != 0) {
            this.posterImage.setOnClickListener(mCallback9);
        }
    }
    // Listener Stub Implementations
    // callback impls
    @Override
    public final void onViewClicked(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // eventHandler
        com.solreren.auth.dialog.VideoPlayerDialog.EventHandler eventHandler = this.eventHandler;
        // eventHandler != null
        boolean eventHandlerJavaLangObjectNull = false;



        eventHandlerJavaLangObjectNull = (eventHandler) != (null);
        // With no handler set, a tap on the poster does nothing. The source id is ignored because
        // only one listener exists.
        if (eventHandlerJavaLangObjectNull) {




            eventHandler.onClose();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): eventHandler
        flag 2 (0x4L): null
    flag mapping end*/
}
