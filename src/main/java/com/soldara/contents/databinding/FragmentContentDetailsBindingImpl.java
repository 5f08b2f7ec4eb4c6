/*
 * Binds the content details screen's views to a VideoDetailsViewModel and a click handler, using a
 * bit set of dirty flags that records which inputs changed since the last pass. Setters and
 * observer callbacks set bits under the object's lock and ask for a rebind. executeBindings then
 * takes and clears those bits and reads only the view model values whose bits are set. It moves
 * observers onto those values and pushes the results into two button icons, the details group's
 * visibility and a count text. Clicks reach the handler through numbered listeners that route into
 * _internalCallbackOnClick, which reads the handler only when a click happens.
 */
package com.soldara.contents.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.soldara.contents.BR;
import com.soldara.contents.R;
import com.soldara.contents.fragments.VideoDetailsFragment;
import com.soldara.contents.generated.callback.OnClickListener;
import com.soldara.contents.utils.ContentUiBinderKt;
import com.soldara.contents.viewmodels.VideoDetailsViewModel;
import com.solreren.base.model.patient.ContentEngagementDetails;
import com.solreren.repository.core.model.DataResult;

public class FragmentContentDetailsBindingImpl extends FragmentContentDetailsBinding implements OnClickListener.Listener {

    /**
     * There are no included layouts, so sIncludes stays null; sViewsWithIds places views that are
     * only looked up by id at slots 10 to 29 of the bindings array.
     */
    @SuppressWarnings("unused")
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    // maps view ids to their index in the bindings array
    @SuppressWarnings("unused")
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.contentLayout, 10);
        sViewsWithIds.put(R.id.guideline, 11);
        sViewsWithIds.put(R.id.loadingAnimation, 12);
        sViewsWithIds.put(R.id.titleText, 13);
        sViewsWithIds.put(R.id.subtitleText, 14);
        sViewsWithIds.put(R.id.headerText, 15);
        sViewsWithIds.put(R.id.thumbnailImage, 16);
        sViewsWithIds.put(R.id.headerLayout, 17);
        sViewsWithIds.put(R.id.progressAnimation, 18);
        sViewsWithIds.put(R.id.dividerView, 19);
        sViewsWithIds.put(R.id.shareImage, 20);
        sViewsWithIds.put(R.id.mediaGroup, 21);
        sViewsWithIds.put(R.id.playerView, 22);
        sViewsWithIds.put(R.id.contentWebView, 23);
        sViewsWithIds.put(R.id.descriptionWebView, 24);
        sViewsWithIds.put(R.id.authorImage, 25);
        sViewsWithIds.put(R.id.coverImage, 26);
        sViewsWithIds.put(R.id.authorText, 27);
        sViewsWithIds.put(R.id.footerWebView, 28);
        sViewsWithIds.put(R.id.barrier, 29);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    @NonNull
    private final android.view.View mboundView1;
    // listeners
    private final android.view.View.OnClickListener mCallback77;
    private final android.view.View.OnClickListener mCallback73;
    private final android.view.View.OnClickListener mCallback71;
    private final android.view.View.OnClickListener mCallback74;
    private final android.view.View.OnClickListener mCallback76;
    private final android.view.View.OnClickListener mCallback75;
    private final android.view.View.OnClickListener mCallback72;

    /**
     * mapBindings walks the inflated tree and fills a 30-slot array, indices 0 to 29, which the
     * private constructor casts into the typed view fields.
     */
    public FragmentContentDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }
    private FragmentContentDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observable local fields and matches registration slots 0 to 3
        // used by executeBindings and onFieldChange. The cast order must follow the superclass
        // constructor's parameter list, or views land in the wrong fields or fail on the cast.
        super(bindingComponent, root, 4
            , (android.widget.TextView) bindings[15]
            , (android.widget.ImageButton) bindings[2]
            , (androidx.constraintlayout.widget.Barrier) bindings[29]
            , (android.webkit.WebView) bindings[24]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (androidx.constraintlayout.widget.Group) bindings[9]
            , (androidx.media3.ui.PlayerView) bindings[22]
            , (android.widget.TextView) bindings[13]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (com.airbnb.lottie.LottieAnimationView) bindings[18]
            , (android.widget.ImageView) bindings[16]
            , (androidx.constraintlayout.widget.Group) bindings[21]
            , (android.widget.ImageView) bindings[8]
            , (android.webkit.WebView) bindings[28]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.TextView) bindings[27]
            , (com.airbnb.lottie.LottieAnimationView) bindings[12]
            , (android.widget.TextView) bindings[14]
            , (androidx.constraintlayout.widget.Guideline) bindings[11]
            , (android.view.View) bindings[19]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[26]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (android.webkit.WebView) bindings[23]
            );
        // Views in slots 0 to 9 have their tags cleared once they are mapped; setRootTag then
        // stores this binding on the root view so it can be found from that view.
        this.backButton.setTag(null);
        this.detailsGroup.setTag(null);
        this.shareButton.setTag(null);
        this.likeButton.setTag(null);
        this.downloadButton.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.view.View) bindings[1];
        this.mboundView1.setTag(null);
        this.bookmarkButton.setTag(null);
        this.commentText.setTag(null);
        this.shareCountText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback77 = new OnClickListener(this, 7);
        // As with mCallback77 just above, each listener carries the index passed here, and that
        // number, not the field name, picks the case in _internalCallbackOnClick.
        mCallback73 = new OnClickListener(this, 3);
        mCallback74 = new OnClickListener(this, 4);
        mCallback71 = new OnClickListener(this, 1);
        mCallback75 = new OnClickListener(this, 5);
        mCallback76 = new OnClickListener(this, 6);
        mCallback72 = new OnClickListener(this, 2);
        // Schedules the first full pass: 0x80 is included in 0xcf, 0xc1, 0xc2, 0xc4 and 0xc8, so
        // every value branch runs and the listeners are attached.
        invalidateAll();
    }

    /**
     * Assigns rather than ORs the flags, since 0x80 alone already forces every value branch;
     * requestRebind then asks for executeBindings to run.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    /**
     * True from the moment a setter or observer sets a bit until executeBindings takes and clears
     * the flags.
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
     * Bit 0x20 is set, but no mask in executeBindings includes it; the listeners read
     * this.eventHandler at click time, so a new handler takes effect on the next click anyway.
     */
    @Override
    public void setEventHandler(@Nullable com.soldara.contents.fragments.VideoDetailsFragment.EventHandler EventHandler) {
        this.eventHandler = EventHandler;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.eventHandler);
        super.requestRebind();
    }
    /**
     * Bit 0x40 is in 0xc1, 0xc2, 0xc4 and 0xc8, so a new view model re-reads all four observables
     * and moves each observer onto them. With a null view model every read is null, which gives
     * false icons, a VISIBLE details group and the count text 0.
     */
    @Override
    public void setViewModel(@Nullable com.soldara.contents.viewmodels.VideoDetailsViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Maps generic variable ids to the typed setters and returns false for ids this layout does
     * not declare, so callers can tell the value was ignored; a value of the wrong type fails on
     * the cast.
     */
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        if (com.soldara.contents.BR.eventHandler == variableId) {
            setEventHandler((com.soldara.contents.fragments.VideoDetailsFragment.EventHandler) variable);
        }
        else if (com.soldara.contents.BR.viewModel == variableId) {
            setViewModel((com.soldara.contents.viewmodels.VideoDetailsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * localFieldId is the slot given to updateRegistration or updateLiveDataRegistration: 0 liked,
     * 1 bookmarkField, 2 engagement details, 3 bookmarked. Returning true makes the base class ask
     * for a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeMutableLiveDataFirst((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeObservableField((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeCustomLiveData((com.solreren.repository.common.CustomLiveData<com.solreren.repository.core.model.DataResult<com.solreren.base.model.patient.ContentEngagementDetails>>) object, fieldId);
            case 3 :
                return onChangeMutableLiveDataSecond((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-object change (BR._all) sets bit 0x1; any other field id leaves the flags alone
     * and returns false. The three handlers below follow the same rule with bits 0x2, 0x4 and 0x8.
     */
    private boolean onChangeMutableLiveDataFirst(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelLiked, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeObservableField(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelBookmarkField, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCustomLiveData(com.solreren.repository.common.CustomLiveData<com.solreren.repository.core.model.DataResult<com.solreren.base.model.patient.ContentEngagementDetails>> ViewModelEngagementDetails, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMutableLiveDataSecond(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelBookmarked, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Each mask is 0xc0 plus one input bit, so a branch runs when its own value changed, the view
     * model was replaced (0x40) or a full pass was requested (0x80). Example: if only liked
     * changes, dirtyFlags is 0x1, and 0x1 & 0xc1 is nonzero while 0x1 & 0xc2, 0xc4 and 0xc8 are
     * zero, so only the like icon is redrawn.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock: a change that arrives during this pass sets fresh
            // bits and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String countCommentViewModelLikeCountToString = null;
        java.lang.String countCommentViewModelJavaLangObjectToStringNull = null;
        LiveData<java.lang.Boolean> viewModelLiked = null;
        java.lang.Boolean viewModelLikedGetValue = null;
        boolean viewModelLikedForUiBinder = false;
        ObservableField<java.lang.Boolean> viewModelBookmarkField = null;
        java.lang.Boolean viewModelBookmarkFieldGetValue = null;
        boolean viewModelBookmarkFieldSafeUnbox = false;
        int viewModelBookmarkFieldGetValueViewGONEViewVISIBLE = 0;
        LiveData viewModelEngagementData = null;
        DataResult viewModelEngagementDetailsGetValue = null;
        ContentEngagementDetails countCommentViewModelEngagementDataGetData = null;
        java.lang.Long countCommentViewModelLikeCount = null;
        boolean countCommentViewModelLikeCountNull = false;
        LiveData<java.lang.Boolean> viewModelBookmarked = null;
        java.lang.Boolean viewModelBookmarkedGetValue = null;
        boolean viewModelBookmarkedForUiBinder = false;
        // Read once into a local so the whole pass uses one view model even if setViewModel runs
        // meanwhile.
        VideoDetailsViewModel viewModel = this.viewModel;

        if ((dirtyFlags & 0xcfL) != 0) {


            if ((dirtyFlags & 0xc1L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.liked
                        viewModelLiked = viewModel.getLiked();
                    }
                    // Slot 0 observes the current liked LiveData; passing null when there is no
                    // view model drops the earlier observer. safeUnbox then turns a null value
                    // into false.
                    updateLiveDataRegistration(0, viewModelLiked);


                    if (viewModelLiked != null) {
                        // read viewModel.liked.getValue()
                        viewModelLikedGetValue = viewModelLiked.getValue();
                    }


                    // read ViewDataBinding.safeUnbox(viewModel.liked.getValue())
                    viewModelLikedForUiBinder = ViewDataBinding.safeUnbox(viewModelLikedGetValue);
            }
            if ((dirtyFlags & 0xc2L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.bookmarkField
                        viewModelBookmarkField = viewModel.getBookmarkField();
                    }
                    updateRegistration(1, viewModelBookmarkField);


                    if (viewModelBookmarkField != null) {
                        // read viewModel.bookmarkField.get()
                        viewModelBookmarkFieldGetValue = viewModelBookmarkField.get();
                    }


                    // read ViewDataBinding.safeUnbox(viewModel.bookmarkField.get())
                    viewModelBookmarkFieldSafeUnbox = ViewDataBinding.safeUnbox(viewModelBookmarkFieldGetValue);
                    // A true bookmarkField hides the details group (GONE); false or null leaves it
                    // VISIBLE.
                    if (viewModelBookmarkFieldSafeUnbox) {
                        dirtyFlags |= 0x200L;
                    } else {
                        dirtyFlags |= 0x100L;
                    }

                        // read ViewDataBinding.safeUnbox(viewModel.bookmarkField.get()) ? View.GONE : View.VISIBLE
                    viewModelBookmarkFieldGetValueViewGONEViewVISIBLE = ((viewModelBookmarkFieldSafeUnbox) ? (View.GONE) : (View.VISIBLE));
            }
            if ((dirtyFlags & 0xc4L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.engagementData
                        viewModelEngagementData = viewModel.getEngagementDetails();
                    }
                    // Slot 2 observes the engagement details; the value is followed through
                    // getData() to getLikeCount(), and a null at any step leaves the count null.
                    updateLiveDataRegistration(2, viewModelEngagementData);


                    if (viewModelEngagementData != null) {
                        // read viewModel.engagementData.getValue()
                        viewModelEngagementDetailsGetValue = (DataResult) viewModelEngagementData.getValue();
                    }


                if (viewModelEngagementDetailsGetValue != null) {
                    // read viewModel.engagementData.getValue().getData()
                    countCommentViewModelEngagementDataGetData = (ContentEngagementDetails) viewModelEngagementDetailsGetValue.getData();
                }


                if (countCommentViewModelEngagementDataGetData != null) {
                    // read viewModel.engagementData.getValue().getData().getLikeCount()
                    countCommentViewModelLikeCount = countCommentViewModelEngagementDataGetData.getLikeCount();
                }


                // read viewModel.engagementData.getValue().getData().getLikeCount() != null
                countCommentViewModelLikeCountNull = (countCommentViewModelLikeCount) != (null);
                // Local bit 0x800 marks a non-null count, which the toString step below requires;
                // 0x400 marks the null case, which falls back to the text 0.
                if (countCommentViewModelLikeCountNull) {
                    dirtyFlags |= 0x800L;
                } else {
                    dirtyFlags |= 0x400L;
                }
            }
            if ((dirtyFlags & 0xc8L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.bookmarked
                        viewModelBookmarked = viewModel.getBookmarked();
                    }
                    updateLiveDataRegistration(3, viewModelBookmarked);


                    if (viewModelBookmarked != null) {
                        // read viewModel.bookmarked.getValue()
                        viewModelBookmarkedGetValue = viewModelBookmarked.getValue();
                    }


                    // read ViewDataBinding.safeUnbox(viewModel.bookmarked.getValue())
                    viewModelBookmarkedForUiBinder = ViewDataBinding.safeUnbox(viewModelBookmarkedGetValue);
            }
        }
        // Example: a like count of 12 sets 0x800 and becomes the string 12; a null count never
        // reaches toString, so it cannot throw there.
        if ((dirtyFlags & 0x800L) != 0 && countCommentViewModelLikeCount != null) {

                // read viewModel.engagementData.getValue().getData().getLikeCount().toString()
                countCommentViewModelLikeCountToString = countCommentViewModelLikeCount.toString();
        }
        // Runs whenever the engagement branch ran and picks either the converted count or 0.
        if ((dirtyFlags & 0xc4L) != 0) {

            // read viewModel.engagementData.getValue().getData().getLikeCount() != null ? viewModel.engagementData.getValue().getData().getLikeCount().toString() : "0"
            countCommentViewModelJavaLangObjectToStringNull = ((countCommentViewModelLikeCountNull) ? (countCommentViewModelLikeCountToString) : ("0"));
        }
        // 0x80 comes from invalidateAll, so the listeners are attached on full passes and not on
        // ordinary value changes.
        if ((dirtyFlags & 0x80L) != 0) {

            this.backButton.setOnClickListener(mCallback72);
            this.shareButton.setOnClickListener(mCallback75);
            this.likeButton.setOnClickListener(mCallback74);
            this.downloadButton.setOnClickListener(mCallback73);
            this.mboundView1.setOnClickListener(mCallback71);
            this.commentText.setOnClickListener(mCallback76);
            this.bookmarkButton.setOnClickListener(mCallback77);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            this.detailsGroup.setVisibility(viewModelBookmarkFieldGetValueViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            // Both icon states arrive already unboxed, so a missing LiveData value reaches
            // setToggleIcon and setBookmarkIcon as false.
            ContentUiBinderKt.setToggleIcon(this.likeButton, viewModelLikedForUiBinder);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            ContentUiBinderKt.setBookmarkIcon(this.downloadButton, viewModelBookmarkedForUiBinder);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            // The count string reaches the view through TextViewBindingAdapter.setText, which
            // skips the update when the text is unchanged.
            TextViewBindingAdapter.setText(this.shareCountText, countCommentViewModelJavaLangObjectToStringNull);
        }
    }
    /**
     * Shared click entry for all seven listeners; index is the number given to OnClickListener in
     * the constructor. Each case calls the handler only when it is non-null, so a click before
     * setEventHandler does nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int index, View parent) {
        switch (index) {
        // localize variables for thread safety
        case 1: {
            VideoDetailsFragment.EventHandler eventHandler = this.eventHandler;
            boolean viewModelJavaLangObjectNull = false;


            viewModelJavaLangObjectNull = (eventHandler) != (null);
            if (viewModelJavaLangObjectNull) {



                eventHandler.onCloseClick();
            }
            break;
        }
        // Cases 1 and 2 both end in onCloseClick, and cases 5 and 6 both end in onFeedbackClick,
        // so two views share each of those actions.
        case 2: {
            VideoDetailsFragment.EventHandler eventHandler = this.eventHandler;
            boolean viewModelJavaLangObjectNull = false;


            viewModelJavaLangObjectNull = (eventHandler) != (null);
            if (viewModelJavaLangObjectNull) {



                eventHandler.onCloseClick();
            }
            break;
        }
        case 3: {
            VideoDetailsFragment.EventHandler eventHandler = this.eventHandler;
            boolean viewModelJavaLangObjectNull = false;


            viewModelJavaLangObjectNull = (eventHandler) != (null);
            if (viewModelJavaLangObjectNull) {



                eventHandler.onBookmarkClick();
            }
            break;
        }
        case 4: {
            VideoDetailsFragment.EventHandler eventHandler = this.eventHandler;
            boolean viewModelJavaLangObjectNull = false;


            viewModelJavaLangObjectNull = (eventHandler) != (null);
            if (viewModelJavaLangObjectNull) {



                eventHandler.onLikeClick();
            }
            break;
        }
        case 5: {
            VideoDetailsFragment.EventHandler eventHandler = this.eventHandler;
            boolean viewModelJavaLangObjectNull = false;


            viewModelJavaLangObjectNull = (eventHandler) != (null);
            if (viewModelJavaLangObjectNull) {



                eventHandler.onFeedbackClick();
            }
            break;
        }
        case 6: {
            VideoDetailsFragment.EventHandler eventHandler = this.eventHandler;
            boolean viewModelJavaLangObjectNull = false;


            viewModelJavaLangObjectNull = (eventHandler) != (null);
            if (viewModelJavaLangObjectNull) {



                eventHandler.onFeedbackClick();
            }
            break;
        }
        case 7: {
            VideoDetailsFragment.EventHandler eventHandler = this.eventHandler;
            boolean viewModelJavaLangObjectNull = false;


            viewModelJavaLangObjectNull = (eventHandler) != (null);
            if (viewModelJavaLangObjectNull) {



                eventHandler.onPlayClick();
            }
            break;
        }
        }
    }
    // dirty flag: bits 0x1-0x8 track the observed view model values, 0x20 the event handler,
    // 0x40 the view model and 0x80 the one-time listener setup
    private  long mDirtyFlags = -1L;
}
