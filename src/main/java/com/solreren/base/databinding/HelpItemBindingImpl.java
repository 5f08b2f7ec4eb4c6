/*
 * Binds one help entry, a HelpDataModel plus a LearnMoreClickListener, onto twelve child views
 * under a ConstraintLayout root. Either setter stores its value and calls invalidateAll, which
 * sets the flags and requests a rebind. executeBindings later snapshots the flags, reads every
 * model property once, derives texts, visibilities, margins and a text size, and writes them to
 * the views through TextViewBindingAdapter and the UiBinderKt helpers. A tap on learnMoreButton
 * reaches onItemClick through clickCallback and is passed to the current listener. The one shared
 * mutable field, dirtyFlags, is guarded by synchronizing on this.
 */
package com.solreren.base.databinding;

import com.solreren.base.BR;
import androidx.annotation.Nullable;
import android.content.res.Resources;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.solreren.base.R;
import com.solreren.base.generated.callback.OnClickListener;
import com.solreren.base.ui.help.HelpDataModel;
import com.solreren.base.ui.help.LearnMoreClickListener;
import com.solreren.base.util.UiBinderKt;

public class HelpItemBindingImpl extends HelpItemBinding implements OnClickListener.Listener {

    /**
     * With no included layouts and no id table, mapBindings finds every view through its binding
     * tag, so all thirteen slots come from tags.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // listeners
    private final android.view.View.OnClickListener clickCallback;
    // dirty flags
    private long dirtyFlags = -1L;

    public HelpItemBindingImpl(DataBindingComponent component, View view) {
        // Fills a 13-slot array: slot 0 is the root layout and slots 1 to 12 are the child views
        // handed to the superclass constructor.
        this(component, view, ViewDataBinding.mapBindings(component, view, 13, sIncludes, sViewsWithIds));
    }

    private HelpItemBindingImpl(DataBindingComponent component, View view, Object[] bindings) {
        super(component, view, 0
                , (com.google.android.material.button.MaterialButton) bindings[12]
                , (android.widget.ImageView) bindings[10]
                , (android.widget.ImageView) bindings[5]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.ImageView) bindings[4]
                , (android.widget.ImageView) bindings[1]
                , (com.google.android.material.card.MaterialCardView) bindings[2]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[11]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[6]
        );
        // views
        this.learnMoreButton.setTag(null);
        // Once mapBindings has located the views, their binding tags are cleared so they can't be
        // mistaken for binding tags later.
        this.icon.setTag(null);
        this.icon2.setTag(null);
        this.icon3.setTag(null);
        this.icon4.setTag(null);
        this.icon5.setTag(null);
        this.card.setTag(null);
        // The root has no field in the superclass, so it is kept here from slot 0.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.title.setTag(null);
        this.subtitle.setTag(null);
        this.text1.setTag(null);
        this.text2.setTag(null);
        this.text3.setTag(null);
        // Tags the root with this binding so the binding can be found again from the view.
        setRootTag(view);
        // listeners
        this.clickCallback = new OnClickListener(this, 1);
        // clickCallback must exist before this call, because the first full pass attaches it to
        // learnMoreButton.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        // The constructor passes a local field count of 0, so no field is observed and a field
        // change never triggers a rebind.
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: 4 means rebind everything, and both masks in
            // executeBindings (6 and 4) overlap it.
            dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True whenever any flag is set, including straight after construction.
            if (dirtyFlags != 0L)
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copying and clearing under the lock means a setter that runs during binding keeps its
        // flag for the next pass instead of having it wiped.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Every value below comes from this one read of the model, even if setModel runs
        // meanwhile.
        HelpDataModel dataModel = this.mModel;
        String subHeading = null;
        // Nonzero after invalidateAll, which is the only way the shown setters mark the model as
        // changed.
        long modelChanged = dirtyFlags & 6L;
        Integer headerImage;
        int text1Visibility;
        float text3MarginEnd;
        String description3;
        int icon5Visibility;
        float titleMarginEnd;
        float text3MarginStart;
        float text2MarginTop;
        float cardMarginTop;
        int subtitleVisibility;
        String description;
        int learnMoreButtonVisibility;
        float text2MarginStart;
        boolean showLearnMoreButtons;
        int text3Visibility;
        float titleMarginStart;
        float titleMarginBottom;
        String description2;
        float text2MarginEnd;
        float text2TextSize;
        String heading;
        // If the model hasn't changed, the else branch only fills placeholders; they are never
        // applied, because the view writes below are gated by the same 6 mask.
        if (modelChanged != 0L) {
            Integer mainImage;
            boolean bold;
            Integer rightImage;
            Integer bottomImage;
            // A null model leaves every string and image null and both booleans false; the rest of
            // the method handles that like a model with nothing set.
            if (dataModel != null) {
                subHeading = dataModel.getSubHeading();
                mainImage = dataModel.getDescriptionImage();
                description = dataModel.getDescription();
                bold = dataModel.isBoldHeading();
                headerImage = dataModel.getHeaderImage();
                description2 = dataModel.getDescriptionTwo();
                showLearnMoreButtons = dataModel.isItemBottomButton();
                rightImage = dataModel.getRightImage();
                description3 = dataModel.getDescriptionThree();
                heading = dataModel.getHeading();
                bottomImage = dataModel.getBottomImage();
            } else {
                mainImage = null;
                description = null;
                headerImage = null;
                description2 = null;
                rightImage = null;
                description3 = null;
                heading = null;
                bottomImage = null;
                bold = false;
                showLearnMoreButtons = false;
            }
            // These ORs only change the local copy, which is later tested only against 8, 6 and 4.
            if (modelChanged != 0L) {
                dirtyFlags |= bold ? 68719476736L : 34359738368L;
            }
            if ((dirtyFlags & 6L) != 0L) {
                // Of these two masks, only 131080, chosen when the buttons are hidden, contains
                // the 8 bit that the card test below reads.
                dirtyFlags |= showLearnMoreButtons ? 262160L : 131080L;
            }
            boolean subHeadingEmpty;
            // A null subheading counts as not empty and so keeps text3 visible; only an empty
            // string hides it.
            if (subHeading != null) {
                subHeadingEmpty = subHeading.isEmpty();
            } else {
                subHeadingEmpty = false;
            }
            if ((dirtyFlags & 6L) != 0L) {
                dirtyFlags |= subHeadingEmpty ? 4296015872L : 2148007936L;
            }
            int noMainImage;
            // Each noXImage is 1 when that image Integer is null and 0 otherwise; the flags then
            // select margins and visibility.
            if (mainImage == null) {
                noMainImage = 1;
            } else {
                noMainImage = 0;
            }
            // The bold flag from isBoldHeading picks text2's size: R.dimen.g when bold, R.dimen.f
            // otherwise.
            text2TextSize = bold ? text2.getResources().getDimension(R.dimen.g) : text2.getResources().getDimension(R.dimen.f);
            int noHeaderImage;
            if (headerImage == null) {
                noHeaderImage = 1;
            } else {
                noHeaderImage = 0;
            }
            learnMoreButtonVisibility = showLearnMoreButtons ? View.VISIBLE : View.GONE;
            int noRightImage;
            if (rightImage == null) {
                noRightImage = 1;
            } else {
                noRightImage = 0;
            }
            int noBottomImage;
            if (bottomImage == null) {
                noBottomImage = 1;
            } else {
                noBottomImage = 0;
            }
            if ((dirtyFlags & 6L) != 0L) {
                dirtyFlags |= noMainImage != 0 ? 16843776L : 8421888L;
            }
            if ((dirtyFlags & 6L) != 0L) {
                dirtyFlags |= noHeaderImage != 0 ? 17179885568L : 8589942784L;
            }
            if ((dirtyFlags & 6L) != 0L) {
                dirtyFlags |= noRightImage != 0 ? 4416L : 2208L;
            }
            if ((dirtyFlags & 6L) != 0L) {
                dirtyFlags |= noBottomImage != 0 ? 268435456L : 134217728L;
            }
            boolean description2Empty;
            if (description2 != null) {
                description2Empty = description2.isEmpty();
            } else {
                description2Empty = false;
            }
            if ((dirtyFlags & 6L) != 0L) {
                dirtyFlags |= description2Empty ? 4194304L : 2097152L;
            }
            boolean description3Empty;
            if (description3 != null) {
                description3Empty = description3.isEmpty();
            } else {
                description3Empty = false;
            }
            if ((dirtyFlags & 6L) != 0L) {
                dirtyFlags |= description3Empty ? 67108864L : 33554432L;
            }
            text3Visibility = subHeadingEmpty ? View.GONE : View.VISIBLE;
            // Worked case: subHeading "" gives subHeadingEmpty true, so text3 is GONE and text2's
            // top margin is R.dimen.c; "Tips" or null gives VISIBLE and R.dimen.d.
            text2MarginTop = subHeadingEmpty ? text2.getResources().getDimension(R.dimen.c) : text2.getResources().getDimension(R.dimen.d);
            // Without a description image, the start margins of title, text2 and text3 all use
            // R.dimen.c; with one, title uses R.dimen.e and the two texts use R.dimen.b.
            titleMarginStart = title.getResources().getDimension(noMainImage != 0 ? R.dimen.c : R.dimen.e);
            text2MarginStart = noMainImage != 0 ? text2.getResources().getDimension(R.dimen.c) : text2.getResources().getDimension(R.dimen.b);
            Resources resources;
            int dimenId;
            if (noMainImage != 0) {
                resources = text3.getResources();
                dimenId = R.dimen.c;
            } else {
                resources = text3.getResources();
                dimenId = R.dimen.b;
            }
            text3MarginStart = resources.getDimension(dimenId);
            // The header image sets both the card's top margin (R.dimen.e without it, R.dimen.a
            // with it) and icon5, which is shown only when a header image exists.
            cardMarginTop = noHeaderImage != 0 ? card.getResources().getDimension(R.dimen.e) : card.getResources().getDimension(R.dimen.a);
            icon5Visibility = noHeaderImage != 0 ? View.GONE : View.VISIBLE;
            // rightImage sets the end margins of text2, title and text3 together: R.dimen.c
            // without it, R.dimen.b with it.
            text2MarginEnd = noRightImage != 0 ? text2.getResources().getDimension(R.dimen.c) : text2.getResources().getDimension(R.dimen.b);
            if (noRightImage != 0) {
                titleMarginEnd = title.getResources().getDimension(R.dimen.c);
            } else {
                titleMarginEnd = title.getResources().getDimension(R.dimen.b);
            }
            text3MarginEnd = text3.getResources().getDimension(noRightImage != 0 ? R.dimen.c : R.dimen.b);
            // bottomImage affects only the title's bottom margin.
            if (noBottomImage != 0) {
                titleMarginBottom = title.getResources().getDimension(R.dimen.c);
            } else {
                titleMarginBottom = title.getResources().getDimension(R.dimen.b);
            }
            // text1 carries descriptionTwo and subtitle carries descriptionThree; each hides only
            // for an empty string, and a null value stays visible.
            text1Visibility = description2Empty ? View.GONE : View.VISIBLE;
            subtitleVisibility = description3Empty ? View.GONE : View.VISIBLE;
        } else {
            titleMarginBottom = 0.0F;
            description2 = null;
            description3 = null;
            heading = null;
            description = null;
            headerImage = null;
            subHeading = null;
            titleMarginEnd = 0.0F;
            text2MarginEnd = 0.0F;
            text2TextSize = 0.0F;
            icon5Visibility = 0;
            learnMoreButtonVisibility = 0;
            titleMarginStart = 0.0F;
            subtitleVisibility = 0;
            cardMarginTop = 0.0F;
            text1Visibility = 0;
            text3MarginStart = 0.0F;
            text3MarginEnd = 0.0F;
            text2MarginTop = 0.0F;
            showLearnMoreButtons = false;
            text2MarginStart = 0.0F;
            text3Visibility = 0;
        }
        // the card is hidden when there is a header image or the learn-more buttons are shown
        int hideCard = (dirtyFlags & 8L) != 0L && headerImage != null ? 1 : 0;
        // Worked cases: buttons hidden with a non-null headerImage give the 8 bit and an image, so
        // the card is GONE; buttons shown set hideCard directly; buttons hidden with no header
        // image, or a null model, leave the card VISIBLE.
        long cardChanged = dirtyFlags & 6L;
        int cardVisibility;
        if (cardChanged != 0L) {
            if (showLearnMoreButtons) {
                hideCard = 1;
            }
            if (cardChanged != 0L) {
                dirtyFlags |= hideCard != 0 ? 1073741824L : 536870912L;
            }
            cardVisibility = hideCard != 0 ? View.GONE : View.VISIBLE;
        } else {
            cardVisibility = 0;
        }
        // clickCallback reads mLearnMoreListener at tap time, so attaching it on each full pass is
        // enough to reflect listener changes.
        if ((dirtyFlags & 4L) != 0L) {
            this.learnMoreButton.setOnClickListener(clickCallback);
        }
        // All view writes sit behind the same mask as the derivations, so the placeholder zeros
        // and nulls never reach the views.
        if ((dirtyFlags & 6L) != 0L) {
            // LearnMoreButton
            this.learnMoreButton.setVisibility(learnMoreButtonVisibility);
            // icons
            UiBinderKt.setHelpImage(this.icon, dataModel);
            UiBinderKt.setHelpSecondaryBackground(this.icon2, dataModel);
            UiBinderKt.setHelpHighlightBackground(this.icon3, dataModel);
            UiBinderKt.setHelpBadgeBackground(this.icon4, dataModel);
            UiBinderKt.setHelpBackgroundIcon(this.icon5, dataModel);
            this.icon5.setVisibility(icon5Visibility);
            // card
            this.card.setVisibility(cardVisibility);
            UiBinderKt.setTopMargin(this.card, cardMarginTop);
            // title
            TextViewBindingAdapter.setText(this.title, description);
            UiBinderKt.setBottomMargin(this.title, titleMarginBottom);
            UiBinderKt.setRightMargin(this.title, titleMarginEnd);
            UiBinderKt.setLeftMargin(this.title, titleMarginStart);
            // subtitle
            TextViewBindingAdapter.setText(this.subtitle, description3);
            this.subtitle.setVisibility(subtitleVisibility);
            // text1
            TextViewBindingAdapter.setText(this.text1, description2);
            this.text1.setVisibility(text1Visibility);
            // text2
            TextViewBindingAdapter.setText(this.text2, heading);
            // The size from isBoldHeading is applied here, after the heading text.
            TextViewBindingAdapter.setTextSize(this.text2, text2TextSize);
            UiBinderKt.setRightMargin(this.text2, text2MarginEnd);
            UiBinderKt.setLeftMargin(this.text2, text2MarginStart);
            UiBinderKt.setTopMargin(this.text2, text2MarginTop);
            // text3
            TextViewBindingAdapter.setText(this.text3, subHeading);
            this.text3.setVisibility(text3Visibility);
            UiBinderKt.setRightMargin(this.text3, text3MarginEnd);
            UiBinderKt.setLeftMargin(this.text3, text3MarginStart);
        }
    }

    @Override
    public final void onItemClick(int callbackArg_0, android.view.View callbackArg_1) {
        // localize variables for thread safety
        LearnMoreClickListener listener = this.mLearnMoreListener;
        // With no listener set, the tap does nothing; the callback id and view arguments are
        // ignored because learnMoreButton is the only view wired to clickCallback.
        if (listener != null) {
            listener.onClick();
        }
    }


    /**
     * Replacing the listener marks everything dirty, so the next pass re-derives the whole item,
     * not only the listener.
     */
    public void setLearnMoreListener(@Nullable LearnMoreClickListener LearnMoreListener) {
        this.mLearnMoreListener = LearnMoreListener;
        invalidateAll();
    }

    /**
     * A null model is accepted and binds as an empty item with default margins.
     */
    public void setModel(@Nullable HelpDataModel Model) {
        this.mModel = Model;
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns true only for the two ids this layout declares; a value of the wrong type for a
        // known id fails the cast with ClassCastException.
        if (BR.learnMoreListener == variableId) {
            setLearnMoreListener((LearnMoreClickListener) variable);
        }
        else if (BR.model == variableId) {
            setModel((HelpDataModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
