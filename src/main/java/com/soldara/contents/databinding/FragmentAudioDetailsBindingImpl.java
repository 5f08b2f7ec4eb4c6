/*
 * Binds the audio details screen. It wires seven click listeners to an event handler and keeps two
 * button icons and one count text in step with three LiveData values from AudioDetailsViewModel.
 * Every change, whether a new variable, a LiveData update or invalidateAll, only sets bits in
 * mDirtyFlags and requests a rebind. executeBindings later takes and clears those bits and redoes
 * only the sections they select. Clicks go through OnClickListener objects carrying source ids 1
 * to 7, which _internalCallbackOnClick turns into handler calls using the handler current at click
 * time.
 */
package com.soldara.contents.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.airbnb.lottie.LottieAnimationView;
import com.soldara.contents.BR;
import com.soldara.contents.R;
import com.soldara.contents.fragments.AudioDetailsFragment;
import com.soldara.contents.generated.callback.OnClickListener;
import com.soldara.contents.utils.ContentUiBinderKt;
import com.soldara.contents.viewmodels.AudioDetailsViewModel;
import com.solreren.base.model.patient.ContentEngagementDetails;
import com.solreren.repository.common.CustomLiveData;
import com.solreren.repository.core.model.DataResult;

@SuppressWarnings("unchecked")
public class FragmentAudioDetailsBindingImpl extends FragmentAudioDetailsBinding implements OnClickListener.Listener {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Views found by id get binding slots 9 to 24, while slots 0 to 8 hold the views found by
     * their layout tags, which is why the constructor clears tags only on those.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.content_guideline, 9);
        sViewsWithIds.put(R.id.download_animation, 10);
        sViewsWithIds.put(R.id.duration_text, 11);
        sViewsWithIds.put(R.id.title_text, 12);
        sViewsWithIds.put(R.id.author_text, 13);
        sViewsWithIds.put(R.id.play_button, 14);
        sViewsWithIds.put(R.id.root_layout, 15);
        sViewsWithIds.put(R.id.like_animation, 16);
        sViewsWithIds.put(R.id.divider_view, 17);
        sViewsWithIds.put(R.id.cover_image, 18);
        sViewsWithIds.put(R.id.description_web_view, 19);
        sViewsWithIds.put(R.id.thumbnail_image, 20);
        sViewsWithIds.put(R.id.close_button, 21);
        sViewsWithIds.put(R.id.like_count_text, 22);
        sViewsWithIds.put(R.id.transcript_web_view, 23);
        sViewsWithIds.put(R.id.content_barrier, 24);
    }
    // views
    private final ScrollView mboundView0;
    /**
     * Slot 1; its only binding is the source-1 click listener.
     */
    private final View mboundView1;
    // listeners
    private final View.OnClickListener mCallback5;
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback6;
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback3;
    private final View.OnClickListener mCallback7;
    private final View.OnClickListener mCallback4;

    public FragmentAudioDetailsBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills an array of 25 slots, one per tagged or id-listed view, which the
        // private constructor then casts and hands to the superclass.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private FragmentAudioDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the local field count: LiveData ids 0, 1 and 2, matching the cases in
        // onFieldChange.
        super(bindingComponent, root, 3
            , (TextView) bindings[13]
            , (ImageButton) bindings[2]
            , (Barrier) bindings[24]
            , (ConstraintLayout) bindings[15]
            , (WebView) bindings[19]
            , (TextView) bindings[11]
            , (ImageView) bindings[6]
            , (ImageView) bindings[4]
            , (ImageView) bindings[3]
            , (LottieAnimationView) bindings[16]
            , (ImageView) bindings[14]
            , (ImageView) bindings[8]
            , (WebView) bindings[23]
            , (ImageView) bindings[20]
            , (TextView) bindings[22]
            , (LottieAnimationView) bindings[10]
            , (TextView) bindings[12]
            , (Guideline) bindings[9]
            , (View) bindings[17]
            , (TextView) bindings[7]
            , (TextView) bindings[5]
            , (ImageView) bindings[18]
            , (ImageView) bindings[21]
            );
        // Clears the layout tags on slots 0 to 8 once their views have been captured.
        this.backButton.setTag(null);
        this.shareButton.setTag(null);
        this.likeButton.setTag(null);
        this.downloadButton.setTag(null);
        this.bookmarkButton.setTag(null);
        this.commentText.setTag(null);
        this.shareCountText.setTag(null);
        this.mboundView0 = (ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (View) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        mCallback5 = new OnClickListener(this, 5);
        mCallback1 = new OnClickListener(this, 1);
        mCallback6 = new OnClickListener(this, 6);
        mCallback2 = new OnClickListener(this, 2);
        mCallback3 = new OnClickListener(this, 3);
        mCallback7 = new OnClickListener(this, 7);
        mCallback4 = new OnClickListener(this, 4);
        // Runs last, so the first bind finds every view and listener already in place.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x40 alone selects every section: it is part of
                // each of the masks 0x67, 0x61, 0x62 and 0x64, and it also gates the listener
                // wiring.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set, including between a setter call and the next
            // executeBindings.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Each branch goes through the public setter, so dirty bits and notifications follow. Any
        // other variable id returns false and the value is left unused.
        if (com.soldara.contents.BR.eventHandler == variableId) {
            setEventHandler((com.soldara.contents.fragments.AudioDetailsFragment.EventHandler) variable);
        }
        else if (com.soldara.contents.BR.viewModel == variableId) {
            setViewModel((com.soldara.contents.viewmodels.AudioDetailsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id passed to updateLiveDataRegistration, and each case sets one
        // dirty bit: 0x1, 0x2 or 0x4. An unknown id returns false and marks nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeVisibilityFlag((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeCustomData((com.solreren.repository.common.CustomLiveData) object, fieldId);
            case 2 :
                return onChangeEngagement((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVisibilityFlag(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelVisibilityFlag, int fieldId) {
        // Only BR._all marks the bit; any other fieldId is ignored and returns false, which
        // reports that nothing changed.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCustomData(com.solreren.repository.common.CustomLiveData ViewModelCustomData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEngagement(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelEngagement, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setEventHandler(AudioDetailsFragment.EventHandler EventHandler) {
        // The handler is stored at once, but its dirty bit 0x10 is not tested in executeBindings,
        // so the rebind redraws nothing. Clicks still pick up the new handler because they read
        // this.eventHandler when fired.
        this.eventHandler = EventHandler;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        // Notifies observers of this binding that eventHandler changed, separately from the rebind
        // request.
        notifyPropertyChanged(BR.eventHandler);
        super.requestRebind();
    }
    @Override
    public void setViewModel(AudioDetailsViewModel ViewModel) {
        // Bit 0x20 is part of masks 0x61, 0x62 and 0x64, so a new view model, even a null one,
        // makes the next bind reread and re-register all three of its LiveData values.
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags under the lock means a change that arrives during the
            // rest of this method sets fresh bits for another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads the field once, so the whole pass uses one view model even if setViewModel runs
        // meanwhile.
        AudioDetailsViewModel viewModel = this.viewModel;
        java.lang.Long viewModelEngagementValueLikeCount = null;
        LiveData viewModelBookmarkFlag = null;
        java.lang.String viewModelEngagementValueLikeCountToString = null;
        LiveData viewModelVisibilityFlag = null;
        boolean viewModelEngagementValueLikeCountIsNotNull = false;
        java.lang.String viewModelEngagementIntCountInt0Boolean2Boolean1Bool1 = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelBookmarkFlagGetValue = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelVisibilityFlagGetValue = false;
        java.lang.Boolean viewModelBookmarkFlagGetValue = null;
        LiveData viewModelEngagement = null;
        java.lang.Boolean viewModelVisibilityFlagGetValue = null;
        ContentEngagementDetails viewModelEngagementValue = null;
        DataResult viewModelEngagementValueGetValue = null;

        // 0x67 joins the three LiveData bits with the viewModel and invalidate-all bits; if none
        // of them is set, no LiveData is read.
        if ((dirtyFlags & 0x67L) != 0) {

            if ((dirtyFlags & 0x61L) != 0) {

                    // With a null viewModel the LiveData stays null and its registration is
                    // updated with null. safeUnbox then turns the missing Boolean into false.
                    if (viewModel != null) {
                        // read viewModel.isLiked()
                        viewModelVisibilityFlag = viewModel.isLiked();
                    }
                    // Ties this LiveData to local field 0, so its later updates reach
                    // onFieldChange case 0 and set 0x1.
                    updateLiveDataRegistration(0, viewModelVisibilityFlag);

                    if (viewModelVisibilityFlag != null) {
                        // read viewModel.isLiked().getValue()
                        viewModelVisibilityFlagGetValue = (java.lang.Boolean) viewModelVisibilityFlag.getValue();
                    }

                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isLiked().getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelVisibilityFlagGetValue = ViewDataBinding.safeUnbox(viewModelVisibilityFlagGetValue);
            }
            if ((dirtyFlags & 0x62L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getEngagementResult()
                        viewModelEngagement = viewModel.getEngagementResult();
                    }
                    // Registered as local field 1; its updates set 0x2 through onChangeCustomData.
                    updateLiveDataRegistration(1, viewModelEngagement);

                    if (viewModelEngagement != null) {
                        // read viewModel.getEngagementResult().getValue()
                        viewModelEngagementValueGetValue = (DataResult) viewModelEngagement.getValue();
                    }

                    // Each step of the chain (getValue, getData, getLikeCount) is null-checked, so
                    // a missing value at any step leaves the count null.
                    if (viewModelEngagementValueGetValue != null) {
                        // read viewModel.getEngagementResult().getValue().getData()
                        viewModelEngagementValue = (ContentEngagementDetails) viewModelEngagementValueGetValue.getData();
                    }

                if (viewModelEngagementValue != null) {
                    // read viewModel.getEngagementResult().getValue().getData().getLikeCount()
                    viewModelEngagementValueLikeCount = viewModelEngagementValue.getLikeCount();
                }

                    // read viewModel.getEngagementResult().getValue().getData().getLikeCount() != null
                    viewModelEngagementValueLikeCountIsNotNull = viewModelEngagementValueLikeCount != null;
                // Bits 0x100 and 0x80 are set only on the local copy to pick a branch in this
                // pass, and they never reach mDirtyFlags. For example, a like count of 12 sets
                // 0x100 and becomes the text "12", while a null count sets 0x80 and shows "0".
                if((dirtyFlags & 0x62L) != 0) {
                    if(viewModelEngagementValueLikeCountIsNotNull) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
            }
            if ((dirtyFlags & 0x64L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isBookmarked()
                        viewModelBookmarkFlag = viewModel.isBookmarked();
                    }
                    // Registered as local field 2; its updates set 0x4.
                    updateLiveDataRegistration(2, viewModelBookmarkFlag);

                    if (viewModelBookmarkFlag != null) {
                        // read viewModel.isBookmarked().getValue()
                        viewModelBookmarkFlagGetValue = (java.lang.Boolean) viewModelBookmarkFlag.getValue();
                    }

                    // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isBookmarked().getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelBookmarkFlagGetValue = ViewDataBinding.safeUnbox(viewModelBookmarkFlagGetValue);
            }
        }
        // toString runs only when the count is non-null, as chosen by 0x100 above.
        if ((dirtyFlags & 0x100L) != 0) {

                if (viewModelEngagementValueLikeCount != null) {
                    // read viewModel.getEngagementResult().getValue().getData().getLikeCount().toString()
                    viewModelEngagementValueLikeCountToString = viewModelEngagementValueLikeCount.toString();
                }
        }

        // Runs whenever 0x62 was set, after 0x100 or 0x80 has already been added, so the text is
        // always decided in the same pass.
        if ((dirtyFlags & 0x62L) != 0) {

                // like count as text, "0" when the count is missing
                viewModelEngagementIntCountInt0Boolean2Boolean1Bool1 = viewModelEngagementValueLikeCountIsNotNull ? viewModelEngagementValueLikeCountToString : "0";
        }
        // Listeners are attached only on a full invalidation, so setting a new handler does not
        // reattach them.
        if ((dirtyFlags & 0x40L) != 0) {

            this.backButton.setOnClickListener(mCallback2);
            this.shareButton.setOnClickListener(mCallback5);
            this.likeButton.setOnClickListener(mCallback4);
            this.downloadButton.setOnClickListener(mCallback3);
            this.mboundView1.setOnClickListener(mCallback1);
            this.bookmarkButton.setOnClickListener(mCallback7);
            this.commentText.setOnClickListener(mCallback6);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            // The like button's icon follows viewModel.isLiked(), with null read as false.
            ContentUiBinderKt.setToggleIcon(this.likeButton, androidxDatabindingViewDataBindingSafeUnboxViewModelVisibilityFlagGetValue);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            // downloadButton's icon follows viewModel.isBookmarked(), again with null read as
            // false.
            ContentUiBinderKt.setBookmarkIcon(this.downloadButton, androidxDatabindingViewDataBindingSafeUnboxViewModelBookmarkFlagGetValue);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            // shareCountText shows the like count text computed above.
            TextViewBindingAdapter.setText(this.shareCountText, viewModelEngagementIntCountInt0Boolean2Boolean1Bool1);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // Source ids 1 and 2 both call onBackClick, and 5 and 6 both call onFeedbackClick; 3 calls
        // onBookmarkClick, 4 calls onLikeClick and 7 calls onPlayClick. With no handler set, a
        // click does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                AudioDetailsFragment.EventHandler eventHandler = this.eventHandler;
                boolean eventHandlerJavaLangObjectNull = false;
                eventHandlerJavaLangObjectNull = (eventHandler) != (null);
                if (eventHandlerJavaLangObjectNull) {
                    eventHandler.onBackClick();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                boolean eventHandlerJavaLangObjectNull = false;
                AudioDetailsFragment.EventHandler eventHandler = this.eventHandler;
                eventHandlerJavaLangObjectNull = (eventHandler) != (null);
                if (eventHandlerJavaLangObjectNull) {
                    eventHandler.onBackClick();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                boolean eventHandlerJavaLangObjectNull = false;
                AudioDetailsFragment.EventHandler eventHandler = this.eventHandler;
                eventHandlerJavaLangObjectNull = (eventHandler) != (null);
                if (eventHandlerJavaLangObjectNull) {
                    eventHandler.onBookmarkClick();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                AudioDetailsFragment.EventHandler eventHandler = this.eventHandler;
                boolean eventHandlerJavaLangObjectNull = false;
                eventHandlerJavaLangObjectNull = (eventHandler) != (null);
                if (eventHandlerJavaLangObjectNull) {
                    eventHandler.onLikeClick();
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                boolean eventHandlerJavaLangObjectNull = false;
                AudioDetailsFragment.EventHandler eventHandler = this.eventHandler;
                eventHandlerJavaLangObjectNull = (eventHandler) != (null);
                if (eventHandlerJavaLangObjectNull) {
                    eventHandler.onFeedbackClick();
                }
                break;
            }
            case 6: {
                // localize variables for thread safety
                AudioDetailsFragment.EventHandler eventHandler = this.eventHandler;
                boolean eventHandlerJavaLangObjectNull = false;
                eventHandlerJavaLangObjectNull = (eventHandler) != (null);
                if (eventHandlerJavaLangObjectNull) {
                    eventHandler.onFeedbackClick();
                }
                break;
            }
            case 7: {
                // localize variables for thread safety
                boolean eventHandlerJavaLangObjectNull = false;
                AudioDetailsFragment.EventHandler eventHandler = this.eventHandler;
                eventHandlerJavaLangObjectNull = (eventHandler) != (null);
                if (eventHandlerJavaLangObjectNull) {
                    eventHandler.onPlayClick();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.visibilityFlag
        flag 1 (0x2L): viewModel.engagement
        flag 2 (0x4L): viewModel.bookmarkFlag
        flag 4 (0x10L): eventHandler
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): invalidate all
        flag 7 (0x80L): like count is null
        flag 8 (0x100L): like count is not null
    flag mapping end*/
}
