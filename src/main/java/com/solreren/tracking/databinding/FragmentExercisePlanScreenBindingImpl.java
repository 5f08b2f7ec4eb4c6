package com.solreren.tracking.databinding;

import android.view.View;

import com.solreren.tracking.BR;
import com.solreren.tracking.R;

/**
 * Binds the exercise plan layout. It wires the back button and a separate back tap area to the
 * event handler, and fills the documentation text once per full rebind. Both clicks come back
 * through one switch keyed by source id.
 */
public class FragmentExercisePlanScreenBindingImpl extends FragmentExercisePlanScreenBinding implements com.solreren.tracking.generated.callback.OnClickListener.Listener {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Lists the views that carry no binding expression. Slots 0 to 3 are held by the root,
        // back button, back area and third text, which do carry bindings, so the listed slots
        // start at 4.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.guidelineOne, 4);
        sViewsWithIds.put(R.id.guidelineTwo, 5);
        sViewsWithIds.put(R.id.guidelineThree, 6);
        sViewsWithIds.put(R.id.iconOne, 7);
        sViewsWithIds.put(R.id.fifthText, 8);
        sViewsWithIds.put(R.id.iconTwo, 9);
        sViewsWithIds.put(R.id.firstText, 10);
        sViewsWithIds.put(R.id.barrierOne, 11);
        sViewsWithIds.put(R.id.dividerOne, 12);
        sViewsWithIds.put(R.id.iconThree, 13);
        sViewsWithIds.put(R.id.secondText, 14);
        sViewsWithIds.put(R.id.barrierTwo, 15);
        sViewsWithIds.put(R.id.dividerTwo, 16);
        sViewsWithIds.put(R.id.iconFour, 17);
        sViewsWithIds.put(R.id.barrierThree, 18);
        sViewsWithIds.put(R.id.dividerThree, 19);
        sViewsWithIds.put(R.id.iconFive, 20);
        sViewsWithIds.put(R.id.fourthText, 21);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mRootLayout;
    private final android.view.View mBackArea;
    // listeners
    private final android.view.View.OnClickListener mBackAreaClick;
    private final android.view.View.OnClickListener mBackButtonClick;

    public FragmentExercisePlanScreenBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 22 is the highest slot, 21, plus one. A view added at a higher slot needs this count
        // raised.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private FragmentExercisePlanScreenBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count is 0 because no observable field is watched, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Barrier) bindings[11]
            , (androidx.constraintlayout.widget.Barrier) bindings[15]
            , (androidx.constraintlayout.widget.Barrier) bindings[18]
            , (android.view.View) bindings[12]
            , (android.view.View) bindings[16]
            , (android.view.View) bindings[19]
            , (androidx.constraintlayout.widget.Guideline) bindings[4]
            , (androidx.constraintlayout.widget.Guideline) bindings[5]
            , (androidx.constraintlayout.widget.Guideline) bindings[6]
            , (android.widget.ImageButton) bindings[1]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[8]
            );
        // Tags are cleared only on the views that take bindings or listeners; the views listed in
        // sViewsWithIds keep theirs.
        this.backButton.setTag(null);
        this.mRootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.mBackArea = (android.view.View) bindings[2];
        this.mBackArea.setTag(null);
        this.thirdText.setTag(null);
        setRootTag(root);
        // listeners
        mBackAreaClick = new com.solreren.tracking.generated.callback.OnClickListener(this, 2);
        mBackButtonClick = new com.solreren.tracking.generated.callback.OnClickListener(this, 1);
        // Sets the full-rebind bit so listeners and the documentation text are applied on the
        // first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: bit 0x2 covers all the work in executeBindings, so a
                // pending 0x1 is not needed.
                mDirtyFlags = 0x2L;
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
    public void setEventHandler(com.solreren.tracking.planscreen.ExercisePlanScreenFragment.EventHandler EventHandler) {
        // Bit 0x1 is in no mask in executeBindings. The handler is read at click time, so
        // replacing it updates no view.
        this.mEventHandler = EventHandler;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.eventHandler);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copy and clear under the lock, so a bit set by another thread during this pass survives
        // for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Listeners and text depend on no variable, so they run only on a full rebind.
        if ((dirtyFlags & 0x2L) != 0) {

            this.backButton.setOnClickListener(mBackButtonClick);
            this.mBackArea.setOnClickListener(mBackAreaClick);
            com.solreren.healthvault.documents.util.UiBinderDocumentationKt.setFormattedText(this.thirdText, this.thirdText.getResources().getString(R.string.exercise_plan_documentation));
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // Both source ids call goBack. A null handler, whether not yet set or cleared, makes the
        // click a no-op.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                com.solreren.tracking.planscreen.ExercisePlanScreenFragment.EventHandler eventHandler = mEventHandler;
                // eventHandler != null
                boolean eventHandlerJavaLangObjectNull = false;



                eventHandlerJavaLangObjectNull = (eventHandler) != (null);
                if (eventHandlerJavaLangObjectNull) {




                    eventHandler.goBack();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                com.solreren.tracking.planscreen.ExercisePlanScreenFragment.EventHandler eventHandler = mEventHandler;
                // eventHandler != null
                boolean eventHandlerJavaLangObjectNull = false;



                eventHandlerJavaLangObjectNull = (eventHandler) != (null);
                if (eventHandlerJavaLangObjectNull) {




                    eventHandler.goBack();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): eventHandler
        flag 1 (0x2L): full rebind
    flag mapping end*/
}
