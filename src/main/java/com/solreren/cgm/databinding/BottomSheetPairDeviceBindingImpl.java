/*
 * Implements the pair-device bottom sheet binding. It locates 60 view slots from the layout, then
 * wires five clickable views to numbered click callbacks that forward to
 * PairDeviceBottomSheet.EventHandler. Construction ends with invalidateAll, which sets flag 0x20
 * and requests a rebind; the next executeBindings sees 0x20 and attaches the listeners. Each tap
 * arrives in _internalCallbackOnClick with its callback id, reads mEventHandler at that moment and
 * calls onCloseClick, onStartPairingClick or onRescanClick. Setting a handler only sets flag 0x8,
 * and the rebind that follows changes no view. Flag updates run under the binding's own lock.
 */
package com.solreren.cgm.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solreren.cgm.BR;

/**
 * Implementing OnClickListener.Listener lets each OnClickListener created with an id call back
 * into _internalCallbackOnClick with that id.
 */
public class BottomSheetPairDeviceBindingImpl extends BottomSheetPairDeviceBinding implements com.solreren.cgm.generated.callback.OnClickListener.Listener {

    /**
     * There are no included layouts, so mapBindings resolves only views inside this layout.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludedLayouts =
            null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps a view id to the slot its view takes in the bindings array. Slots 6 to 59 are
        // filled this way. Slots 0 to 5 are not listed here; they hold the root and the five views
        // that receive click listeners.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.solreren.cgm.R.id.end_guideline, 6);
        sViewsWithIds.put(com.solreren.cgm.R.id.start_guideline, 7);
        sViewsWithIds.put(com.solreren.cgm.R.id.status_text, 8);
        sViewsWithIds.put(com.solreren.cgm.R.id.divider, 9);
        sViewsWithIds.put(com.solreren.cgm.R.id.scroll_container, 10);
        sViewsWithIds.put(com.solreren.cgm.R.id.layout_step1, 11);
        sViewsWithIds.put(com.solreren.cgm.R.id.icon_step4, 12);
        sViewsWithIds.put(com.solreren.cgm.R.id.text_label14, 13);
        sViewsWithIds.put(com.solreren.cgm.R.id.icon_step1, 14);
        sViewsWithIds.put(com.solreren.cgm.R.id.text_label4, 15);
        sViewsWithIds.put(com.solreren.cgm.R.id.text_label5, 16);
        sViewsWithIds.put(com.solreren.cgm.R.id.icon_step3, 17);
        sViewsWithIds.put(com.solreren.cgm.R.id.text_label16, 18);
        sViewsWithIds.put(com.solreren.cgm.R.id.text_label17, 19);
        sViewsWithIds.put(com.solreren.cgm.R.id.icon_step2, 20);
        sViewsWithIds.put(com.solreren.cgm.R.id.text_label12, 21);
        sViewsWithIds.put(com.solreren.cgm.R.id.text_label13, 22);
        sViewsWithIds.put(com.solreren.cgm.R.id.layout_step8, 23);
        sViewsWithIds.put(com.solreren.cgm.R.id.text_label19, 24);
        sViewsWithIds.put(com.solreren.cgm.R.id.animation_step2, 25);
        sViewsWithIds.put(com.solreren.cgm.R.id.footer_divider, 26);
        sViewsWithIds.put(com.solreren.cgm.R.id.text_label9, 27);
        sViewsWithIds.put(com.solreren.cgm.R.id.content_group, 28);
        sViewsWithIds.put(com.solreren.cgm.R.id.layout_step6, 29);
        sViewsWithIds.put(com.solreren.cgm.R.id.icon_step12, 30);
        sViewsWithIds.put(com.solreren.cgm.R.id.text_label10, 31);
        sViewsWithIds.put(com.solreren.cgm.R.id.recycler_list, 32);
        sViewsWithIds.put(com.solreren.cgm.R.id.layout_step7, 33);
        sViewsWithIds.put(com.solreren.cgm.R.id.text_label11, 34);
        sViewsWithIds.put(com.solreren.cgm.R.id.text_label8, 35);
        sViewsWithIds.put(com.solreren.cgm.R.id.layout_step4, 36);
        sViewsWithIds.put(com.solreren.cgm.R.id.icon_step5, 37);
        sViewsWithIds.put(com.solreren.cgm.R.id.animation_step3, 38);
        sViewsWithIds.put(com.solreren.cgm.R.id.icon_step7, 39);
        sViewsWithIds.put(com.solreren.cgm.R.id.text_label1, 40);
        sViewsWithIds.put(com.solreren.cgm.R.id.title_text, 41);
        sViewsWithIds.put(com.solreren.cgm.R.id.hint_text, 42);
        sViewsWithIds.put(com.solreren.cgm.R.id.layout_step5, 43);
        sViewsWithIds.put(com.solreren.cgm.R.id.text_label7, 44);
        sViewsWithIds.put(com.solreren.cgm.R.id.layout_step2, 45);
        sViewsWithIds.put(com.solreren.cgm.R.id.icon_step9, 46);
        sViewsWithIds.put(com.solreren.cgm.R.id.text_label15, 47);
        sViewsWithIds.put(com.solreren.cgm.R.id.icon_step10, 48);
        sViewsWithIds.put(com.solreren.cgm.R.id.text_label6, 49);
        sViewsWithIds.put(com.solreren.cgm.R.id.icon_step11, 50);
        sViewsWithIds.put(com.solreren.cgm.R.id.text_label18, 51);
        sViewsWithIds.put(com.solreren.cgm.R.id.layout_step9, 52);
        sViewsWithIds.put(com.solreren.cgm.R.id.text_label20, 53);
        sViewsWithIds.put(com.solreren.cgm.R.id.layout_step3, 54);
        sViewsWithIds.put(com.solreren.cgm.R.id.icon_step6, 55);
        sViewsWithIds.put(com.solreren.cgm.R.id.animation_step1, 56);
        sViewsWithIds.put(com.solreren.cgm.R.id.icon_step8, 57);
        sViewsWithIds.put(com.solreren.cgm.R.id.text_label2, 58);
        sViewsWithIds.put(com.solreren.cgm.R.id.description_text, 59);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * The view in slot 2; its taps use callback id 2 and call onCloseClick.
     */
    @NonNull
    private final android.view.View mboundView1;
    /**
     * Each listener wraps this binding and a fixed id. The view each one lands on is decided in
     * executeBindings: for example, primaryClickListener (id 1) goes on textLabel3 and
     * textClickListener (id 4) goes on primaryButton.
     */
    private final android.view.View.OnClickListener viewClickListener;
    private final android.view.View.OnClickListener textClickListener;
    private final android.view.View.OnClickListener secondaryClickListener;
    private final android.view.View.OnClickListener primaryClickListener;
    private final android.view.View.OnClickListener tertiaryClickListener;
    // List Dirty Flags
    private long dirtyFlags = -1L;

