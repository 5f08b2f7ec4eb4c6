/*
 * Fills the content card screen from a ContentCard and sends its two close clicks to the event
 * handler. Each setter stores its variable, sets a dirty bit and requests a rebind.
 * executeBindings then snapshots the bits, reads the title, category, description and the theme's
 * category text color from the card, and pushes them into the views through binding adapters and
 * UIBinderPatientKt helpers. The two listeners are attached only on a full invalidation, and both
 * call onCloseClick.
 */
package com.soldara.patient.databinding;

import com.soldara.patient.BR;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.chip.ChipGroup;
import com.soldara.patient.core.UIBinderPatientKt;
import com.soldara.patient.dashboard.content.ContentCardFragment;
import com.soldara.patient.generated.callback.OnClickListener;
import com.solreren.repository.patient.model.ContentCard;

public class FragmentContentCardBindingImpl extends FragmentContentCardBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Keys map to slots 7 to 9: the scroll view, card view and chip group, which no binding
        // step touches.
        sViewsWithIds.put(2131363248, 7);
        sViewsWithIds.put(2131362105, 8);
        sViewsWithIds.put(2131362233, 9);
    }

    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * Slot 2 has no public field; it is held only to receive mCallback8.
     */
    @Nullable
    private final android.view.View mboundView2;
    /**
     * mCallback8 carries id 2 and goes on mboundView2; mCallback9 carries id 1 and goes on
     * actionButton.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback8;
    @Nullable
    private final android.view.View.OnClickListener mCallback9;

    /**
     * Both ids call onCloseClick, so the action button and the slot 2 view do the same thing; a
     * null handler makes either click a no-op.
     */
    @Override
    public final void onItemClick(int position, @NonNull android.view.View v) {
        switch (position) {
            case 1: {
                ContentCardFragment.EventHandler eventHandler = mEventHandler;
                if (eventHandler != null) {
                    eventHandler.onCloseClick();
                }
                break;
            }
            case 2: {
                ContentCardFragment.EventHandler eventHandler = mEventHandler;
                if (eventHandler != null) {
                    eventHandler.onCloseClick();
                }
                break;
            }
        }
    }

    /**
     * Bits: 0x2 is the event handler, 0x4 the content card and 0x8 a full invalidation.
     * invalidateAll in the constructor replaces the initial all-ones value.
     */
    private long mDirtyFlags = -1L;

    public FragmentContentCardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: the root at 0, the bound views at 1 to 6 and the keyed views at 7 to 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private FragmentContentCardBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @Nullable Object[] bindings) {
        super(bindingComponent, root, 0
                , (CardView) bindings[8]//cardView
                , (ChipGroup) bindings[9]//chipGroup
                , (ImageButton) bindings[1]//actionButton
                , (ImageView) bindings[3]//iconView
                , (NestedScrollView) bindings[7]//scrollView
                , (TextView) bindings[4]//categoryText
                , (TextView) bindings[6]//descriptionText
                , (TextView) bindings[5]//titleText
        );
        // Tags of the views held in fields for binding are reset to null after mapping.
        this.actionButton.setTag(null);
        this.iconView.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.view.View) bindings[2];
        this.mboundView2.setTag(null);
        this.categoryText.setTag(null);
        this.descriptionText.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback8 = new OnClickListener(this, 2);
        mCallback9 = new OnClickListener(this, 1);

        // Sets 0x8, so the first pass both attaches the listeners and fills the card views, even
        // while mContentCard is still null.
        invalidateAll();

    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, @Nullable Object variable, int variableId) {
        return false;
    }

    /**
     * executeBindings never tests bit 0x2, so this rebind changes no view; onItemClick reads the
     * new handler at the next click.
     */
    @Override
    public void setEventHandler(@Nullable ContentCardFragment.EventHandler eventHandler) {
        this.mEventHandler = eventHandler;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        // binding id of the event handler variable
        notifyPropertyChanged(39);
        super.requestRebind();
    }

    @Override
    public void setContentCard(@Nullable ContentCard contentCard) {
        // Bit 0x4 makes the next pass refill the texts, the color and the banner.
        this.mContentCard = contentCard;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        // binding id of the content card variable
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlagsLocal = 0;
        synchronized (this) {
            // Snapshots and clears the flags under the lock; a setter that runs after this point
            // sets its bit again and gets another pass.
            dirtyFlagsLocal = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String contentCardCategory = null;
        java.lang.String contentCardDescription = null;
        java.lang.String contentCardTitle = null;
        com.solreren.repository.patient.model.ContentCard contentCard = mContentCard;
        String contentCardCategoryButtonTextColor = null;

        // 0xc is 0x4 | 0x8, meaning a card change or a full invalidation. For example, after only
        // setContentCard the flags are 0x4, and 0x4 & 0xc is 0x4, so the card is read. After only
        // setEventHandler they are 0x2, and 0x2 & 0xc is 0, so nothing is read.
        if ((dirtyFlagsLocal & 0xcL) != 0) {


                // A null card leaves all four strings null, and those nulls are passed on to the
                // views below.
                if (contentCard != null) {
                    // read contentCard.title
                    contentCardTitle = contentCard.getTitle();
                    // read contentCard.theme
                    com.solreren.repository.patient.model.ContentCardTheme contentCardTheme = contentCard.getTheme();
                    // read contentCard.category
                    contentCardCategory = contentCard.getCategory();
                    // read contentCard.description
                    contentCardDescription = contentCard.getDescription();


                    // read contentCard.theme.attribute
                    com.solreren.repository.patient.model.ContentCardThemeAttribute contentCardThemeAttribute = null;
                    // The theme and the attribute are each null-checked, so a card missing either
                    // leaves the text color null while its texts are still read.
                    if (contentCardTheme != null) {
                        contentCardThemeAttribute = contentCardTheme.getAttribute();
                    }


                    if (contentCardThemeAttribute != null) {
                        // read contentCard.theme.attribute.categoryButtonTextColor
                        contentCardCategoryButtonTextColor = contentCardThemeAttribute.getCategoryButtonTextColor();
                    }
                }
        }

        // Listeners are attached only when 0x8 is set; a card change alone (0x4) skips this step.
        if ((dirtyFlagsLocal & 0x8L) != 0) {

            this.actionButton.setOnClickListener(this.mCallback9);
            this.mboundView2.setOnClickListener(this.mCallback8);
        }

        if ((dirtyFlagsLocal & 0xcL) != 0) {

            // Receives the whole card, which may be null, instead of a single field.
            UIBinderPatientKt.loadCardBanner(this.iconView, contentCard);
            TextViewBindingAdapter.setText(this.categoryText, contentCardCategory);
            // The text color comes from the hex string in the theme attribute, which may be null.
            UIBinderPatientKt.setTextColorFromHex(this.categoryText, contentCardCategoryButtonTextColor);
            // The description goes through setHtmlText, unlike the title and category, which are
            // set as plain text.
            UIBinderPatientKt.setHtmlText(this.descriptionText, contentCardDescription);
            TextViewBindingAdapter.setText(this.titleText, contentCardTitle);
        }
    }

    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Dispatches by variable id to the two setters. Other ids return false, and a value of the
        // wrong type fails the cast.
        if (BR.eventHandler == variableId) {
            setEventHandler((ContentCardFragment.EventHandler) variable);
        }
        else         if (BR.contentCard == variableId) {
            setContentCard((ContentCard) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
}
