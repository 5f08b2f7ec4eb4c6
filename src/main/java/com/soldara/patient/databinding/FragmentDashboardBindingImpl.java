/*
 * Binds the dashboard screen's layout by pulling eighteen views out of the inflated root into the
 * base-class fields, wiring one click callback and marking everything dirty so the first
 * executeBindings pass runs. Every setter stores its layout variable, but only setEventHandler
 * also sets a dirty bit and requests a rebind. executeBindings attaches the callback to the
 * extended floating action button only when bit 0x8000 is set, which invalidateAll does. A tap on
 * that button reaches onItemClick, which forwards it to whatever event handler is current at that
 * moment.
 */
package com.soldara.patient.databinding;

import com.soldara.patient.BR;
import android.util.SparseIntArray;
import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.soldara.contents.adapter.GoodHealthCardClickListener;
import com.soldara.patient.dashboard.DashboardFragment;
import com.soldara.patient.dashboard.DashboardViewModel;
import com.soldara.patient.dashboard.HealthCardClickListener;
import com.soldara.patient.generated.callback.OnClickListener;
import com.solreren.base.model.UserProfile;
import com.solreren.repository.patient.model.Card;

public class FragmentDashboardBindingImpl extends FragmentDashboardBinding implements OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * mapBindings uses this table to place each keyed view into its numbered slot of the bindings
     * array. Slots 0 and 1 have no entry here; they hold the two views whose tags the constructor
     * clears after mapping.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362634, 2);
        sViewsWithIds.put(2131362639, 3);
        sViewsWithIds.put(2131362644, 4);
        sViewsWithIds.put(2131362258, 5);
        sViewsWithIds.put(2131362327, 6);
        sViewsWithIds.put(2131363375, 7);
        sViewsWithIds.put(2131362875, 8);
        sViewsWithIds.put(2131362636, 9);
        sViewsWithIds.put(2131362641, 10);
        sViewsWithIds.put(2131362633, 11);
        sViewsWithIds.put(2131362638, 12);
        sViewsWithIds.put(2131362637, 13);
        sViewsWithIds.put(2131362642, 14);
        sViewsWithIds.put(2131362643, 15);
        sViewsWithIds.put(2131363020, 16);
        sViewsWithIds.put(2131362877, 17);
    }
    /**
     * One listener object with source id 1, created once, so every full rebind attaches the same
     * instance.
     */
    private final View.OnClickListener mCallback7;

    public FragmentDashboardBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 18 is the size of the bindings array, slots 0 through 17, matching the highest index the
        // private constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    /**
     * Casts each slot to its view type and passes them in the base constructor's parameter order;
     * a slot cast to the wrong type fails here with ClassCastException. The 0 is the local field
     * count, so no observable field is ever routed to onFieldChange.
     */
    private FragmentDashboardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ComposeView) bindings[5]
            , (ComposeView) bindings[6]
            , (ExtendedFloatingActionButton) bindings[1]
            , (Guideline) bindings[11]
            , (Guideline) bindings[2]
            , (Guideline) bindings[9]
            , (Guideline) bindings[13]
            , (Guideline) bindings[12]
            , (Guideline) bindings[3]
            , (Guideline) bindings[10]
            , (Guideline) bindings[14]
            , (Guideline) bindings[15]
            , (Guideline) bindings[4]
            , (ConstraintLayout) bindings[0]
            , (ConstraintLayout) bindings[8]
            , (ConstraintLayout) bindings[17]
            , (BottomNavigationView) bindings[16]
            , (SwipeRefreshLayout) bindings[7]
            );
        // Clears the tags of the button and the root layout once they are mapped; setRootTag then
        // tags the root with this binding.
        this.extendedFab.setTag(null);
        this.firstLayout.setTag(null);
        setRootTag(root);
        // Built before invalidateAll so the first executeBindings pass has a listener to attach.
        mCallback7 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8000L;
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
    public void setCard(Card Card) {
        this.mCard = Card;
    }
    @Override
    public void setHealthCardClickListener(HealthCardClickListener HealthCardClickListener) {
        this.mHealthCardClickListener = HealthCardClickListener;
    }
    @Override
    public void setGoodHealthCardClickListener(GoodHealthCardClickListener GoodHealthCardClickListener) {
        this.mGoodHealthCardClickListener = GoodHealthCardClickListener;
    }
    @Override
    public void setEventHandler(DashboardFragment.EventHandler EventHandler) {
        this.mEventHandler = EventHandler;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }
    @Override
    public void setIsLoggedIn(Boolean IsLoggedIn) {
        this.mIsLoggedIn = IsLoggedIn;
    }
    @Override
    public void setHasCard(Boolean HasCard) {
        this.mHasCard = HasCard;
    }
    @Override
    public void setHasAlerts(Boolean HasAlerts) {
        this.mHasAlerts = HasAlerts;
    }
    @Override
    public void setIsRefreshing(Boolean IsRefreshing) {
        this.mIsRefreshing = IsRefreshing;
    }
    @Override
    public void setIsEnabled(Boolean IsEnabled) {
        this.mIsEnabled = IsEnabled;
    }
    @Override
    public void setUserProfile(UserProfile UserProfile) {
        this.mUserProfile = UserProfile;
    }
    @Override
    public void setViewModel(DashboardViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x8000L) != 0) {
            this.extendedFab.setOnClickListener(mCallback7);
        }
    }

    @Override
    public final void onItemClick(int sourceId , View callbackArg_0) {
        DashboardFragment.EventHandler eventHandler = mEventHandler;
        if (eventHandler != null) {
            eventHandler.handleDebouncedTap();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.card == variableId) {
            setCard((Card) variable);
        }
        else         if (BR.healthCardClickListener == variableId) {
            setHealthCardClickListener((HealthCardClickListener) variable);
        }
        else         if (BR.goodHealthCardClickListener == variableId) {
            setGoodHealthCardClickListener((GoodHealthCardClickListener) variable);
        }
        else         if (BR.eventHandler == variableId) {
            setEventHandler((DashboardFragment.EventHandler) variable);
        }
        else         if (BR.isLoggedIn == variableId) {
            setIsLoggedIn((Boolean) variable);
        }
        else         if (BR.hasCard == variableId) {
            setHasCard((Boolean) variable);
        }
        else         if (BR.hasAlerts == variableId) {
            setHasAlerts((Boolean) variable);
        }
        else         if (BR.isRefreshing == variableId) {
            setIsRefreshing((Boolean) variable);
        }
        else         if (BR.isEnabled == variableId) {
            setIsEnabled((Boolean) variable);
        }
        else         if (BR.userProfile == variableId) {
            setUserProfile((UserProfile) variable);
        }
        else         if (BR.viewModel == variableId) {
            setViewModel((DashboardViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
}
