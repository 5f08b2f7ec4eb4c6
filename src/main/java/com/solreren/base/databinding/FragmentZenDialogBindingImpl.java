/*
 * Binds a ZenDialogModel to the dialog's image, title, subtitle, four text lines, divider and a
 * Group. Clicks on the close button and on a second view go to the event handler's onDismissClick.
 * The constructor maps a 19-slot view array, creates two OnClickListener callbacks and requests a
 * full rebind. Setters set dirty bits under the lock. executeBindings snapshots those bits, reads
 * the model once, derives the visibilities and pushes the values to the views. The handler is not
 * bound to any view; onItemClick reads it when a click arrives.
 */
package com.solreren.base.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.solreren.base.BR;
import com.solreren.base.R;
import com.solreren.base.bottomsheet.zendialog.ZenDialogFragment;
import com.solreren.base.bottomsheet.zendialog.ZenDialogModel;
import com.solreren.base.generated.callback.OnClickListener;
import com.solreren.base.util.UiBinderKt;

public class FragmentZenDialogBindingImpl extends FragmentZenDialogBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 12 to 18 hold views that only need an id. Slots 0 to 11 hold views with binding
        // expressions, including three kept as private fields: the root (0), the clickable view
        // (6) and the Group (11).
        sViewsWithIds.put(R.id.zen_top_guideline, 12);
        sViewsWithIds.put(R.id.zen_bottom_guideline, 13);
        sViewsWithIds.put(R.id.dim_overlay, 14);
        sViewsWithIds.put(R.id.second_layout, 15);
        sViewsWithIds.put(R.id.second_icon, 16);
        sViewsWithIds.put(R.id.first_layout, 17);
        sViewsWithIds.put(R.id.first_icon, 18);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final Group mboundView11;
    @NonNull
    private final View mboundView6;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback2;
    @Nullable
    private final View.OnClickListener mCallback1;
    /**
     * Bit 0x1 is the model, 0x2 the event handler and 0x4 a full rebind. Bits 0x8 to 0x100 are
     * only set on the local copy inside executeBindings, to record which branch each condition
     * took.
     */
    private long mDirtyFlags = -1L;

    public FragmentZenDialogBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private FragmentZenDialogBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the superclass parameter order, not the id names. For example,
        // icon2 takes slot 18 (first_icon), icon3 takes slot 16 (second_icon), layout takes slot
        // 17 and layout2 takes slot 15. Views of the same type can be swapped here without any
        // error.
        super(bindingComponent, root, 0
            , (View) bindings[14]
            , (Guideline) bindings[12]
            , (Guideline) bindings[13]
            , (ImageButton) bindings[5]
            , (ImageView) bindings[2]
            , (ImageView) bindings[18]
            , (ImageView) bindings[16]
            , (ConstraintLayout) bindings[17]
            , (ConstraintLayout) bindings[15]
            , (View) bindings[1]
            , (TextView) bindings[4]
            , (TextView) bindings[9]
            , (TextView) bindings[10]
            , (TextView) bindings[7]
            , (TextView) bindings[8]
            , (TextView) bindings[3]
            );
        this.closeButton.setTag(null);
        this.icon.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView11 = (Group) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView6 = (View) bindings[6];
        this.mboundView6.setTag(null);
        this.divider.setTag(null);
        this.subtitle.setTag(null);
        this.text1.setTag(null);
        this.text2.setTag(null);
        this.text3.setTag(null);
        this.text4.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // The ids 1 and 2 given to these callbacks are the positions onItemClick switches on: 1
        // for the close button and 2 for the slot-6 view.
        mCallback2 = new OnClickListener(this, 2);
        mCallback1 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setEventHandler(@Nullable ZenDialogFragment.EventHandler EventHandler) {
        this.mEventHandler = EventHandler;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.eventHandler);
        super.requestRebind();
    }
    @Override
    public void setModel(@Nullable ZenDialogModel Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the bits in one locked step, so setters running during the pass mark
        // the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The model is read into a local once, so the whole pass works from a single reference
        // even if setModel runs meanwhile.
        ZenDialogModel model = this.mModel;
        String exerciseTime = null;
        String exerciseChallenge = null;
        String modelTitle = null;
        String modelDescription = null;
        String firebaseType = null;
        int modelImage = 0;
        int firebaseTitleColor = 0;
        int firebaseDescriptionColor = 0;
        boolean exerciseTimeJavaLangObjectNull = false;
        boolean modelTypeExercisejavaLangObjectNull = false;
        boolean exerciseChallengeJavaLangObjectNull = false;
        int dividerAndroidVisibility = 0;
        int mboundView11AndroidVisibility = 0;

        // With a null model every string stays null and every int stays 0. The divider and the
        // Group then end up GONE, and 0 is passed as the image and the colours.
        if ((dirtyFlags & 0x5L) != 0) {
                if (model != null) {
                    // read model.exerciseTime
                    exerciseTime = model.getExerciseTime();
                    // read model.image
                    modelImage = model.getImage();
                    // read model.title
                    modelTitle = model.getTitle();
                    // read model.type
                    firebaseType = model.getType();
                    // read model.titleColor
                    firebaseTitleColor = model.getTitleColor();
                    // read model.descriptionColor
                    firebaseDescriptionColor = model.getDescriptionColor();
                    // read model.description
                    modelDescription = model.getDescription();
                    // read model.exerciseChallenge
                    exerciseChallenge = model.getExerciseChallenge();
                }

                // read model.exerciseTime != null
                exerciseTimeJavaLangObjectNull = (exerciseTime) != (null);
                // read model.type == EXERCISE
                modelTypeExercisejavaLangObjectNull = "EXERCISE".equals(firebaseType);
            // exerciseTimeJavaLangObjectNull holds exerciseTime != null.
            // modelTypeExercisejavaLangObjectNull holds whether type equals "EXERCISE", which is
            // false for a null type. The bits set next record these outcomes: 0x100 or 0x80 for
            // the time, and 0x10 or 0x8 for the type.
            if((dirtyFlags & 0x5L) != 0) {
                if(exerciseTimeJavaLangObjectNull) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(modelTypeExercisejavaLangObjectNull) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
                // The divider is shown only when the type is "EXERCISE".
                dividerAndroidVisibility = ((modelTypeExercisejavaLangObjectNull) ? (View.VISIBLE) : (View.GONE));
        }

        // the challenge is only looked at when there is no exercise time (flag 0x80)
        exerciseChallengeJavaLangObjectNull = (dirtyFlags & 0x80L) != 0 && exerciseChallenge != null;
        if ((dirtyFlags & 0x5L) != 0) {
                // The Group shows when there is an exercise time, or failing that an exercise
                // challenge. Example: time null and challenge "x" sets 0x80, the challenge test is
                // true, so 0x40 is set and the Group is VISIBLE. Time and challenge both null
                // gives 0x20 and GONE.
                boolean exerciseTimeOrChallenge = exerciseTimeJavaLangObjectNull ? true : exerciseChallengeJavaLangObjectNull;
            if((dirtyFlags & 0x5L) != 0) {
                if(exerciseTimeOrChallenge) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
                mboundView11AndroidVisibility = ((exerciseTimeOrChallenge) ? (View.VISIBLE) : (View.GONE));
        }
        // The callbacks are final, so they are attached only on a full rebind.
        if ((dirtyFlags & 0x4L) != 0) {
            this.closeButton.setOnClickListener(mCallback1);
            this.mboundView6.setOnClickListener(mCallback2);
        }
        // title, subtitle, text1, text2 and text3 all take titleColor, while text4 shows the
        // description in descriptionColor. subtitle gets exerciseChallenge and text2 gets
        // exerciseTime through UiBinderKt helpers, and text1 and text3 get only a colour here.
        if ((dirtyFlags & 0x5L) != 0) {
            this.icon.setImageResource(modelImage);
            this.mboundView11.setVisibility(mboundView11AndroidVisibility);
            this.divider.setVisibility(dividerAndroidVisibility);
            TextViewBindingAdapter.setText(this.title, modelTitle);
            UiBinderKt.setTextColorIfPositive(this.title, firebaseTitleColor);
            UiBinderKt.setLocalizedText(this.subtitle, exerciseChallenge);
            UiBinderKt.setTextColorIfPositive(this.subtitle, firebaseTitleColor);
            UiBinderKt.setTextColorIfPositive(this.text1, firebaseTitleColor);
            UiBinderKt.setDurationText(this.text2, exerciseTime);
            UiBinderKt.setTextColorIfPositive(this.text2, firebaseTitleColor);
            UiBinderKt.setTextColorIfPositive(this.text3, firebaseTitleColor);
            TextViewBindingAdapter.setText(this.text4, modelDescription);
            UiBinderKt.setTextColorIfPositive(this.text4, firebaseDescriptionColor);
        }
    }
    // callback impls
    @Override
    public final void onItemClick(int position, View v) {
        // Both positions call onDismissClick. With no handler set, the click does nothing.
        switch(position) {
            case 1: {
                ZenDialogFragment.EventHandler eventHandler = this.mEventHandler;
                if (eventHandler != null) {
                    eventHandler.onDismissClick();
                }
                break;
            }
            case 2: {
                ZenDialogFragment.EventHandler eventHandler = this.mEventHandler;
                if (eventHandler != null) {
                    eventHandler.onDismissClick();
                }
                break;
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.eventHandler == variableId) {
            setEventHandler((ZenDialogFragment.EventHandler) variable);
        }
        else if (BR.model == variableId) {
            setModel((ZenDialogModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
