/*
 * Implements the remove-device bottom sheet binding. It fills 25 view slots, shows the fields of a
 * DeviceDetails in text views, and forwards taps on three views to
 * RemoveDeviceBottomSheet.EventHandler. Three flag bits drive executeBindings: 0x1 for a new
 * handler, 0x2 for new device details and 0x4 for the full invalidation the constructor sets. The
 * details text is refreshed when 0x2 or 0x4 is set, while listeners are attached only under 0x4.
 * Taps arrive in _internalCallbackOnClick with ids 1 to 3 and call onCancel or onRemove on
 * whichever handler is current.
 */
package com.solreren.cgm.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.solreren.cgm.BR;
import com.solreren.repository.cgm.repository.model.DeviceDetails;

/**
 * The Listener interface lets the three numbered OnClickListener instances call
 * _internalCallbackOnClick.
 */
public class BottomSheetRemoveDeviceBindingImpl extends BottomSheetRemoveDeviceBinding implements com.solreren.cgm.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludedLayouts =
            null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 10 to 24 come from view ids. Slots 0 to 9 hold the root and the nine views that
        // get listeners or text, and they are not listed here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.solreren.cgm.R.id.end_guideline, 10);
        sViewsWithIds.put(com.solreren.cgm.R.id.start_guideline, 11);
        sViewsWithIds.put(com.solreren.cgm.R.id.device_image, 12);
        sViewsWithIds.put(com.solreren.cgm.R.id.separator3, 13);
        sViewsWithIds.put(com.solreren.cgm.R.id.heading_text4, 14);
        sViewsWithIds.put(com.solreren.cgm.R.id.separator5, 15);
        sViewsWithIds.put(com.solreren.cgm.R.id.heading_text2, 16);
        sViewsWithIds.put(com.solreren.cgm.R.id.separator4, 17);
        sViewsWithIds.put(com.solreren.cgm.R.id.heading_text1, 18);
        sViewsWithIds.put(com.solreren.cgm.R.id.separator2, 19);
        sViewsWithIds.put(com.solreren.cgm.R.id.heading_text3, 20);
        sViewsWithIds.put(com.solreren.cgm.R.id.separator1, 21);
        sViewsWithIds.put(com.solreren.cgm.R.id.heading_text5, 22);
        sViewsWithIds.put(com.solreren.cgm.R.id.action_container, 23);
        sViewsWithIds.put(com.solreren.cgm.R.id.progress_bar, 24);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * The view in slot 2; a tap on it cancels, the same as a tap on cancelIcon.
     */
    @NonNull
    private final android.view.View mboundView2;
    /**
     * Ids: primaryClickListener 1 goes on cancelIcon, secondaryClickListener 2 on mboundView2, and
     * tertiaryClickListener 3 on removeText.
     */
    private final android.view.View.OnClickListener secondaryClickListener;
    private final android.view.View.OnClickListener tertiaryClickListener;
    private final android.view.View.OnClickListener primaryClickListener;
    // List Dirty Flags
    private long dirtyFlags = -1L;

    /**
     * mapBindings returns a 25-element array with one slot per indexed view.
     */
    public BottomSheetRemoveDeviceBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludedLayouts, sViewsWithIds));
    }
    private BottomSheetRemoveDeviceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts each slot in the order the base class constructor declares its views, with 0
        // observable local fields.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[21]
            , (android.view.View) bindings[19]
            , (android.view.View) bindings[13]
            , (android.view.View) bindings[17]
            , (android.view.View) bindings[15]
            , (androidx.constraintlayout.widget.Guideline) bindings[11]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.ProgressBar) bindings[24]
            , (androidx.constraintlayout.widget.Guideline) bindings[10]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[9]
            );
        // Clears the tags of the ten views in slots 0 to 9, the ones that receive listeners or
        // text.
        this.cancelIcon.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.mboundView2 = (android.view.View) bindings[2];
        this.mboundView2.setTag(null);
        this.deviceTitleText.setTag(null);
        this.macAddressText.setTag(null);
        this.deviceIdText.setTag(null);
        this.deviceModelText.setTag(null);
        this.serialNumberText.setTag(null);
        this.deviceSubtitleText.setTag(null);
        this.removeText.setTag(null);
        setRootTag(root);
        // listeners
        secondaryClickListener = new com.solreren.cgm.generated.callback.OnClickListener(this, 2);
        tertiaryClickListener = new com.solreren.cgm.generated.callback.OnClickListener(this, 3);
        primaryClickListener = new com.solreren.cgm.generated.callback.OnClickListener(this, 1);
        // Called last so that the first executeBindings has listener fields to attach and sees
        // flag 0x4.
        invalidateAll();
    }

    /**
     * Replaces all flags with 0x4. Because 0x4 lies inside the 0x6 mask, executeBindings then both
     * attaches the listeners and refreshes the details text.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * Reports pending work while any flag is set, including the initial -1 before the first pass.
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
     * Accepts BR.eventHandler and BR.deviceDetails. Any other id returns false with no change, and
     * a value of the wrong type fails the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.eventHandler == variableId) {
            setEventHandler((com.solreren.cgm.ui.bottomsheet.RemoveDeviceBottomSheet.EventHandler) variable);
        }
        else if (BR.deviceDetails == variableId) {
            setDeviceDetails((DeviceDetails) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets 0x1, which neither executeBindings mask (0x6 or 0x4) includes, so the rebind touches no
     * view. The new handler is used from the next tap, because the click cases read mEventHandler
     * at that point.
     */
    @Override
    public void setEventHandler(@Nullable com.solreren.cgm.ui.bottomsheet.RemoveDeviceBottomSheet.EventHandler eventHandler) {
        this.mEventHandler = eventHandler;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.eventHandler);
        super.requestRebind();
    }
    /**
     * Sets 0x2, which matches the 0x6 mask, so the rebind rereads every field of the new details
     * and rewrites the six text views; the listeners stay as attached.
     */
    @Override
    public void setDeviceDetails(@Nullable DeviceDetails deviceDetails) {
        this.mDeviceDetails = deviceDetails;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.deviceDetails);
        super.requestRebind();
    }

    /**
     * No observable fields are tracked, so this never requests a rebind. Changes inside a
     * DeviceDetails show only after another setDeviceDetails or invalidateAll.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes a snapshot of the flags and clears them under the lock, so bits set during this
        // pass trigger a later pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // All values default to null, which is what the text views receive when deviceDetails is
        // null.
        java.lang.String deviceDetailsSerialNumber = null;
        java.lang.String deviceDetailsDeviceModelName = null;
        java.lang.String deviceDetailsMacAddress = null;
        java.lang.String stringValueOfDeviceDetailsId = null;
        java.lang.Long deviceDetailsId = null;
        // Read outside the lock. A setter racing this pass also sets a flag, so its value is shown
        // on the following pass.
        com.solreren.repository.cgm.repository.model.DeviceDetails deviceDetails = this.mDeviceDetails;

        // 0x6 is 0x2 or 0x4, meaning new details or full invalidation. Example: after the
        // constructor the flags are 0x4, and 0x4 & 0x6 is nonzero, so the values are read.
        if ((dirtyFlags & 0x6L) != 0) {



                if (deviceDetails != null) {
                    // read deviceDetails.serialNumber
                    deviceDetailsSerialNumber = deviceDetails.getSerialNumber();
                    // read deviceDetails.deviceModelName
                    deviceDetailsDeviceModelName = deviceDetails.getDeviceModelName();
                    // read deviceDetails.macAddress
                    deviceDetailsMacAddress = deviceDetails.getMacAddress();
                    // read deviceDetails.id
                    deviceDetailsId = deviceDetails.getId();
                }


                // id is a Long that may be null. Only a non-null id is turned into text (for
                // example, 42 becomes "42"); otherwise deviceIdText gets null.
                if (deviceDetailsId != null) {
                    // read deviceDetails.id.toString()
                    stringValueOfDeviceDetailsId = deviceDetailsId.toString();
                }
        }
        // Listeners are attached only on full invalidation, not when the handler or the details
        // change.
        if ((dirtyFlags & 0x4L) != 0) {

            this.cancelIcon.setOnClickListener(primaryClickListener);
            this.mboundView2.setOnClickListener(secondaryClickListener);
            this.removeText.setOnClickListener(tertiaryClickListener);
        }
        // Plain fields go through TextViewBindingAdapter.setText. Title and subtitle are built by
        // UIBinderDeviceSettingsKt helpers, which receive the whole DeviceDetails, and that may be
        // null.
        if ((dirtyFlags & 0x6L) != 0) {

            com.solreren.cgm.util.UIBinderDeviceSettingsKt.setDeviceTitle(this.deviceTitleText, deviceDetails);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.macAddressText, deviceDetailsMacAddress);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.deviceIdText, stringValueOfDeviceDetailsId);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.deviceModelText, deviceDetailsDeviceModelName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.serialNumberText, deviceDetailsSerialNumber);
            com.solreren.cgm.util.UIBinderDeviceSettingsKt.setDeviceSubtitle(this.deviceSubtitleText, deviceDetails);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // Routes by listener id: ids 1 and 2 both call onCancel and id 3 calls onRemove, each only
        // when a handler is set.
        switch(sourceId) {
            // Tap on cancelIcon.
            case 1: {
                // localize variables for thread safety
                // eventHandler
                com.solreren.cgm.ui.bottomsheet.RemoveDeviceBottomSheet.EventHandler eventHandler = this.mEventHandler;
                // eventHandler != null
                boolean eventHandlerJavaLangObjectNull = false;



                // The handler was copied into a local first, so it cannot become null between this
                // check and the call.
                eventHandlerJavaLangObjectNull = (eventHandler) != (null);
                if (eventHandlerJavaLangObjectNull) {



                    eventHandler.onCancel();
                }
                break;
            }
            // Tap on mboundView2.
            case 2: {
                // localize variables for thread safety
                // eventHandler != null
                boolean eventHandlerJavaLangObjectNull = false;
                // eventHandler
                com.solreren.cgm.ui.bottomsheet.RemoveDeviceBottomSheet.EventHandler eventHandler = this.mEventHandler;


                eventHandlerJavaLangObjectNull = (eventHandler) != (null);
                if (eventHandlerJavaLangObjectNull) {


                    eventHandler.onCancel();
                }
                break;
            }
            // Tap on removeText, the only path to onRemove.
            case 3: {
                // localize variables for thread safety
                // eventHandler != null
                boolean eventHandlerJavaLangObjectNull = false;
                // eventHandler
                com.solreren.cgm.ui.bottomsheet.RemoveDeviceBottomSheet.EventHandler eventHandler = this.mEventHandler;


                eventHandlerJavaLangObjectNull = (eventHandler) != (null);
                if (eventHandlerJavaLangObjectNull) {


                    eventHandler.onRemove();
                }
                break;
            }
        }
    }

}
