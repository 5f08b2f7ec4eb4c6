/*
 * Binds a Patient, plus showHeader and isExpanded flags, to a profile card. It shows or hides the
 * card, details group, footer divider, status text and add button, fills texts and icons through
 * UiBinderKt helpers, and attaches seven click listeners. setPatient stores its value, sets a bit
 * in mDirtyFlags under a lock and requests a rebind; the other two setters mark everything dirty.
 * executeBindings then snapshots and clears the bits and recomputes only the outputs whose masks
 * they touch. Within executeBindings, bits above 0x20 are added to the local copy to record which
 * branch a condition took, so later steps read follow-ups only when earlier conditions allow it.
 */
package com.solreren.base.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.solreren.base.BR;
import com.solreren.base.R;
import com.solreren.base.model.patient.FollowUpReminderModel;
import com.solreren.base.model.provider.Patient;
import com.solreren.base.util.UiBinderKt;

import java.util.ArrayList;

public class LayoutProfilePatientBindingImpl extends LayoutProfilePatientBinding implements com.solreren.base.generated.callback.OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The barriers and divider have ids but no expressions; they take slots 15 to 18 of the
     * 19-slot array, and the other bound views fill slots 0 to 14.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.middleBarrier, 15);
        sViewsWithIds.put(R.id.bottomBarrier, 16);
        sViewsWithIds.put(R.id.topBarrier, 17);
        sViewsWithIds.put(R.id.divider, 18);
    }
    // views
    @NonNull
    private final ImageView specialCategoryIcon;
    @NonNull
    private final View clickableArea;
    // listeners
    private final View.OnClickListener actionButtonClickListener;
    private final View.OnClickListener addButtonClickListener;
    private final View.OnClickListener addressTextClickListener;
    private final View.OnClickListener phoneTextClickListener;
    private final View.OnClickListener callButtonClickListener;
    private final View.OnClickListener emailTextClickListener;
    private final View.OnClickListener clickableAreaClickListener;

    public LayoutProfilePatientBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private LayoutProfilePatientBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.button.MaterialButton) bindings[7]
            , (androidx.constraintlayout.widget.Barrier) bindings[17]
            , (android.widget.ImageButton) bindings[3]
            , (android.view.View) bindings[18]
            , (androidx.constraintlayout.widget.Group) bindings[14]
            , (android.widget.ImageButton) bindings[1]
            , (com.google.android.material.card.MaterialCardView) bindings[0]
            , (androidx.constraintlayout.widget.Barrier) bindings[16]
            , (com.google.android.material.button.MaterialButton) bindings[9]
            , (androidx.constraintlayout.widget.Barrier) bindings[15]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.view.View) bindings[10]
            );
        this.addButton.setTag(null);
        this.callButton.setTag(null);
        this.detailsGroup.setTag(null);
        this.editButton.setTag(null);
        this.cardView.setTag(null);
        this.specialCategoryIcon = (ImageView) bindings[2];
        this.specialCategoryIcon.setTag(null);
        this.clickableArea = (View) bindings[4];
        this.clickableArea.setTag(null);
        this.actionButton.setTag(null);
        this.phoneText.setTag(null);
        this.emailText.setTag(null);
        this.addressText.setTag(null);
        this.birthText.setTag(null);
        this.usernameText.setTag(null);
        this.statusText.setTag(null);
        this.footerDivider.setTag(null);
        setRootTag(root);
        // Source ids: callButton 1, clickableArea 2, addButton 3, actionButton 4, addressText 5,
        // phoneText 6, emailText 7; onItemClick receives the id of the listener that fired.
        actionButtonClickListener = new com.solreren.base.generated.callback.OnClickListener(this, 4);
        addButtonClickListener = new com.solreren.base.generated.callback.OnClickListener(this, 3);
        addressTextClickListener = new com.solreren.base.generated.callback.OnClickListener(this, 5);
        phoneTextClickListener = new com.solreren.base.generated.callback.OnClickListener(this, 6);
        callButtonClickListener = new com.solreren.base.generated.callback.OnClickListener(this, 1);
        emailTextClickListener = new com.solreren.base.generated.callback.OnClickListener(this, 7);
        clickableAreaClickListener = new com.solreren.base.generated.callback.OnClickListener(this, 2);
        // The first pass therefore covers every view, listeners included.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is the "all" bit and sits in every mask that executeBindings tests.
                // Assigning instead of OR-ing drops older bits, which 0x20 already covers.
                mDirtyFlags = 0x20L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only BR.patient is dispatched; showHeader and isExpanded must go through their typed
        // setters, and any other id returns false.
        boolean variableSet = true;
        if (BR.patient == variableId) {
            // The cast throws ClassCastException if the value is not a Patient; null passes
            // through.
            setPatient((com.solreren.base.model.provider.Patient) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setPatient(@Nullable com.solreren.base.model.provider.Patient Patient) {
        this.mPatient = Patient;
        synchronized(this) {
            // 0x4 is the patient bit. OR-ing keeps bits set by other calls until the pending
            // rebind consumes them.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.patient);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a setter that runs during this pass sets
            // fresh bits and gets its own rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Patient patient = mPatient;
        Boolean showHeader = mShowHeader;
        Boolean isExpanded = mIsExpanded;
        ArrayList<FollowUpReminderModel> patientFollowups = null;
        String patientUsername;
        int specialCategoryVisibility;
        int cardVisibility;
        int footerDividerVisibility;
        int detailsGroupVisibility;
        boolean expanded;
        // 0x34 covers patient, isExpanded or all; when none is dirty, the values default here and
        // the views that use them are not touched.
        if ((dirtyFlags & 0x34L) != 0) {
            // 0x24 covers patient or all. A null patient gives a null username and a GONE card,
            // and safeUnbox turns a null specialCategory into false, so the icon is GONE.
            if ((dirtyFlags & 0x24L) != 0) {
                Boolean patientSpecialCategory;
                if (patient != null) {
                    // read patient.username
                    patientUsername = patient.getUsername();
                    // read patient.specialCategory
                    patientSpecialCategory = patient.getSpecialCategory();
                } else {
                    patientUsername = null;
                    patientSpecialCategory = null;
                }
                boolean patientIsNull = patient == null;
                if ((dirtyFlags & 0x24L) != 0) {
                    dirtyFlags |= patientIsNull ? 0x80000L : 0x40000L;
                }
                boolean specialCategory = ViewDataBinding.safeUnbox(patientSpecialCategory);
                cardVisibility = patientIsNull ? View.GONE : View.VISIBLE;
                if ((dirtyFlags & 0x24L) != 0) {
                    dirtyFlags |= specialCategory ? 0x20000000L : 0x10000000L;
                }
                specialCategoryVisibility = specialCategory ? View.VISIBLE : View.GONE;
            } else {
                patientUsername = null;
                specialCategoryVisibility = 0;
                cardVisibility = 0;
            }
            // A null isExpanded unboxes to false, so the card is collapsed: details GONE and
            // footer divider VISIBLE.
            expanded = ViewDataBinding.safeUnbox(isExpanded);
            if ((dirtyFlags & 0x30L) != 0) {
                dirtyFlags |= expanded ? 0x8800L : 0x4400L;
            }
            if ((dirtyFlags & 0x30L) != 0) {
                footerDividerVisibility = expanded ? View.GONE : View.VISIBLE;
                detailsGroupVisibility = expanded ? View.VISIBLE : View.GONE;
            } else {
                footerDividerVisibility = 0;
                detailsGroupVisibility = 0;
            }
        } else {
            patientUsername = null;
            cardVisibility = 0;
            footerDividerVisibility = 0;
            detailsGroupVisibility = 0;
            specialCategoryVisibility = 0;
            expanded = false;
        }
        boolean headerShown;
        // 0x3c adds the showHeader bit, because the follow-up chain below depends on all three
        // inputs.
        if ((dirtyFlags & 0x3cL) != 0) {
            headerShown = ViewDataBinding.safeUnbox(showHeader);
            if ((dirtyFlags & 0x3cL) != 0) {
                dirtyFlags |= headerShown ? 0x2000000L : 0x1000000L;
            }
        } else {
            headerShown = false;
        }
        boolean headerShownAndExpanded;
        // 0x2000000 was set just above only when headerShown is true, so isExpanded is read only
        // then; otherwise the result stays false.
        if ((dirtyFlags & 0x2000000L) != 0) {
            expanded = ViewDataBinding.safeUnbox(isExpanded);
            if ((dirtyFlags & 0x30L) != 0) {
                dirtyFlags |= expanded ? 0x8800L : 0x4400L;
            }
            headerShownAndExpanded = expanded;
        } else {
            headerShownAndExpanded = false;
        }
        if ((dirtyFlags & 0x3cL) != 0) {
            if (!headerShown) {
                headerShownAndExpanded = false;
            }
            if ((dirtyFlags & 0x3cL) != 0) {
                dirtyFlags |= headerShownAndExpanded ? 0x2000L : 0x1000L;
            }
        } else {
            headerShownAndExpanded = false;
        }
        // follow-ups only apply to patients that are not referred
        boolean canShowFollowups;
        // 0x2000 is set only when headerShownAndExpanded is true. A null patient or a null
        // isReferredPatient unboxes to false, which leaves follow-ups allowed.
        if ((dirtyFlags & 0x2000L) != 0) {
            canShowFollowups = !ViewDataBinding.safeUnbox(patient != null ? patient.isReferredPatient() : null);
        } else {
            canShowFollowups = false;
        }
        if ((dirtyFlags & 0x3cL) != 0) {
            if (!headerShownAndExpanded) {
                canShowFollowups = false;
            }
            if ((dirtyFlags & 0x3cL) != 0) {
                dirtyFlags |= canShowFollowups ? 0xa00000L : 0x500000L;
            }
        } else {
            canShowFollowups = false;
        }
        boolean followupsNotNull;
        // 0xa00000 holds the two bits added when canShowFollowups is true, so the list is fetched
        // only in that case.
        if ((dirtyFlags & 0xa00000L) != 0) {
            if (patient != null) {
                // read patient.followups
                patientFollowups = patient.getFollowups();
            }
            followupsNotNull = patientFollowups != null;
            if ((dirtyFlags & 0x800000L) != 0) {
                dirtyFlags |= followupsNotNull ? 0x8000000L : 0x4000000L;
            }
        } else {
            followupsNotNull = false;
        }
        boolean followupsAvailable;
        if ((dirtyFlags & 0x3cL) != 0) {
            followupsAvailable = canShowFollowups ? followupsNotNull : false;
            if ((dirtyFlags & 0x3cL) != 0) {
                dirtyFlags |= followupsAvailable ? 0x200L : 0x100L;
            }
        } else {
            followupsAvailable = false;
        }
        boolean hasFollowups;
        // Runs when the list is non-null (0x8000000) or followupsAvailable is true (0x200); a null
        // list counts as size 0.
        if ((dirtyFlags & 0x8000200L) != 0) {
            if (patient != null) {
                patientFollowups = patient.getFollowups();
            }
            hasFollowups = (patientFollowups != null ? patientFollowups.size() : 0) > 0;
        } else {
            hasFollowups = false;
        }
        int statusVisibility;
        // With showHeader and isExpanded true and an unreferred patient with 2 follow-ups,
        // canShowFollowups, followupsNotNull and hasFollowups are all true, so statusText is
        // VISIBLE and the add button is GONE. An empty list makes statusText GONE and the add
        // button VISIBLE.
        if ((dirtyFlags & 0x3cL) != 0) {
            boolean showStatus = followupsAvailable ? hasFollowups : false;
            if ((dirtyFlags & 0x3cL) != 0) {
                dirtyFlags |= showStatus ? 0x80L : 0x40L;
            }
            statusVisibility = showStatus ? View.VISIBLE : View.GONE;
        } else {
            statusVisibility = 0;
        }
        boolean showAddButton;
        if ((dirtyFlags & 0x800000L) != 0) {
            // 0x800000 is set only when canShowFollowups is true; the add button is wanted when
            // the list is null or empty.
            showAddButton = !(followupsNotNull && hasFollowups);
        } else {
            showAddButton = false;
        }
        int addButtonVisibility;
        if ((dirtyFlags & 0x3cL) != 0) {
            if (!canShowFollowups) {
                showAddButton = false;
            }
            if ((dirtyFlags & 0x3cL) != 0) {
                dirtyFlags |= showAddButton ? 0x20000L : 0x10000L;
            }
            addButtonVisibility = showAddButton ? View.VISIBLE : View.GONE;
        } else {
            addButtonVisibility = 0;
        }
        // Listeners are attached only on a full rebind, so setPatient alone never reattaches them.
        if ((dirtyFlags & 0x20L) != 0) {
            this.addButton.setOnClickListener(addButtonClickListener);
            this.callButton.setOnClickListener(callButtonClickListener);
            this.clickableArea.setOnClickListener(clickableAreaClickListener);
            this.actionButton.setOnClickListener(actionButtonClickListener);
            this.phoneText.setOnClickListener(phoneTextClickListener);
            this.emailText.setOnClickListener(emailTextClickListener);
            this.addressText.setOnClickListener(addressTextClickListener);
        }
        if ((dirtyFlags & 0x3cL) != 0) {
            this.addButton.setVisibility(addButtonVisibility);
            this.statusText.setVisibility(statusVisibility);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            // The helpers receive the raw patient and isExpanded, either of which may be null; the
            // phone and email calls get the unboxed expanded instead.
            UiBinderKt.setReferralButtonIcon(this.callButton, patient, isExpanded);
            UiBinderKt.setFollowUpButton(this.actionButton, patient, isExpanded);
            UiBinderKt.setSpecialCategoryVisibility(this.phoneText, expanded, patient);
            UiBinderKt.setSpecialCategoryVisibility(this.emailText, expanded, patient);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            this.detailsGroup.setVisibility(detailsGroupVisibility);
            this.footerDivider.setVisibility(footerDividerVisibility);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            // Applied when patient or all is dirty, using the values computed in the 0x24 branch
            // above.
            UiBinderKt.setPatientImage(this.editButton, patient);
            this.cardView.setVisibility(cardVisibility);
            this.specialCategoryIcon.setVisibility(specialCategoryVisibility);
            UiBinderKt.setPatientStatusIcon(this.specialCategoryIcon, patient);
            UiBinderKt.setPatientName(this.birthText, patient);
            TextViewBindingAdapter.setText(this.usernameText, patientUsername);
        }
    }

    // no click action is bound to any source id
    @Override
    public final void onItemClick(int sourceId , android.view.View view) {
        switch (sourceId) {
            default:
                return;
        }
    }

    // 0x4: patient, 0x8: showHeader, 0x10: isExpanded, 0x20: all
    private  long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Marks everything dirty through invalidateAll instead of a showHeader bit, so the whole card
     * is rebound, and no property change is notified.
     */
    public void setShowHeader(@Nullable Boolean ShowHeader) {
        this.mShowHeader = ShowHeader;
        invalidateAll();
    }

    /**
     * Like setShowHeader, this rebinds every view and sends no property-change notification.
     */
    public void setIsExpanded(@Nullable Boolean IsExpanded) {
        this.mIsExpanded = IsExpanded;
        invalidateAll();
    }
}
