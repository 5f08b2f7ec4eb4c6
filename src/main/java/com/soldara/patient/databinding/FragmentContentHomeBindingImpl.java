/*
 * Turns seven LiveData values from ContentsHomeViewModel into view visibilities, plus the language
 * chip's text and its click listener. Setters and LiveData callbacks only OR bits into mDirtyFlags
 * under the object lock and ask for a rebind. executeBindings later takes and clears those bits,
 * re-reads only the LiveData whose bits are set, re-registers observers in slots 0 to 6, and
 * writes only the affected views. onFieldChange maps each slot back to its own bit, so a change to
 * one LiveData recomputes only the views that depend on it. Language-chip clicks reach
 * onItemClick, which forwards to the current event handlers.
 */
package com.soldara.patient.databinding;

import com.soldara.patient.BR;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.soldara.contents.utils.WCSearchView;
import com.soldara.patient.contents.ContentHomeFragment;
import com.soldara.patient.contents.ContentsHomeViewModel;
import com.soldara.patient.generated.callback.OnClickListener;

public class FragmentContentHomeBindingImpl extends FragmentContentHomeBinding implements OnClickListener.Listener {
    /**
     * Null because no included layouts are mapped; mapBindings receives it together with
     * sViewsWithIds.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to binding indices 10 to 23, which mapBindings fills. These views are only
     * handed to the base class and are never written during binding.
     */
    private static final SparseIntArray sViewsWithIds;
    /**
     * Created once in the constructor and reused, so each full refresh reattaches the same
     * listener instance.
     */
    private final View.OnClickListener mCallback1;
    /**
     * Pending-work bits, read and written only under synchronized(this). Bits above 0x200 are only
     * ever ORed into executeBindings' local copy, never into this field.
     */
    private long mDirtyFlags;
    @NonNull
    private final ConstraintLayout mboundView0;

    static {
        sViewsWithIds = new SparseIntArray();
        FragmentContentHomeBindingImpl.sViewsWithIds.put(2131362634, 10);
        FragmentContentHomeBindingImpl.sViewsWithIds.put(2131362639, 11);
        FragmentContentHomeBindingImpl.sViewsWithIds.put(2131363478, 12);
        FragmentContentHomeBindingImpl.sViewsWithIds.put(2131362655, 13);
        FragmentContentHomeBindingImpl.sViewsWithIds.put(2131363261, 14);
        FragmentContentHomeBindingImpl.sViewsWithIds.put(2131362571, 15);
        FragmentContentHomeBindingImpl.sViewsWithIds.put(2131362240, 16);
        FragmentContentHomeBindingImpl.sViewsWithIds.put(2131362003, 17);
        FragmentContentHomeBindingImpl.sViewsWithIds.put(2131363239, 18);
        FragmentContentHomeBindingImpl.sViewsWithIds.put(2131363145, 19);
        FragmentContentHomeBindingImpl.sViewsWithIds.put(2131363731, 20);
        FragmentContentHomeBindingImpl.sViewsWithIds.put(2131362022, 21);
        FragmentContentHomeBindingImpl.sViewsWithIds.put(2131362018, 22);
        FragmentContentHomeBindingImpl.sViewsWithIds.put(2131362560, 23);
    }

