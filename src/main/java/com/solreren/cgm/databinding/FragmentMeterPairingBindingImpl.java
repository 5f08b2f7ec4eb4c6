/*
 * Wires the meter pairing layout to its event handler by finding each view once, then attaching
 * three click listeners on the first binding pass. Construction maps 22 view slots, clears the
 * lookup tags and calls invalidateAll, which sets the one flag executeBindings checks. Each
 * listener carries a source id, and clicks come back through _internalCallbackOnClick, which
 * routes them to the current event handler. mDirtyFlags is the state shared between the setters
 * and the binding pass, and it is only read or written under the instance lock.
 */
package com.solreren.cgm.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.button.MaterialButton;
import com.solreren.cgm.BR;
import com.solreren.cgm.R;
import com.solreren.cgm.generated.callback.OnClickListener;
import com.solreren.cgm.ui.fragment.MeterPairingFragment;
import com.solreren.cgm.ui.viewmodel.MeterPairingViewModel;

public class FragmentMeterPairingBindingImpl extends FragmentMeterPairingBinding implements OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps layout view ids to slots in the bindings array. Slots 0 to 3 have no entry here, so
     * mapBindings finds them by their layout tags instead.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.guideline_left, 4);
        sViewsWithIds.put(R.id.guideline_right, 5);
        sViewsWithIds.put(R.id.guideline_header, 6);
        sViewsWithIds.put(R.id.title_text, 7);
        sViewsWithIds.put(R.id.divider, 8);
        sViewsWithIds.put(R.id.layout_main, 9);
        sViewsWithIds.put(R.id.status_icon, 10);
        sViewsWithIds.put(R.id.footer_text, 11);
        sViewsWithIds.put(R.id.device_list, 12);
        sViewsWithIds.put(R.id.pairing_layout, 13);
        sViewsWithIds.put(R.id.signal_icon, 14);
        sViewsWithIds.put(R.id.connect_animation, 15);
        sViewsWithIds.put(R.id.search_animation, 16);
        sViewsWithIds.put(R.id.success_animation, 17);
        sViewsWithIds.put(R.id.bluetooth_icon, 18);
        sViewsWithIds.put(R.id.status_text, 19);
        sViewsWithIds.put(R.id.hint_text, 20);
        sViewsWithIds.put(R.id.result_list, 21);
    }
    // views
    private final ConstraintLayout rootLayout;
    private final View.OnClickListener pairClickListener;
    private final View.OnClickListener cancelClickListener;
    private final View.OnClickListener backClickListener;

    public FragmentMeterPairingBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a 22-slot array: the root, the three tagged views and one slot per
        // entry in sViewsWithIds. For example, R.id.device_list maps to slot 12, which the next
        // constructor casts to the RecyclerView deviceList.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private FragmentMeterPairingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the base constructor's parameter order, not slot order; for example,
        // signalIcon takes slot 14 and searchAnimation slot 16. The 0 means no observable fields
        // are tracked.
        super(bindingComponent, root, 0
            , (ImageButton) bindings[1]
            , (ConstraintLayout) bindings[9]
            , (ConstraintLayout) bindings[13]
            , (MaterialButton) bindings[3]
            , (View) bindings[8]
            , (Guideline) bindings[6]
            , (TextView) bindings[7]
            , (RecyclerView) bindings[12]
            , (ImageView) bindings[10]
            , (ImageView) bindings[14]
            , (ImageView) bindings[18]
            , (LottieAnimationView) bindings[16]
            , (LottieAnimationView) bindings[15]
            , (LottieAnimationView) bindings[17]
            , (RecyclerView) bindings[21]
            , (Guideline) bindings[4]
            , (Guideline) bindings[5]
            , (TextView) bindings[20]
            , (TextView) bindings[19]
            , (TextView) bindings[2]
            , (TextView) bindings[11]
            );
        // Views found by tag have their tag cleared after mapping, so the tag is free for other
        // use.
        this.backButton.setTag(null);
        this.pairButton.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.descriptionText.setTag(null);
        // Stores this binding on the root view, which is how the runtime looks up a binding from
        // its view.
        setRootTag(root);
        // listeners
        this.pairClickListener = new OnClickListener(this, 3);
        this.cancelClickListener = new OnClickListener(this, 2);
        this.backClickListener = new OnClickListener(this, 1);
        // Sets the listener flag so the first executeBindings attaches all three listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing drops any other pending bits; executeBindings acts
                // only on 0x4, so nothing it uses is lost.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones starting value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setEventHandler(MeterPairingFragment.EventHandler EventHandler) {
        this.mEventHandler = EventHandler;
        synchronized(this) {
            // Bit 0x1 is recorded, but executeBindings tests only 0x4, so a new handler does not
            // re-attach the listeners. The listeners read mEventHandler at click time instead.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.eventHandler);
        super.requestRebind();
    }

    @Override
    public void setViewModel(MeterPairingViewModel ViewModel) {
        // Only stores the view model; no flag is set and no rebind is requested.
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change can dirty this binding.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are read and cleared in one locked step, so a bit that another thread sets after
        // the copy stays for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // This is true only after invalidateAll. The listener objects are final, so attaching them
        // once is enough.
        if ((dirtyFlags & 0x4L) != 0) {
            this.backButton.setOnClickListener(this.backClickListener);
            this.pairButton.setOnClickListener(this.pairClickListener);
            // A click on descriptionText goes through id 2 and ends in onUserManualClicked.
            this.descriptionText.setOnClickListener(this.cancelClickListener);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // the id is the one each listener was created with in the constructor
        switch(sourceId) {
            case 1: {
                // Reading the field once keeps the null check and the call on the same handler; a
                // click before any handler is set is ignored.
                MeterPairingFragment.EventHandler eventHandler = mEventHandler;
                if (eventHandler != null) {
                    eventHandler.onBackClicked();
                }
                break;
            }
            case 2: {
                MeterPairingFragment.EventHandler eventHandler = mEventHandler;
                if (eventHandler != null) {
                    eventHandler.onUserManualClicked();
                }
                break;
            }
            case 3: {
                MeterPairingFragment.EventHandler eventHandler = mEventHandler;
                if (eventHandler != null) {
                    eventHandler.onActionClicked();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): eventHandler
        flag 2 (0x4L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Returns false for any variable id this layout does not declare; a value of the wrong
        // type fails its cast with ClassCastException.
        if (com.solreren.cgm.BR.eventHandler == variableId) {
            setEventHandler((MeterPairingFragment.EventHandler) variable);
        }
        else if (com.solreren.cgm.BR.viewModel == variableId) {
            setViewModel((MeterPairingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
}
