/*
 * Binds the document details screen to five variables (two Boolean flags, media content, view
 * model and event handler) and to three LiveData values read from the view model. Each variable
 * and each LiveData owns one bit in mDirtyFlags, and bit 0x100 stands for a full rebind. Setters
 * and LiveData callbacks only set bits and request a rebind. executeBindings later takes and
 * clears all bits, then updates only the views whose mask matches. Click listeners are attached on
 * the full pass and route through _internalCallbackOnClick, which reads the event handler only
 * when a click arrives.
 */
package com.soldara.contents.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;

import com.soldara.contents.BR;
import com.soldara.contents.R;
import com.soldara.contents.fragments.DocumentDetailsFragment;

/**
 * Binds the document details layout to its view model, its media content, two Boolean flags and
 * a click event handler. Each click listener reports a numeric source id back to
 * _internalCallbackOnClick.
 */
public class FragmentDocumentDetailsBindingImpl extends FragmentDocumentDetailsBinding implements com.soldara.contents.generated.callback.OnClickListener.Listener {

    /**
     * Null because the layout has no included layouts to map.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the ids of views that are found by id rather than by a binding tag to their slots 11 to
     * 39 of the bindings array, after the bound views in slots 0 to 10.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.headerLayout, 11);
        sViewsWithIds.put(R.id.topGuideline, 12);
        sViewsWithIds.put(R.id.loadingAnimation, 13);
        sViewsWithIds.put(R.id.titleView, 14);
        sViewsWithIds.put(R.id.subtitleView, 15);
        sViewsWithIds.put(R.id.descriptionView, 16);
        sViewsWithIds.put(R.id.thumbnailView, 17);
        sViewsWithIds.put(R.id.playerView, 18);
        sViewsWithIds.put(R.id.articleWebView, 19);
        sViewsWithIds.put(R.id.overlayView, 20);
        sViewsWithIds.put(R.id.playAnimation, 21);
        sViewsWithIds.put(R.id.sourceImage, 22);
        sViewsWithIds.put(R.id.footerImage, 23);
        sViewsWithIds.put(R.id.sourceText, 24);
        sViewsWithIds.put(R.id.embedWebView, 25);
        sViewsWithIds.put(R.id.contentBarrier, 26);
        sViewsWithIds.put(R.id.previewWebView, 27);
        sViewsWithIds.put(R.id.previewDivider, 28);
        sViewsWithIds.put(R.id.previewCard, 29);
        sViewsWithIds.put(R.id.footerText, 30);
        sViewsWithIds.put(R.id.footerDivider, 31);
        sViewsWithIds.put(R.id.relatedList, 32);
        sViewsWithIds.put(R.id.cardDivider, 33);
        sViewsWithIds.put(R.id.mediaCard, 34);
        sViewsWithIds.put(R.id.actionCard, 35);
        sViewsWithIds.put(R.id.actionLayout, 36);
        sViewsWithIds.put(R.id.actionImage, 37);
        sViewsWithIds.put(R.id.actionTitle, 38);
        sViewsWithIds.put(R.id.actionSubtitle, 39);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    /**
     * A plain View with no field in the parent binding; its click closes the screen through
     * mCallback1.
     */
    @NonNull
    private final android.view.View mboundView1;
    // listeners
    private final android.view.View.OnClickListener mCallback7;
    /**
     * Together with mCallback7 above, each listener wraps this binding with a fixed source id from
     * 1 to 7. The id, not the field name, picks the branch in _internalCallbackOnClick.
     */
    private final android.view.View.OnClickListener mCallback5;
    private final android.view.View.OnClickListener mCallback3;
    private final android.view.View.OnClickListener mCallback1;
    private final android.view.View.OnClickListener mCallback6;
    private final android.view.View.OnClickListener mCallback4;
    private final android.view.View.OnClickListener mCallback2;
    // one bit per variable or observed live data that still needs rebinding
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the root and fills a 40-slot array, indices 0 to 39, with the views it
     * finds; the private constructor then casts each slot to its view type.
     */
    public FragmentDocumentDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 40, sIncludes, sViewsWithIds));
    }
    /**
     * The count 3 reserves one local field slot per observed LiveData (isLiked 0, isBookmarked 1,
     * like count 2), matching the cases in onFieldChange and the slots given to
     * updateLiveDataRegistration.
     */
    private FragmentDocumentDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3
            , (com.google.android.material.card.MaterialCardView) bindings[35]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[36]
            , (android.widget.TextView) bindings[16]
            , (android.widget.ImageButton) bindings[2]
            , (androidx.constraintlayout.widget.Barrier) bindings[26]
            , (android.view.View) bindings[33]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[38]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (com.google.android.material.card.MaterialCardView) bindings[29]
            , (android.view.View) bindings[28]
            , (android.webkit.WebView) bindings[27]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (androidx.media3.ui.PlayerView) bindings[18]
            , (android.widget.TextView) bindings[14]
            , (com.google.android.material.card.MaterialCardView) bindings[34]
            , (android.widget.ImageView) bindings[37]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[3]
            , (com.airbnb.lottie.LottieAnimationView) bindings[21]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[32]
            , (android.webkit.WebView) bindings[25]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.TextView) bindings[24]
            , (com.airbnb.lottie.LottieAnimationView) bindings[13]
            , (android.view.View) bindings[31]
            , (android.widget.TextView) bindings[15]
            , (androidx.constraintlayout.widget.Guideline) bindings[12]
            , (android.view.View) bindings[20]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.TextView) bindings[30]
            , (android.widget.ImageView) bindings[23]
            , (android.webkit.WebView) bindings[19]
            );
        // Clears the tags of the views in slots 0 to 10 now that they are mapped; setRootTag then
        // links this binding to the root view.
        this.closeButton.setTag(null);
        this.bodyLayout.setTag(null);
        this.iconTwo.setTag(null);
        this.iconThree.setTag(null);
        this.iconFour.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.view.View) bindings[1];
        this.mboundView1.setTag(null);
        this.iconSix.setTag(null);
        this.labelOne.setTag(null);
        this.labelTwo.setTag(null);
        this.iconEight.setTag(null);
        setRootTag(root);
        // listeners
        mCallback7 = new com.soldara.contents.generated.callback.OnClickListener(this, 7);
        mCallback5 = new com.soldara.contents.generated.callback.OnClickListener(this, 5);
        mCallback3 = new com.soldara.contents.generated.callback.OnClickListener(this, 3);
        mCallback1 = new com.soldara.contents.generated.callback.OnClickListener(this, 1);
        mCallback6 = new com.soldara.contents.generated.callback.OnClickListener(this, 6);
        mCallback4 = new com.soldara.contents.generated.callback.OnClickListener(this, 4);
        mCallback2 = new com.soldara.contents.generated.callback.OnClickListener(this, 2);
        // Must come after the listeners are created, because the first pass attaches them under
        // bit 0x100. It also replaces the initial -1L with exactly 0x100.
        invalidateAll();
    }

    /**
     * Assigns 0x100 instead of OR-ing it in. Every mask in executeBindings includes 0x100, so one
     * pass rebinds every view and reattaches all listeners.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    /**
     * True while any bit is set, including before the first pass; the lock pairs with the writers
     * in the setters and the change callbacks.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Bit 0x8 is part of mask 0x118, so the body layout's visibility is recomputed from both
     * flags. notifyPropertyChanged tells observers of this binding before the rebind is requested.
     */
    @Override
    public void setFlagTwo(@Nullable java.lang.Boolean FlagTwo) {
        this.flagTwo = FlagTwo;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.flagTwo);
        super.requestRebind();
    }
    /**
     * Bit 0x10 shares mask 0x118 with flagTwo; a null value later unboxes to false.
     */
    @Override
    public void setFlagOne(@Nullable java.lang.Boolean FlagOne) {
        this.flagOne = FlagOne;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.flagOne);
        super.requestRebind();
    }
    /**
     * Sets bit 0x20, covered only by mask 0x120, which binds the content type icon.
     */
    @Override
    public void setMediaContent(@Nullable com.solreren.repository.contents.MediaContent MediaContent) {
        this.mediaContent = MediaContent;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.mediaContent);
        super.requestRebind();
    }
    /**
     * Bit 0x80 is in masks 0x181, 0x182 and 0x184, so replacing the view model re-reads and
     * re-registers all three LiveData. A null view model registers null in each slot, which drops
     * the old observers, and binds false, false and a null like count.
     */
    @Override
    public void setViewModel(@Nullable com.soldara.contents.viewmodels.DocumentDetailsViewModel ViewModel) {
        this.documentViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    /**
     * Bit 0x40 appears in no mask in executeBindings, because the handler is read when a click
     * arrives and no view needs rebinding for it.
     */
    @Override
    public void setEventHandler(@Nullable com.soldara.contents.fragments.DocumentDetailsFragment.EventHandler EventHandler) {
        this.eventHandler = EventHandler;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.eventHandler);
        super.requestRebind();
    }

    /**
     * Dispatches on the BR id. An unknown id returns false and changes nothing, and a value of the
     * wrong type fails with a ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        if (com.soldara.contents.BR.flagTwo == variableId) {
            setFlagTwo((java.lang.Boolean) variable);
        }
        else if (com.soldara.contents.BR.flagOne == variableId) {
            setFlagOne((java.lang.Boolean) variable);
        }
        else if (com.soldara.contents.BR.mediaContent == variableId) {
            setMediaContent((com.solreren.repository.contents.MediaContent) variable);
        }
        else if (com.soldara.contents.BR.viewModel == variableId) {
            setViewModel((com.soldara.contents.viewmodels.DocumentDetailsViewModel) variable);
        }
        else if (com.soldara.contents.BR.eventHandler == variableId) {
            setEventHandler((com.soldara.contents.fragments.DocumentDetailsFragment.EventHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * localFieldId is the slot given to updateLiveDataRegistration. Returning true tells the base
     * class the change needs a rebind; an unknown slot returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsLiked((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelIsBookmarked((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelLikeCount2((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    /**
     * LiveData changes arrive with BR._all. Bit 0x1 reruns only the mask-0x181 steps that read
     * isLiked and set the like icon; any other field id is ignored.
     */
    private boolean onChangeViewModelIsLiked(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsLiked, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 reruns only the mask-0x182 steps for the bookmark icon.
     */
    private boolean onChangeViewModelIsBookmarked(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsBookmarked, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 reruns only the mask-0x184 steps for the like count text.
     */
    private boolean onChangeViewModelLikeCount2(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelLikeCount2, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Copies and clears the bits under the lock, so a setter that runs during this pass sets bits
     * for the next pass instead of being lost. Each field is read once into a local, so the whole
     * pass sees one consistent set of values.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean flagOne = this.flagOne;
        java.lang.Boolean flagTwo = this.flagTwo;
        com.solreren.repository.contents.MediaContent mediaContent = this.mediaContent;
        com.soldara.contents.viewmodels.DocumentDetailsViewModel documentViewModel = this.documentViewModel;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelIsLiked = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxFlagTwo = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelIsBookmarked = false;
        java.lang.String mediaContentType = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxFlagOne = false;
        java.lang.String viewModelLikeCount2ToString = null;
        java.lang.Integer viewModelLikeCount2Value = null;
        java.lang.Boolean viewModelIsBookmarkedValue = null;
        java.lang.Boolean viewModelIsLikedValue = null;
        LiveData<java.lang.Boolean> viewModelIsLiked = null;
        LiveData<java.lang.Boolean> viewModelIsBookmarked = null;
        LiveData<java.lang.Integer> viewModelLikeCount2 = null;

        // Example: setFlagOne(true) while flagTwo is unset gives dirtyFlags 0x10. Mask 0x118
        // matches, flagOne unboxes to true and the null flagTwo unboxes to false. Only
        // updateContainerVisibility runs afterwards, because 0x10 lies outside 0x120, 0x187,
        // 0x181, 0x182, 0x184 and 0x100.
        if ((dirtyFlags & 0x118L) != 0) {
                // read androidx.databinding.ViewDataBinding.safeUnbox(flagOne)
                androidxDatabindingViewDataBindingSafeUnboxFlagOne = androidx.databinding.ViewDataBinding.safeUnbox(flagOne);
                // read androidx.databinding.ViewDataBinding.safeUnbox(flagTwo)
                androidxDatabindingViewDataBindingSafeUnboxFlagTwo = androidx.databinding.ViewDataBinding.safeUnbox(flagTwo);
        }
        // A null mediaContent passes a null content type on.
        if ((dirtyFlags & 0x120L) != 0) {

                if (mediaContent != null) {
                    // read mediaContent.getType()
                    mediaContentType = mediaContent.getType();
                }
        }
        // 0x187 is the union of the three inner masks, so the view model is consulted only when
        // it, one of its LiveData values or a full rebind is dirty.
        if ((dirtyFlags & 0x187L) != 0) {


            if ((dirtyFlags & 0x181L) != 0) {

                    if (documentViewModel != null) {
                        // read documentViewModel.isLiked
                        viewModelIsLiked = documentViewModel.isLiked();
                    }
                    // Registers even when the LiveData is null, so the observer in slot 0 is
                    // replaced or removed to follow the current view model. A missing LiveData or
                    // value then unboxes to false.
                    updateLiveDataRegistration(0, viewModelIsLiked);

                    if (viewModelIsLiked != null) {
                        // read documentViewModel.isLiked.getValue()
                        viewModelIsLikedValue = viewModelIsLiked.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(documentViewModel.isLiked.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelIsLiked = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsLikedValue);
            }
            if ((dirtyFlags & 0x182L) != 0) {

                    if (documentViewModel != null) {
                        // read documentViewModel.isBookmarked
                        viewModelIsBookmarked = documentViewModel.isBookmarked();
                    }
                    // Same registration in slot 1 for the bookmark LiveData; a missing value binds
                    // as not bookmarked.
                    updateLiveDataRegistration(1, viewModelIsBookmarked);

                    if (viewModelIsBookmarked != null) {
                        // read documentViewModel.isBookmarked.getValue()
                        viewModelIsBookmarkedValue = viewModelIsBookmarked.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(documentViewModel.isBookmarked.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxViewModelIsBookmarked = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsBookmarkedValue);
            }
            if ((dirtyFlags & 0x184L) != 0) {

                    if (documentViewModel != null) {
                        // read documentViewModel.likeCount2
                        viewModelLikeCount2 = documentViewModel.getLikeCount();
                    }
                    // Slot 2 observes the like count read through getLikeCount.
                    updateLiveDataRegistration(2, viewModelLikeCount2);

                    if (viewModelLikeCount2 != null) {
                        // read documentViewModel.likeCount2.getValue()
                        viewModelLikeCount2Value = viewModelLikeCount2.getValue();
                    }


                    // A null count leaves the text null; a count of 12 becomes "12".
                    if (viewModelLikeCount2Value != null) {
                        // read documentViewModel.likeCount2.getValue().toString()
                        viewModelLikeCount2ToString = viewModelLikeCount2Value.toString();
                    }
            }
        }
        // Listeners are attached only on a full rebind. Each one keeps a fixed source id, and the
        // handler is looked up at click time, so a new handler needs no reattachment.
        if ((dirtyFlags & 0x100L) != 0) {

            this.closeButton.setOnClickListener(mCallback2);
            this.iconFour.setOnClickListener(mCallback3);
            this.iconSix.setOnClickListener(mCallback4);
            this.labelOne.setOnClickListener(mCallback7);
            this.iconThree.setOnClickListener(mCallback5);
            this.iconTwo.setOnClickListener(mCallback6);
            this.mboundView1.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x118L) != 0) {

            // Both flags are passed already unboxed, with null turned into false.
            com.soldara.contents.utils.ContentUiBinderKt.updateContainerVisibility(this.bodyLayout, androidxDatabindingViewDataBindingSafeUnboxFlagOne, androidxDatabindingViewDataBindingSafeUnboxFlagTwo);
        }
        if ((dirtyFlags & 0x181L) != 0) {

            // iconThree shows the like state and also receives the like click (source 5).
            com.soldara.contents.utils.ContentUiBinderKt.setToggleIcon(this.iconThree, androidxDatabindingViewDataBindingSafeUnboxViewModelIsLiked);
        }
        if ((dirtyFlags & 0x182L) != 0) {

            // iconFour shows the bookmark state and also receives the bookmark click (source 3).
            com.soldara.contents.utils.ContentUiBinderKt.setBookmarkIcon(this.iconFour, androidxDatabindingViewDataBindingSafeUnboxViewModelIsBookmarked);
        }
        if ((dirtyFlags & 0x184L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelTwo, viewModelLikeCount2ToString);
        }
        if ((dirtyFlags & 0x120L) != 0) {

            // Runs on bit 0x20 or a full rebind; a null media content passes a null type.
            com.soldara.contents.utils.ContentUiBinderKt.setContentTypeIcon(this.iconEight, mediaContentType);
        }
    }

    /**
     * The handler is copied into a local once, so a concurrent setEventHandler(null) between the
     * null check and the call cannot cause a NullPointerException. When no handler is set, the
     * click is dropped.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        DocumentDetailsFragment.EventHandler eventHandler = this.eventHandler;

        switch(sourceId) {
            // Source 1 comes from mboundView1 and source 2 from closeButton; both close the
            // screen.
            case 1: {
                if (eventHandler != null) {
                    eventHandler.onClose();
                }
                break;
            }
            case 2: {
                if (eventHandler != null) {
                    eventHandler.onClose();
                }
                break;
            }
            // Source 3 is iconFour, source 4 is iconSix and source 5 is iconThree.
            case 3: {
                if (eventHandler != null) {
                    eventHandler.onBookmarkClick();
                }
                break;
            }
            case 4: {
                if (eventHandler != null) {
                    eventHandler.onPlayButtonClick();
                }
                break;
            }
            case 5: {
                if (eventHandler != null) {
                    eventHandler.onLikeClick();
                }
                break;
            }
            // Source 6 comes from iconTwo and source 7 from labelOne; both send feedback.
            case 6: {
                if (eventHandler != null) {
                    eventHandler.onFeedbackClick();
                }
                break;
            }
            case 7: {
                if (eventHandler != null) {
                    eventHandler.onFeedbackClick();
                }
                break;
            }
        }
    }
}