    /**
     * mapBindings walks root and returns 24 views indexed 0 to 23. Indices 0 to 9 are the root
     * plus the nine views executeBindings writes; 10 to 23 come from sViewsWithIds.
     */
    public FragmentContentHomeBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 24, FragmentContentHomeBindingImpl.sIncludes, FragmentContentHomeBindingImpl.sViewsWithIds));
    }

    /**
     * Each cast must match the base constructor's positional parameter; a wrong index raises
     * ClassCastException or wires a view to the wrong field. The 7 is the number of LiveData
     * slots, 0 to 6, shared by updateLiveDataRegistration and onFieldChange.
     */
    private FragmentContentHomeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 7, (Chip) bindings[17],
                (Chip) bindings[22], (Chip) bindings[21], (ChipGroup) bindings[16], (ComposeView) bindings[6],
                (ComposeView) bindings[4], (Chip) bindings[23], (HorizontalScrollView) bindings[15],
                (Guideline) bindings[10], (Guideline) bindings[11], (TextView) bindings[13], (Chip) bindings[1],
                (BottomNavigationView) bindings[9], (Chip) bindings[19], (RecyclerView) bindings[8],
                (RecyclerView) bindings[7], (ComposeView) bindings[5], (ComposeView) bindings[3],
                (ComposeView) bindings[2], (Chip) bindings[18], (WCSearchView) bindings[14], (Guideline) bindings[12],
                (Chip) bindings[20]);
        // Immediately overwritten by invalidateAll, which assigns 0x200.
        this.mDirtyFlags = -1L;
        this.bottomComposeView.setTag(null);
        this.topComposeView.setTag(null);
        this.languageSwitchBtn.setTag(null);
        (this.mboundView0 = (ConstraintLayout) bindings[0]).setTag(null);
        this.bottomNavigation.setTag(null);
        this.firstRecyclerView.setTag(null);
        this.secondRecyclerView.setTag(null);
        this.bannerCompose.setTag(null);
        this.fourthComposeView.setTag(null);
        this.fifthComposeView.setTag(null);
        // setRootTag lets DataBindingUtil.getBinding find this binding from the root view.
        this.setRootTag(root);
        // languageSwitchBtn receives this listener only when bit 0x200 is pending.
        this.mCallback1 = new OnClickListener(this, 1);
        // Schedules the first full bind, which attaches mCallback1 and applies fallback values
        // until a view model is set.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns rather than ORs: 0x200 is in every mask executeBindings tests, so it alone
        // forces a full refresh and other pending bits would add nothing.
        synchronized (this) {
            this.mDirtyFlags = 512L;
        }
        this.requestRebind();
    }



    /**
     * Slot 1, the bottom-navigation flag, maps to bit 0x2. Any field id other than 0 returns false
     * and leaves the flags unchanged.
     */
    private boolean onChangeLiveDataTwo(final MutableLiveData<Boolean> liveData, final int n) {
        if (n == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 0, showVideoList, maps to bit 0x1, with the same field-id rule.
     */
    private boolean onChangeLiveDataOne(final MutableLiveData<Boolean> liveData, final int n) {
        if (n == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 2, the language name, maps to bit 0x4.
     */
    private boolean onChangeLiveDataThree(final MutableLiveData<String> mutableLiveData, final int n) {
        if (n != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 4L;
            return true;
        }
    }

    /**
     * Slot 4, showVideoList2, maps to bit 0x10.
     */
    private boolean onChangeLiveDataFive(final MutableLiveData<Boolean> mutableLiveData, final int n) {
        if (n != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 16L;
            return true;
        }
    }

    /**
     * Slot 5, the fourth compose status, maps to bit 0x20.
     */
    private boolean onChangeLiveDataSix(final MutableLiveData<Integer> mutableLiveData, final int n) {
        if (n != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 32L;
            return true;
        }
    }

    /**
     * Slot 6, the top compose status, maps to bit 0x40.
     */
    private boolean onChangeLiveDataSeven(final MutableLiveData<Integer> mutableLiveData, final int n) {
        if (n != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 64L;
            return true;
        }
    }

    /**
     * Slot 3, the fifth compose status, maps to bit 0x8.
     */
    private boolean onChangeLiveDataFour(final MutableLiveData<Integer> mutableLiveData, final int n) {
        if (n != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 8L;
            return true;
        }
    }

    @Override
    protected boolean onFieldChange(final int n, final Object o, final int n2) {
        switch (n) {
            default:
                return false;
            case 6:
                return this.onChangeLiveDataSeven((MutableLiveData<Integer>) o, n2);
            case 5:
                return this.onChangeLiveDataSix((MutableLiveData<Integer>) o, n2);
            case 4:
                return this.onChangeLiveDataFive((MutableLiveData<Boolean>) o, n2);
            case 3:
                return this.onChangeLiveDataFour((MutableLiveData<Integer>) o, n2);
            case 2:
                return this.onChangeLiveDataThree((MutableLiveData<String>) o, n2);
            case 1:
                return this.onChangeLiveDataTwo((MutableLiveData<Boolean>) o, n2);
            case 0:
                return this.onChangeLiveDataOne((MutableLiveData<Boolean>) o, n2);
        }
    }

    /**
     * Bit 0x100 is in every recompute mask, so a new view model re-registers all seven slots. With
     * null, the values fall back to false, 0 or null. That hides topComposeView and
     * bottomNavigation and shows the banner, because 0 is neither 5 nor 7.
     */
    @Override
    public void setViewModel(@Nullable final ContentsHomeViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // With a null model, fourthComposeView, fifthComposeView and both lists are also
            // hidden, bottomComposeView is shown, and the chip text becomes null.
            this.mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(final int n, final View view) {
        final ContentHomeFragment.EventHandlers eventHandlers = this.eventHandlers;
        if (eventHandlers != null) {
            eventHandlers.onLanguageClick();
        }
    }

    @Override
    public void setEventHandlers(@Nullable final ContentHomeFragment.EventHandlers eventHandlers) {
        this.eventHandlers = eventHandlers;
        synchronized (this) {
            // Bit 0x80 lies outside the 0x37F mask, so this bit alone leads to no view writes. New
            // handlers still take effect because onItemClick reads the field at click time.
            this.mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long mDirtyFlags;
        synchronized (this) {
            // Snapshot and clear under the lock, so changes arriving while views are being updated
            // set fresh bits for the next pass instead of being lost.
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final ContentsHomeViewModel viewModel = this.viewModel;
        // Starts true so that a true showVideoList keeps bottomComposeView hidden without further
        // checks; the result is showVideoList or showVideoList2.
        boolean hideComposeViewBottom = true;
        boolean showVideoList = false;
        boolean showVideoList2 = false;
        // Visibility locals default to 0, View.VISIBLE, and become 8, View.GONE, when hidden.
        int bottomNavVisibility = 0;
        String languageName = null;
        int fifthComposeVisibility = 0;
        int fourthComposeVisibility = 0;
        int topComposeStatus = 0;
        boolean topComposeNotReady = false;
        int composeViewTopVisibility = 0;
        // Bits 0x1-0x40 mark changed LiveData, 0x80 the event handlers, 0x100 the view model;
        // 0x200 is set by invalidateAll and refreshes every binding.
        if ((0x37FL & mDirtyFlags) != 0x0L) {
            // Both video flags are read together because each list's visibility depends on both.
            // Re-registering slots 0 and 4 moves the observers to the current model's LiveData, or
            // drops them when the model is null.
            if ((mDirtyFlags & 0x311L) != 0x0L) {
                LiveData<Boolean> videoListData = null;
                LiveData<Boolean> videoList2Data = null;
                if (viewModel != null) {
                    videoListData = viewModel.getShowVideoList();
                    videoList2Data = viewModel.getShowVideoList2();
                }

                this.updateLiveDataRegistration(0, videoListData);
                this.updateLiveDataRegistration(4, videoList2Data);
                // safeUnbox turns a missing LiveData or a null value into false.
                showVideoList = ViewDataBinding.safeUnbox(videoListData != null ? videoListData.getValue() : null);
                showVideoList2 = ViewDataBinding.safeUnbox(videoList2Data != null ? videoList2Data.getValue() : null);
                if (showVideoList) {
                    mDirtyFlags |= 0x20000000L;
                } else {
                    mDirtyFlags |= 0x10000000L;
                }
                // 0x80000 records showVideoList2 and 0x2000 records its negation; both are read
                // after this block to build the list-only flags.
                if (showVideoList2) {
                    mDirtyFlags |= 0x80000L;
                } else {
                    mDirtyFlags |= 0x40000L;
                }
                if (!showVideoList2) {
                    mDirtyFlags |= 0x2000L;
                } else {
                    mDirtyFlags |= 0x1000L;
                }
            }
            if ((mDirtyFlags & 0x302L) != 0x0L) {
                LiveData<Boolean> bottomNavData = null;
                if (viewModel != null) {
                    bottomNavData = viewModel.getShowBottomNav();
                }
                this.updateLiveDataRegistration(1, bottomNavData);
                // A null value counts as false, which hides bottomNavigation with 8.
                final boolean showBottomNav = ViewDataBinding.safeUnbox(bottomNavData != null ? bottomNavData.getValue() : null);
                if (showBottomNav) {
                    mDirtyFlags |= 0x800000L;
                } else {
                    mDirtyFlags |= 0x400000L;
                }
                if (!showBottomNav) {
                    bottomNavVisibility = 8;
                }
            }
            if ((mDirtyFlags & 0x304L) != 0x0L) {
                LiveData<String> liveData = null;
                if (viewModel != null) {
                    liveData = viewModel.getLanguageName();
                }
                this.updateLiveDataRegistration(2, liveData);
                // No unboxing here: a null LiveData or value leaves the chip text null.
                languageName = ((liveData != null) ? liveData.getValue() : null);
            }
            if ((mDirtyFlags & 0x308L) != 0x0L) {
                LiveData<Integer> liveData2 = null;
                if (viewModel != null) {
                    liveData2 = viewModel.getFifthComposeStatus();
                }
                this.updateLiveDataRegistration(3, liveData2);
                // Only exactly 5 shows fifthComposeView. A null value unboxes to 0 and hides it,
                // as does a status of 4.
                final boolean fifthComposeReady = ViewDataBinding.safeUnbox((liveData2 != null) ? liveData2.getValue() : null) == 5;
                if (fifthComposeReady) {
                    mDirtyFlags |= 0x200000000L;
                } else {
                    mDirtyFlags |= 0x100000000L;
                }
                if (!fifthComposeReady) {
                    fifthComposeVisibility = 8;
                }
            }
            if ((mDirtyFlags & 0x320L) != 0x0L) {
                LiveData<Integer> liveData3 = null;
                if (viewModel != null) {
                    liveData3 = viewModel.getFourthComposeStatus();
                }
                this.updateLiveDataRegistration(5, liveData3);
                // Same rule for fourthComposeView: only a status of exactly 5 shows it.
                final boolean fourthComposeReady = ViewDataBinding.safeUnbox((liveData3 != null) ? liveData3.getValue() : null) == 5;
                if (fourthComposeReady) {
                    mDirtyFlags |= 0x8000L;
                } else {
                    mDirtyFlags |= 0x4000L;
                }
                if (!fourthComposeReady) {
                    fourthComposeVisibility = 8;
                }
            }
            if ((mDirtyFlags & 0x340L) != 0x0L) {
                LiveData<Integer> liveData4 = null;
                if (viewModel != null) {
                    liveData4 = viewModel.getTopComposeStatus();
                }
                this.updateLiveDataRegistration(6, liveData4);
                // Kept in a local because the banner decision below also compares it with 7.
                topComposeStatus = ViewDataBinding.safeUnbox((liveData4 != null) ? liveData4.getValue() : null);
                final boolean topComposeReady = topComposeStatus == 5;
                topComposeNotReady = topComposeStatus != 5;
                if (topComposeReady) {
                    mDirtyFlags |= 0x800L;
                } else {
                    mDirtyFlags |= 0x400L;
                }
                // 0x20000 records a status other than 5 and is read below when deciding the
                // banner.
                if (topComposeNotReady) {
                    mDirtyFlags |= 0x20000L;
                } else {
                    mDirtyFlags |= 0x10000L;
                }
                if (!topComposeReady) {
                    composeViewTopVisibility = 8;
                }
            }
        }

        // These three are provisional, and each is corrected in a later block that tests the same
        // mask. videoListOnly ends as showVideoList and not showVideoList2, videoList2Only as
        // showVideoList2 and not showVideoList, and showBanner as a status that is neither 5 nor
        // 7.
        boolean videoListOnly = ((mDirtyFlags & 0x2000L) != 0x0L) && showVideoList;
        boolean showBanner = ((mDirtyFlags & 0x20000L) != 0x0L) && topComposeStatus != 7;
        boolean videoList2Only = ((mDirtyFlags & 0x80000L) != 0x0L) && !showVideoList;

        // The bottom compose view is only shown while neither video list is.
        int composeViewBottomVisibility = 0;
        // Example: (false, true) hides bottomComposeView and shows only secondRecyclerView.
        if ((mDirtyFlags & 0x311L) != 0x0L) {
            if (!showVideoList) {
                hideComposeViewBottom = showVideoList2;
            }
            if (hideComposeViewBottom) {
                mDirtyFlags |= 0x2000000L;
            } else {
                mDirtyFlags |= 0x1000000L;
            }
            if (hideComposeViewBottom) {
                composeViewBottomVisibility = 8;
            }
        }

        // At most one video list is shown; both are hidden when both flags are set.
        int videoListVisibility = 0;
        int videoList2Visibility = 0;
        if ((mDirtyFlags & 0x311L) != 0x0L) {
            if (showVideoList2) {
                videoListOnly = false;
            }
            if (!showVideoList2) {
                videoList2Only = false;
            }
            // With (true, true), both lists and bottomComposeView are hidden, so none of the three
            // is visible.
            if (videoListOnly) {
                mDirtyFlags |= 0x80000000L;
            } else {
                mDirtyFlags |= 0x40000000L;
            }
            if (videoList2Only) {
                mDirtyFlags |= 0x200000L;
            } else {
                mDirtyFlags |= 0x100000L;
            }
            // Worked example: (showVideoList, showVideoList2) = (true, false) shows only
            // firstRecyclerView. (false, false) hides both lists and leaves bottomComposeView
            // visible.
            videoListVisibility = videoListOnly ? 0 : 8;
            videoList2Visibility = videoList2Only ? 0 : 8;
        }

        // The banner is shown while the top compose status is neither 5 nor 7.
        int bannerVisibility = 0;
        // Worked example: status 3 shows the banner and hides topComposeView. Status 5 shows only
        // topComposeView, and status 7 hides both.
        if ((mDirtyFlags & 0x340L) != 0x0L) {
            // Clearing showBanner for status 5 keeps the banner and topComposeView from being
            // visible together.
            if (!topComposeNotReady) {
                showBanner = false;
            }
            if (showBanner) {
                mDirtyFlags |= 0x8000000L;
            } else {
                mDirtyFlags |= 0x4000000L;
            }
            bannerVisibility = showBanner ? 0 : 8;
        }

        // Each write is gated by the same mask as its computation, so a view is touched only when
        // its local was recomputed in this pass; otherwise the 0 defaults would show it.
        if ((mDirtyFlags & 0x311L) != 0x0L) {
            this.bottomComposeView.setVisibility(composeViewBottomVisibility);
            this.firstRecyclerView.setVisibility(videoListVisibility);
            this.secondRecyclerView.setVisibility(videoList2Visibility);
        }

        if ((mDirtyFlags & 0x340L) != 0x0L) {
            this.topComposeView.setVisibility(composeViewTopVisibility);
            this.bannerCompose.setVisibility(bannerVisibility);
        }

        if ((mDirtyFlags & 0x200L) != 0x0L) {
            // Attached only on a full refresh; setting a new view model does not reattach it.
            this.languageSwitchBtn.setOnClickListener(this.mCallback1);
        }
        if ((mDirtyFlags & 0x304L) != 0x0L) {
            TextViewBindingAdapter.setText(this.languageSwitchBtn, languageName);
        }
        if ((mDirtyFlags & 0x302L) != 0x0L) {
            this.bottomNavigation.setVisibility(bottomNavVisibility);
        }
        if ((mDirtyFlags & 0x320L) != 0x0L) {
            this.fourthComposeView.setVisibility(fourthComposeVisibility);
        }

        if ((mDirtyFlags & 0x308L) != 0x0L) {
            this.fifthComposeView.setVisibility(fifthComposeVisibility);
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit is pending, including 0x80 alone, even though that bit leads to
            // no view writes.
            return this.mDirtyFlags != 0x0L;
        }
    }


    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((ContentsHomeViewModel) variable);
        }
        else         if (BR.eventHandlers == variableId) {
            setEventHandlers((ContentHomeFragment.EventHandlers) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
}
