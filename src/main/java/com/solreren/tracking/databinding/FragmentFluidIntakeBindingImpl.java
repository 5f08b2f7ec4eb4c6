/*
 * Binds the fluid-intake screen's views to a FluidIntakeViewModel, a text color and an event
 * handler. Setters store a value, set its dirty bit and request a rebind; executeBindings then
 * takes the bits, re-reads only the view-model fields whose own bit, the view-model bit or the
 * full-rebind bit is set, re-registers observers on those ObservableFields, and writes the
 * matching texts and colors. When an observed field changes, onFieldChange sets that field's bit,
 * so the next pass updates just its view. Ten click callbacks, attached on a full rebind, are
 * dispatched by id in _internalCallbackOnClick to the current view model or event handler.
 */
package com.solreren.tracking.databinding;

import androidx.annotation.Nullable;

import android.view.View;

import com.solreren.tracking.BR;
import com.solreren.tracking.R;

/**
 * Implements OnClickListener.Listener so the ten callbacks, each built with this instance and an
 * id from 1 to 10, come back into _internalCallbackOnClick.
 */
public class FragmentFluidIntakeBindingImpl extends FragmentFluidIntakeBinding implements com.solreren.tracking.generated.callback.OnClickListener.Listener {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Locates by id the five views that carry no bound text, color or click; their slots 18 to 22
     * must match the casts in the constructor, e.g. R.id.headerView goes to slot 18 and is passed
     * as headerView.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.headerView, 18);
        sViewsWithIds.put(R.id.bottleIcon, 19);
        sViewsWithIds.put(R.id.summaryView, 20);
        sViewsWithIds.put(R.id.waterIcon, 21);
        sViewsWithIds.put(R.id.bottomDivider, 22);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mRootLayout;
    /**
     * Four plain View areas, each with its own callback that calls the same view-model method as
     * its ImageButton, e.g. mAddArea (id 3) and addButton (id 2) both call onWaterIncrement.
     */
    private final android.view.View mDecreaseArea;
    private final android.view.View mIncreaseArea;
    private final android.view.View mAddArea;
    private final android.view.View mRemoveArea;
    // listeners
    private final android.view.View.OnClickListener mActionButtonClick;
    /**
     * Each callback field keeps one id; two views that call the same method still get distinct
     * ids, so _internalCallbackOnClick can tell them apart.
     */
    private final android.view.View.OnClickListener mIncreaseButtonClick;
    private final android.view.View.OnClickListener mDecreaseButtonClick;
    private final android.view.View.OnClickListener mRemoveButtonClick;
    private final android.view.View.OnClickListener mRemainingTextClick;
    private final android.view.View.OnClickListener mIncreaseAreaClick;
    private final android.view.View.OnClickListener mDecreaseAreaClick;
    private final android.view.View.OnClickListener mRemoveAreaClick;
    private final android.view.View.OnClickListener mAddAreaClick;
    private final android.view.View.OnClickListener mAddButtonClick;

    public FragmentFluidIntakeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 23 slots: 0 to 17 are the views whose tags are cleared in the next constructor, and 18
        // to 22 come from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    private FragmentFluidIntakeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the number of observed fields: the view model's five ObservableFields, registered
        // under indexes 0 to 4 in executeBindings.
        super(bindingComponent, root, 5
            , (android.view.View) bindings[22]
            , (com.google.android.material.button.MaterialButton) bindings[17]
            , (android.view.View) bindings[20]
            , (android.widget.ImageButton) bindings[11]
            , (android.widget.ImageButton) bindings[15]
            , (android.widget.ImageButton) bindings[4]
            , (android.widget.ImageButton) bindings[8]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[18]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            );
        // Clears the tags of the views in slots 0 to 17 now that mapping has found them.
        this.actionButton.setTag(null);
        this.decreaseButton.setTag(null);
        this.increaseButton.setTag(null);
        this.addButton.setTag(null);
        this.removeButton.setTag(null);
        this.mRootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.mDecreaseArea = (android.view.View) bindings[12];
        this.mDecreaseArea.setTag(null);
        this.mIncreaseArea = (android.view.View) bindings[16];
        this.mIncreaseArea.setTag(null);
        this.mAddArea = (android.view.View) bindings[5];
        this.mAddArea.setTag(null);
        this.mRemoveArea = (android.view.View) bindings[9];
        this.mRemoveArea.setTag(null);
        this.footerText.setTag(null);
        this.titleText.setTag(null);
        this.valueText.setTag(null);
        this.unitText.setTag(null);
        this.percentText.setTag(null);
        this.remainingText.setTag(null);
        this.labelText.setTag(null);
        this.totalText.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // listeners
        mActionButtonClick = new com.solreren.tracking.generated.callback.OnClickListener(this, 10);
        mIncreaseButtonClick = new com.solreren.tracking.generated.callback.OnClickListener(this, 8);
        mDecreaseButtonClick = new com.solreren.tracking.generated.callback.OnClickListener(this, 6);
        mRemoveButtonClick = new com.solreren.tracking.generated.callback.OnClickListener(this, 4);
        mRemainingTextClick = new com.solreren.tracking.generated.callback.OnClickListener(this, 1);
        mIncreaseAreaClick = new com.solreren.tracking.generated.callback.OnClickListener(this, 9);
        mDecreaseAreaClick = new com.solreren.tracking.generated.callback.OnClickListener(this, 7);
        mRemoveAreaClick = new com.solreren.tracking.generated.callback.OnClickListener(this, 5);
        mAddAreaClick = new com.solreren.tracking.generated.callback.OnClickListener(this, 3);
        mAddButtonClick = new com.solreren.tracking.generated.callback.OnClickListener(this, 2);
        // Replaces the all-ones initial value with only the full-rebind bit 0x200; every mask
        // tested in executeBindings contains 0x200, so the first pass sets all listeners, texts
        // and colors.
        invalidateAll();
    }

    /**
     * Overwrites the dirty word with 0x200 rather than OR-ing it in; since every mask includes
     * that bit, the next pass redoes everything.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    /**
     * True from any setter, field change or invalidateAll until executeBindings zeroes the word.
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
     * Dispatches by BR id to the typed setters; false means the id is not a variable of this
     * layout. The casts throw ClassCastException if a value of the wrong type arrives.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.textColor == variableId) {
            setTextColor((Integer) variable);
        }
        else if (BR.goal == variableId) {
            setGoal((Integer) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.solreren.tracking.fluidintake.FluidIntakeViewModel) variable);
        }
        else if (BR.eventHandler == variableId) {
            setEventHandler((com.solreren.tracking.fluidintake.FluidIntakeFragment.EventHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }


    /**
     * Bit 0x20 alone selects only the color block (mask 0x220), so changing the color recolors the
     * eight text views without re-reading the view model.
     */
    @Override
    public void setTextColor(Integer TextColor) {
        this.mTextColor = TextColor;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.textColor);
        super.requestRebind();
    }
    @Override
    public void setGoal(Integer Goal) {
        this.mGoal = Goal;
    }
    /**
     * Bit 0x100 is in all five field masks (0x301 to 0x310), so a new view model makes every field
     * be fetched and registered again, which moves observation from the old model's fields to the
     * new one's.
     */
    @Override
    public void setViewModel(com.solreren.tracking.fluidintake.FluidIntakeViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    /**
     * Bit 0x80 is in no mask that executeBindings tests; the new handler is used because the click
     * cases read mEventHandler at click time.
     */
    @Override
    public void setEventHandler(com.solreren.tracking.fluidintake.FluidIntakeFragment.EventHandler EventHandler) {
        this.mEventHandler = EventHandler;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.eventHandler);
        super.requestRebind();
    }

    /**
     * localFieldId is the index given to updateRegistration in executeBindings: 0 heading, 1
     * fluidGlassCount, 2 description, 3 waterLabel, 4 waterGlassCount. A true result tells the
     * superclass a rebind is needed; any other index returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeField0((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeField1((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeField2((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeField3((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeField4((androidx.databinding.ObservableField<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-value change (BR._all, which ObservableField.set reports) marks bit 0x1; any
     * other fieldId is ignored. The four methods below follow the same pattern with bits 0x2, 0x4,
     * 0x10 and 0x8.
     */
    private boolean onChangeField0(androidx.databinding.ObservableField<java.lang.String> ViewModelHeading, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeField1(androidx.databinding.ObservableField<java.lang.Integer> ViewModelFluidGlassCount, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeField2(androidx.databinding.ObservableField<java.lang.String> ViewModelDescription, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeField4(androidx.databinding.ObservableField<java.lang.Integer> ViewModelWaterGlassCount, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeField3(androidx.databinding.ObservableField<java.lang.String> ViewModelWaterLabel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Copies and clears the dirty word under the lock, then works only from the copy, so bits set
     * by a setter or field change during this pass trigger another pass instead of being lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each local starts null; a branch whose bit is clear leaves it null, and the matching
        // write below is skipped by the same mask, so those nulls never reach a view.
        androidx.databinding.ObservableField<java.lang.String> viewModelHeading = null;
        java.lang.Integer textColor = mTextColor;
        java.lang.String viewModelHeadingGet = null;
        int viewModelTextColorJavaLangObjectNullViewModelTextColorInt0 = 0;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelFluidGlassCount = null;
        com.solreren.tracking.fluidintake.FluidIntakeViewModel viewModel = mViewModel;
        java.lang.Integer viewModelFluidGlassCountGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelDescription = null;
        java.lang.String stringBuilderWaterGlassCount = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelWaterLabel = null;
        java.lang.Integer viewModelWaterGlassCountGet = null;
        java.lang.String viewModelDescriptionGet = null;
        androidx.databinding.ObservableField<java.lang.Integer> viewModelWaterGlassCount = null;
        java.lang.String viewModelFluidGlassCountGetToString = null;
        java.lang.String viewModelWaterLabelGet = null;

        // 0x31f is the union of the five field masks; with only 0x20 set for a color change, no
        // view-model field is read at all.
        if ((dirtyFlags & 0x31fL) != 0) {


            // Example: after only waterLabel changes, the copy is 0x8; 0x8 & 0x301 is 0, so this
            // block is skipped and only the 0x308 block runs, updating remainingText alone.
            if ((dirtyFlags & 0x301L) != 0) {

                    // A null view model leaves the field null; the registration below then drops
                    // any earlier observer for index 0 and the text written later is null.
                    if (viewModel != null) {
                        // read viewModel.heading
                        viewModelHeading = viewModel.getHeading();
                    }
                    // Registered before reading, so later set calls on this field come back
                    // through onFieldChange with index 0; registering on every pass follows the
                    // field when the view model or its field object changes.
                    updateRegistration(0, viewModelHeading);


                    if (viewModelHeading != null) {
                        // read viewModel.heading.get()
                        viewModelHeadingGet = viewModelHeading.get();
                    }
            }
            if ((dirtyFlags & 0x302L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.fluidGlassCount
                        viewModelFluidGlassCount = viewModel.getFluidGlassCount();
                    }
                    // Index 1 pairs with bit 0x2 in onChangeField1.
                    updateRegistration(1, viewModelFluidGlassCount);


                    if (viewModelFluidGlassCount != null) {
                        // read viewModel.fluidGlassCount.get()
                        viewModelFluidGlassCountGet = viewModelFluidGlassCount.get();
                    }


                    // A null field or null count leaves the text null rather than turning it into
                    // a number string.
                    if (viewModelFluidGlassCountGet != null) {
                        // read viewModel.fluidGlassCount.get().toString()
                        viewModelFluidGlassCountGetToString = viewModelFluidGlassCountGet.toString();
                    }
            }
            if ((dirtyFlags & 0x304L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.description
                        viewModelDescription = viewModel.getDescription();
                    }
                    // Index 2 pairs with bit 0x4 in onChangeField2.
                    updateRegistration(2, viewModelDescription);


                    if (viewModelDescription != null) {
                        // read viewModel.description.get()
                        viewModelDescriptionGet = viewModelDescription.get();
                    }
            }
            if ((dirtyFlags & 0x308L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.waterLabel
                        viewModelWaterLabel = viewModel.getWaterLabel();
                    }
                    // Index 3 pairs with bit 0x8 in onChangeField3.
                    updateRegistration(3, viewModelWaterLabel);


                    if (viewModelWaterLabel != null) {
                        // read viewModel.waterLabel.get()
                        viewModelWaterLabelGet = viewModelWaterLabel.get();
                    }
            }
            if ((dirtyFlags & 0x310L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.waterGlassCount
                        viewModelWaterGlassCount = viewModel.getWaterGlassCount();
                    }
                    // Index 4 pairs with bit 0x10 in onChangeField4.
                    updateRegistration(4, viewModelWaterGlassCount);


                    if (viewModelWaterGlassCount != null) {
                        // read viewModel.waterGlassCount.get()
                        viewModelWaterGlassCountGet = viewModelWaterGlassCount.get();
                    }


                    // The count is shown as its decimal string in labelText, e.g. 3 becomes "3".
                    if (viewModelWaterGlassCountGet != null) {
                        // read viewModel.waterGlassCount.get().toString()
                        stringBuilderWaterGlassCount = viewModelWaterGlassCountGet.toString();
                    }
            }
        }
        // Listeners are attached only on a full rebind; a new view model or handler needs no
        // reattaching because each click reads the current field when it happens.
        if ((dirtyFlags & 0x200L) != 0) {

            // actionButton gets both this click listener and, under mask 0x301 below, its text
            // from viewModel.heading.
            this.actionButton.setOnClickListener(mActionButtonClick);
            this.decreaseButton.setOnClickListener(mDecreaseButtonClick);
            this.increaseButton.setOnClickListener(mIncreaseButtonClick);
            this.addButton.setOnClickListener(mAddButtonClick);
            this.removeButton.setOnClickListener(mRemoveButtonClick);
            this.mDecreaseArea.setOnClickListener(mDecreaseAreaClick);
            this.mIncreaseArea.setOnClickListener(mIncreaseAreaClick);
            this.mAddArea.setOnClickListener(mAddAreaClick);
            this.mRemoveArea.setOnClickListener(mRemoveAreaClick);
            this.remainingText.setOnClickListener(mRemainingTextClick);
        }
        if ((dirtyFlags & 0x301L) != 0) {

            // The heading is written onto actionButton, not onto titleText.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.actionButton, viewModelHeadingGet);
        }
        // 0x220: a text-color change or a full rebind.
        if ((dirtyFlags & 0x220L) != 0) {

            // safeUnbox turns a null color into 0, which as an ARGB color int is fully
            // transparent.
            viewModelTextColorJavaLangObjectNullViewModelTextColorInt0 = safeUnbox(textColor);
            // footerText, unitText, percentText and totalText get only this color; no text is
            // written to them anywhere in this class.
            this.footerText.setTextColor(viewModelTextColorJavaLangObjectNullViewModelTextColorInt0);
            this.titleText.setTextColor(viewModelTextColorJavaLangObjectNullViewModelTextColorInt0);
            this.valueText.setTextColor(viewModelTextColorJavaLangObjectNullViewModelTextColorInt0);
            this.unitText.setTextColor(viewModelTextColorJavaLangObjectNullViewModelTextColorInt0);
            this.percentText.setTextColor(viewModelTextColorJavaLangObjectNullViewModelTextColorInt0);
            this.remainingText.setTextColor(viewModelTextColorJavaLangObjectNullViewModelTextColorInt0);
            this.labelText.setTextColor(viewModelTextColorJavaLangObjectNullViewModelTextColorInt0);
            this.totalText.setTextColor(viewModelTextColorJavaLangObjectNullViewModelTextColorInt0);
        }
        if ((dirtyFlags & 0x304L) != 0) {

            // The description is written to titleText.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelDescriptionGet);
        }
        if ((dirtyFlags & 0x302L) != 0) {

            // valueText shows fluidGlassCount as text, or null when the count is missing.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.valueText, viewModelFluidGlassCountGetToString);
        }
        if ((dirtyFlags & 0x308L) != 0) {

            // waterLabel is written to remainingText, the view that also carries the reset click
            // (id 1).
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.remainingText, viewModelWaterLabelGet);
        }
        if ((dirtyFlags & 0x310L) != 0) {

            // labelText shows the water glass count string built above.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelText, stringBuilderWaterGlassCount);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // Each case copies the field it needs into a local before the null check, so the check and
        // the call use one reference even if a setter runs meanwhile; a null target turns the
        // click into a no-op. Ids 1 and 10 go to the event handler, 2 to 9 to the view model, and
        // any other id matches no case.
        switch(sourceId) {
            // Id 1 is remainingText.
            case 1: {
                // localize variables for thread safety
                com.solreren.tracking.fluidintake.FluidIntakeFragment.EventHandler eventHandler = mEventHandler;
                // eventHandler != null
                boolean eventHandlerJavaLangObjectNull = false;



                eventHandlerJavaLangObjectNull = (eventHandler) != (null);
                if (eventHandlerJavaLangObjectNull) {




                    eventHandler.onResetClick();
                }
                break;
            }
            // Ids 2 and 3 are addButton and its area; both call onWaterIncrement.
            case 2: {
                // localize variables for thread safety
                com.solreren.tracking.fluidintake.FluidIntakeViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onWaterIncrement();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                com.solreren.tracking.fluidintake.FluidIntakeViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onWaterIncrement();
                }
                break;
            }
            // Ids 4 and 5 are removeButton and its area; both call onWaterDecrement.
            case 4: {
                // localize variables for thread safety
                com.solreren.tracking.fluidintake.FluidIntakeViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onWaterDecrement();
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                com.solreren.tracking.fluidintake.FluidIntakeViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onWaterDecrement();
                }
                break;
            }
            // Ids 6 and 7 are decreaseButton and its area; both call onFluidDecrement.
            case 6: {
                // localize variables for thread safety
                com.solreren.tracking.fluidintake.FluidIntakeViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onFluidDecrement();
                }
                break;
            }
            case 7: {
                // localize variables for thread safety
                com.solreren.tracking.fluidintake.FluidIntakeViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onFluidDecrement();
                }
                break;
            }
            // Ids 8 and 9 are increaseButton and its area; both call onFluidIncrement.
            case 8: {
                // localize variables for thread safety
                com.solreren.tracking.fluidintake.FluidIntakeViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onFluidIncrement();
                }
                break;
            }
            case 9: {
                // localize variables for thread safety
                com.solreren.tracking.fluidintake.FluidIntakeViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onFluidIncrement();
                }
                break;
            }
            // Id 10 is actionButton, which calls onActionClick on the handler.
            case 10: {
                // localize variables for thread safety
                com.solreren.tracking.fluidintake.FluidIntakeFragment.EventHandler eventHandler = mEventHandler;
                // eventHandler != null
                boolean eventHandlerJavaLangObjectNull = false;



                eventHandlerJavaLangObjectNull = (eventHandler) != (null);
                if (eventHandlerJavaLangObjectNull) {




                    eventHandler.onActionClick();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.heading
        flag 1 (0x2L): viewModel.fluidGlassCount
        flag 2 (0x4L): viewModel.description
        flag 3 (0x8L): viewModel.waterLabel
        flag 4 (0x10L): viewModel.waterGlassCount
        flag 5 (0x20L): textColor
        flag 7 (0x80L): eventHandler
        flag 8 (0x100L): viewModel
        flag 9 (0x200L): full rebind
    flag mapping end*/
}