    /**
     * mapBindings walks the root view and returns a 60-element array, one slot per indexed view,
     * which the private constructor unpacks.
     */
    public BottomSheetPairDeviceBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 60, sIncludedLayouts, sViewsWithIds));
    }
    private BottomSheetPairDeviceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 local fields because the layout observes no fields, then passes the views cast
        // from their slots in the order the base constructor declares them. Example: the first
        // three arguments are slots 4, 5 and 3, giving primaryButton, secondaryButton and
        // tertiaryButton.
        super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButton) bindings[4]
            , (com.google.android.material.button.MaterialButton) bindings[5]
            , (com.google.android.material.button.MaterialButton) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[45]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[54]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[36]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[43]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[29]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[33]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[23]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[52]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[59]
            , (android.widget.TextView) bindings[42]
            , (android.view.View) bindings[9]
            , (androidx.constraintlayout.widget.Guideline) bindings[7]
            , (androidx.constraintlayout.widget.Group) bindings[28]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[37]
            , (android.widget.ImageView) bindings[55]
            , (android.widget.ImageView) bindings[39]
            , (android.widget.ImageView) bindings[57]
            , (android.widget.ImageView) bindings[46]
            , (android.widget.ImageView) bindings[48]
            , (android.widget.ImageView) bindings[50]
            , (android.widget.ImageView) bindings[30]
            , (com.airbnb.lottie.LottieAnimationView) bindings[56]
            , (com.airbnb.lottie.LottieAnimationView) bindings[25]
            , (com.airbnb.lottie.LottieAnimationView) bindings[38]
            , (androidx.core.widget.NestedScrollView) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[32]
            , (androidx.constraintlayout.widget.Guideline) bindings[6]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[58]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[49]
            , (android.widget.TextView) bindings[44]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[47]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[51]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[53]
            , (android.view.View) bindings[26]
            );
        // Only the six views in slots 0 to 5 get setTag(null); the views found through
        // sViewsWithIds are left as they are.
        this.primaryButton.setTag(null);
        this.secondaryButton.setTag(null);
        this.tertiaryButton.setTag(null);
        // Slot 0 is the root layout passed to the binding; it is kept as a field but given no
        // listener.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // mboundView1 is slot 2 and textLabel3 is slot 1, so both are among the views whose tags
        // are cleared.
        this.mboundView1 = (android.view.View) bindings[2];
        this.mboundView1.setTag(null);
        this.textLabel3.setTag(null);
        // Associates this binding with the root view so that the binding can be retrieved from
        // that view later.
        setRootTag(root);
        // listeners
        viewClickListener = new com.solreren.cgm.generated.callback.OnClickListener(this, 3);
        // Ids 1 to 5 are exactly the sourceId values that the switch in _internalCallbackOnClick
        // handles.
        textClickListener = new com.solreren.cgm.generated.callback.OnClickListener(this, 4);
        secondaryClickListener = new com.solreren.cgm.generated.callback.OnClickListener(this, 5);
        primaryClickListener = new com.solreren.cgm.generated.callback.OnClickListener(this, 1);
        tertiaryClickListener = new com.solreren.cgm.generated.callback.OnClickListener(this, 2);
        // Must come after the listener fields are created, because the rebind it requests runs
        // executeBindings, which attaches those listeners.
        invalidateAll();
    }

    /**
     * Overwrites all flags with 0x20, the only bit executeBindings tests, then schedules a rebind
     * so that every listener is attached again.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    /**
     * True while any flag is set. dirtyFlags starts at -1, so a new binding reports pending work
     * until its first executeBindings clears the flags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only BR.eventHandler is recognised; any other id changes nothing and returns false. A value
     * of the wrong type makes the cast throw ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.eventHandler == variableId) {
            setEventHandler((com.solreren.cgm.ui.bottomsheet.PairDeviceBottomSheet.EventHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets 0x8, a bit that executeBindings never tests, so the rebind changes no view. A new
     * handler still takes effect on the next tap, because each click case reads mEventHandler when
     * it runs; passing null makes every tap do nothing.
     */
    @Override
    public void setEventHandler(@Nullable com.solreren.cgm.ui.bottomsheet.PairDeviceBottomSheet.EventHandler eventHandler) {
        this.mEventHandler = eventHandler;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.eventHandler);
        super.requestRebind();
    }

    /**
     * No observable fields are tracked, so no field change ever asks for a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags under the lock, so a setter that runs during this pass sets
        // fresh bits and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Listeners are attached only on full invalidation. Traced through the ids: primaryButton
        // gets id 4 (onRescanClick), secondaryButton id 5 (onRescanClick), tertiaryButton id 3
        // (onStartPairingClick), mboundView1 id 2 (onCloseClick) and textLabel3 id 1
        // (onCloseClick).
        if ((dirtyFlags & 0x20L) != 0) {

            // Tag the click for primaryButton with target class PairDeviceBottomSheet.EventHandler
            this.primaryButton.setOnClickListener(textClickListener);
            // Tag the click for secondaryButton with target class PairDeviceBottomSheet.EventHandler
            this.secondaryButton.setOnClickListener(secondaryClickListener);
            // Tag the click for tertiaryButton with target class PairDeviceBottomSheet.EventHandler
            this.tertiaryButton.setOnClickListener(viewClickListener);
            // Tag the click for mboundView1 with target class PairDeviceBottomSheet.EventHandler
            this.mboundView1.setOnClickListener(tertiaryClickListener);
            // Tag the click for textLabel3 with target class PairDeviceBottomSheet.EventHandler
            this.textLabel3.setOnClickListener(primaryClickListener);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // Dispatches on the listener id; an id outside 1 to 5 matches no case and the tap is
        // dropped. Two ids lead to onCloseClick and two to onRescanClick, so each of those handler
        // methods serves two views.
        switch(sourceId) {
            // Tap on textLabel3.
            case 1: {
                // localize variables for thread safety
                // eventHandler
                com.solreren.cgm.ui.bottomsheet.PairDeviceBottomSheet.EventHandler eventHandler = this.mEventHandler;
                // eventHandler != null
                boolean eventHandlerJavaLangObjectNull = false;



                // Reads the handler once into a local, so a concurrent setEventHandler(null)
                // between the check and the call cannot cause a NullPointerException.
                eventHandlerJavaLangObjectNull = (eventHandler) != (null);
                if (eventHandlerJavaLangObjectNull) {



                    eventHandler.onCloseClick();
                }
                break;
            }
            // Tap on mboundView1.
            case 2: {
                // localize variables for thread safety
                // eventHandler
                com.solreren.cgm.ui.bottomsheet.PairDeviceBottomSheet.EventHandler eventHandler = this.mEventHandler;
                // eventHandler != null
                boolean eventHandlerJavaLangObjectNull = false;



                eventHandlerJavaLangObjectNull = (eventHandler) != (null);
                if (eventHandlerJavaLangObjectNull) {



                    eventHandler.onCloseClick();
                }
                break;
            }
            // Tap on tertiaryButton, the only view that starts pairing.
            case 3: {
                // localize variables for thread safety
                // eventHandler
                com.solreren.cgm.ui.bottomsheet.PairDeviceBottomSheet.EventHandler eventHandler = this.mEventHandler;
                // eventHandler != null
                boolean eventHandlerJavaLangObjectNull = false;



                eventHandlerJavaLangObjectNull = (eventHandler) != (null);
                if (eventHandlerJavaLangObjectNull) {



                    eventHandler.onStartPairingClick();
                }
                break;
            }
            // Tap on primaryButton.
            case 4: {
                // localize variables for thread safety
                // eventHandler
                com.solreren.cgm.ui.bottomsheet.PairDeviceBottomSheet.EventHandler eventHandler = this.mEventHandler;
                // eventHandler != null
                boolean eventHandlerJavaLangObjectNull = false;



                eventHandlerJavaLangObjectNull = (eventHandler) != (null);
                if (eventHandlerJavaLangObjectNull) {



                    eventHandler.onRescanClick();
                }
                break;
            }
            // Tap on secondaryButton.
            case 5: {
                // localize variables for thread safety
                // eventHandler
                com.solreren.cgm.ui.bottomsheet.PairDeviceBottomSheet.EventHandler eventHandler = this.mEventHandler;
                // eventHandler != null
                boolean eventHandlerJavaLangObjectNull = false;



                eventHandlerJavaLangObjectNull = (eventHandler) != (null);
                if (eventHandlerJavaLangObjectNull) {



                    eventHandler.onRescanClick();
                }
                break;
            }
        }
    }

}
