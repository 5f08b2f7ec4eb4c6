/*
 * Binds a dialog layout that shows a weight, a BMI value and a BMI category. Four variables arrive
 * through setVariable or the typed setters. Each setter stores its value, sets a dirty bit and
 * asks for a rebind. executeBindings later pushes only the changed values into the text views
 * through UiBinderHealthVaultKt helpers. mDirtyFlags is the state shared between the setters and
 * executeBindings, and it is only read or changed under the object's lock. Clicks on closeButton
 * and mboundView2 reach _internalCallbackOnClick through two callback listeners.
 */
package com.solreren.healthvault.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.solreren.healthvault.BR;
import com.solreren.healthvault.R;

public class DialogBmiInfoBindingImpl extends DialogBmiInfoBinding implements com.solreren.healthvault.generated.callback.OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each id to its slot in the bindings array, slots 7 to 24. executeBindings never touches
     * these views; slots 0 to 6 hold the views it does update or listen to.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.topGuideline, 7);
        sViewsWithIds.put(R.id.guideline, 8);
        sViewsWithIds.put(R.id.bmiTitle, 9);
        sViewsWithIds.put(R.id.bmiLegendLayout, 10);
        sViewsWithIds.put(R.id.bmiSubtitle, 11);
        sViewsWithIds.put(R.id.legendHeader, 12);
        sViewsWithIds.put(R.id.legendIcon1, 13);
        sViewsWithIds.put(R.id.legendLabel1, 14);
        sViewsWithIds.put(R.id.legendValue1, 15);
        sViewsWithIds.put(R.id.legendIcon2, 16);
        sViewsWithIds.put(R.id.legendLabel2, 17);
        sViewsWithIds.put(R.id.legendValue2, 18);
        sViewsWithIds.put(R.id.legendIcon3, 19);
        sViewsWithIds.put(R.id.legendLabel3, 20);
        sViewsWithIds.put(R.id.legendValue3, 21);
        sViewsWithIds.put(R.id.legendIcon4, 22);
        sViewsWithIds.put(R.id.legendLabel4, 23);
        sViewsWithIds.put(R.id.legendValue4, 24);
    }
    // views
    private final android.view.View mboundView2;
    // listeners
    private final android.view.View.OnClickListener mCallback10;
    private final android.view.View.OnClickListener mCallback11;

    public DialogBmiInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 25 is the length of the array mapBindings fills, one slot for each index 0 to 24 read in
        // the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    private DialogBmiInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.Guideline) bindings[8]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.ImageView) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (androidx.constraintlayout.widget.Guideline) bindings[7]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            );
        // Clears the tags that mapBindings read to locate each bound view. setRootTag then stores
        // this binding on the root view.
        this.closeButton.setTag(null);
        this.rootLayout.setTag(null);
        this.mboundView2 = (android.view.View) bindings[2];
        this.mboundView2.setTag(null);
        this.vBmiCategory.setTag(null);
        this.vBmiValue.setTag(null);
        this.vBmiValue2.setTag(null);
        this.vWeightValue.setTag(null);
        setRootTag(root);
        // listeners
        mCallback10 = new com.solreren.healthvault.generated.callback.OnClickListener(this, 1);
        mCallback11 = new com.solreren.healthvault.generated.callback.OnClickListener(this, 2);
        // Replaces the all-ones initial value of mDirtyFlags with the full-rebind bit alone. The
        // first binding pass therefore attaches listeners and fills every text view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the full-rebind bit from the flag mapping. Every mask tested in
                // executeBindings includes it.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit counts as pending, including the eventHandler bit 0x8 that executeBindings
        // never tests.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // This layout registers no observable fields or LiveData, so no change notification is
        // ever handled here.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        // Dispatches by variable id to the typed setter and returns false for an id this layout
        // does not declare. A value of the wrong type throws ClassCastException at the cast.
        boolean variableSet = true;
        if (BR.weight == variableId) {
            setWeight((java.lang.Double) variable);
        }
        else if (BR.bmi == variableId) {
            setBmi((java.lang.Double) variable);
        }
        else if (BR.bmiCategory == variableId) {
            setBmiCategory((java.lang.String) variable);
        }
        else if (BR.eventHandler == variableId) {
            setEventHandler((com.solreren.healthvault.weight.BmiDialogFragment.EventHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
    @Override
    public void setWeight(java.lang.Double Weight) {
        // The value is stored before the bit is set under the lock, so an executeBindings pass
        // that sees the bit also reads this value.
        this.mWeight = Weight;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.weight);
        super.requestRebind();
    }
    @Override
    public void setBmi(java.lang.Double Bmi) {
        this.mBmi = Bmi;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.bmi);
        super.requestRebind();
    }
    @Override
    public void setBmiCategory(java.lang.String BmiCategory) {
        this.mBmiCategory = BmiCategory;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.bmiCategory);
        super.requestRebind();
    }
    @Override
    public void setEventHandler(com.solreren.healthvault.weight.BmiDialogFragment.EventHandler EventHandler) {
        this.mEventHandler = EventHandler;
        synchronized(this) {
            // This marks bit 0x8, but no block in executeBindings tests it. Each click reads
            // mEventHandler at the moment it happens, so a new handler takes effect without any
            // view update.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.eventHandler);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and zeroed in one locked step. A setter that runs during this
            // pass sets a fresh bit and schedules another pass, so its change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The values are read once into locals, so every helper call in this pass sees the same
        // values.
        java.lang.Double weight = mWeight;
        java.lang.Double bmi = mBmi;
        java.lang.String bmiCategory = mBmiCategory;
        // Listeners never change after construction, so they are attached only on a full rebind.
        if ((dirtyFlags & 0x10L) != 0) {
            this.closeButton.setOnClickListener(mCallback10);
            this.mboundView2.setOnClickListener(mCallback11);
        }
        // 0x14 means bmiCategory (0x4) or a full rebind. For example, a call to setBmiCategory
        // alone leaves flags at 0x4. That passes this block and the 0x15 block but fails the 0x12
        // block, so the two BMI texts stay as they were.
        if ((dirtyFlags & 0x14L) != 0) {
            com.solreren.healthvault.util.UiBinderHealthVaultKt.setUnitLabel(this.vBmiCategory, bmiCategory);
        }
        // 0x12 means bmi (0x2) or a full rebind. The same bmi value feeds vBmiValue and vBmiValue2
        // through two different helpers.
        if ((dirtyFlags & 0x12L) != 0) {
            com.solreren.healthvault.util.UiBinderHealthVaultKt.setBmiValue(this.vBmiValue, bmi);
            com.solreren.healthvault.util.UiBinderHealthVaultKt.setBmiCategory(this.vBmiValue2, bmi);
        }
        // 0x15 covers weight, bmiCategory and a full rebind, because setWeightValue uses both values.
        // A category change alone therefore also redraws the weight text.
        if ((dirtyFlags & 0x15L) != 0) {
            com.solreren.healthvault.util.UiBinderHealthVaultKt.setWeightValue(this.vWeightValue, weight, bmiCategory);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the number given to each listener in the constructor: 1 for closeButton and
        // 2 for mboundView2. Both end in onCloseClicked.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // eventHandler
                com.solreren.healthvault.weight.BmiDialogFragment.EventHandler eventHandler = mEventHandler;
                // eventHandler != null
                boolean eventHandlerJavaLangObjectNull = false;



                // When no handler has been set, the click does nothing instead of throwing.
                eventHandlerJavaLangObjectNull = (eventHandler) != (null);
                if (eventHandlerJavaLangObjectNull) {








                    eventHandler.onCloseClicked();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // eventHandler
                com.solreren.healthvault.weight.BmiDialogFragment.EventHandler eventHandler = mEventHandler;
                // eventHandler != null
                boolean eventHandlerJavaLangObjectNull = false;



                eventHandlerJavaLangObjectNull = (eventHandler) != (null);
                if (eventHandlerJavaLangObjectNull) {








                    eventHandler.onCloseClicked();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): Weight
        flag 1 (0x2L): Bmi
        flag 2 (0x4L): BmiCategory
        flag 3 (0x8L): eventHandler
        flag 4 (0x10L): null
    flag mapping end*/
}
