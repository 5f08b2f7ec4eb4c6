/*
 * Binds one help item. A HelpDataModel supplies its texts, image slots and flags, and a
 * LearnMoreClickListener receives taps on the learn-more button. The setters and invalidateAll
 * only store values and set bits in mDirtyFlags under the instance lock, then request a rebind.
 * executeBindings later takes a snapshot of those bits and clears them, derives visibilities,
 * margins and the heading text size from the model, and pushes them into the views through
 * UiBinderKt and the TextView adapters. Taps reach onItemClick through the shared mCallback, which
 * reads mClickListener at click time, so the listener can be replaced without attaching anything
 * again.
 */
package com.solreren.base.databinding;

import androidx.annotation.Nullable;
import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.solreren.base.BR;
import com.solreren.base.R;
import com.solreren.base.generated.callback.OnClickListener;
import com.solreren.base.ui.help.HelpDataModel;
import com.solreren.base.ui.help.LearnMoreClickListener;
import com.solreren.base.util.UiBinderKt;

/**
 * Acts as the target of its own click callback: the OnClickListener created in the constructor
 * forwards taps to onItemClick.
 */
public class LearnMoreItemBindingImpl extends LearnMoreItemBinding implements com.solreren.base.generated.callback.OnClickListener.Listener {

    /**
     * Both are null: the layout has no included layouts and no views looked up by id alone, so all
     * 14 binding slots are filled from binding tags.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    private final ConstraintLayout rootLayout;
    /**
     * A single callback with id 1, attached to learnMoreButton only during a full rebind.
     */
    private final android.view.View.OnClickListener mCallback;
    /**
     * Dirty bits are 0x1 for the click listener, 0x2 for the help data and 0x4 for a full rebind.
     * Higher bits are only set on the local copy inside executeBindings. The field starts at -1
     * (all bits set) until the constructor's invalidateAll replaces it with 4.
     */
    private long mDirtyFlags = -1L;

    public LearnMoreItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Collects the 14 tagged views of the layout into an array. Slot 0 is the root
        // ConstraintLayout, and slots 1 to 13 are passed to the parent constructor in its field
        // order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private LearnMoreItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (MaterialButton) bindings[13], (ImageView) bindings[11], (ImageView) bindings[5], (ImageView) bindings[3], (ImageView) bindings[4], (ImageView) bindings[8], (ImageView) bindings[1], (MaterialCardView) bindings[2], (WebView) bindings[9], (TextView) bindings[12], (TextView) bindings[10], (TextView) bindings[7], (TextView) bindings[6]);
        // Clearing each tag removes the layout markers that mapBindings used to find the views.
        learnMoreButton.setTag(null);
        leftIcon.setTag(null);
        arrowIcon.setTag(null);
        bookIcon.setTag(null);
        linkIcon.setTag(null);
        shareIcon.setTag(null);
        playIcon.setTag(null);
        cardView.setTag(null);
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        webView.setTag(null);
        titleText.setTag(null);
        subtitleText.setTag(null);
        bodyText.setTag(null);
        linkText.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // The callback has to exist before the first bind runs, because that bind attaches it to
        // the button.
        mCallback = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs. The full-rebind bit alone makes executeBindings recompute
            // everything, because both masks it tests (6 and 4) contain that bit.
            mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while a setter or invalidateAll has set a bit that executeBindings has not yet
            // consumed.
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(
            int localFieldId, Object object, int fieldId
    ) {
        // No observable fields are tracked (the parent got a local field count of 0), so a field
        // change never triggers a rebind.
        return false;
    }

    @Override
    public void setClickListener(com.solreren.base.ui.help.LearnMoreClickListener ClickListener) {
        // Only bit 0x1 is set, and executeBindings changes no view for that bit alone. The
        // button's callback already reads mClickListener when it is tapped.
        mClickListener = ClickListener;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.clickListener);
        super.requestRebind();
    }

    @Override
    public void setHelpData(com.solreren.base.ui.help.HelpDataModel HelpData) {
        // Bit 0x2 makes the next executeBindings recompute and reapply every property that comes
        // from the model. A null model is accepted and is treated as all fields null or false.
        mHelpData = HelpData;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.helpData);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taking the snapshot and clearing it under the lock means a setter that runs during
            // this bind sets a fresh bit and schedules another pass, so its change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        HelpDataModel helpData = mHelpData;
        String subHeading = null;
        // Nonzero when the help data changed or a full rebind is pending, that is, when bit 0x2 or
        // 0x4 is set.
        long helpDataDirty = dirtyFlags & 6L;
        Integer headerImage;
        float webViewBottomMargin;
        String heading;
        int descriptionTwoVisibility;
        String description;
        float webViewLeftMargin;
        int headerImageVisibility;
        float linkTextLeftMargin;
        int descriptionThreeVisibility;
        float bodyTextTopMargin;
        boolean itemBottomButton;
        int subHeadingVisibility;
        String descriptionThree;
        float linkTextRightMargin;
        float webViewRightMargin;
        int buttonVisibility;
        String descriptionTwo;
        float bodyTextLeftMargin;
        float bodyTextRightMargin;
        float headingTextSize;
        if (helpDataDirty != 0L) {
            Integer leftImage;
            boolean boldHeading;
            Integer rightImage;
            Integer bottomImage;
            // A null model gives null texts and images and false flags. Below, that means the
            // button is gone, the header image is hidden, the heading uses the normal size, and
            // the no-image margins apply.
            if (helpData != null) {
                subHeading = helpData.getSubHeading();
                leftImage = helpData.getLeftImage();
                description = helpData.getDescription();
                boldHeading = helpData.isBoldHeading();
                headerImage = helpData.getHeaderImage();
                descriptionTwo = helpData.getDescriptionTwo();
                itemBottomButton = helpData.isItemBottomButton();
                rightImage = helpData.getRightImage();
                descriptionThree = helpData.getDescriptionThree();
                heading = helpData.getHeading();
                bottomImage = helpData.getBottomImage();
            } else {
                leftImage = null;
                description = null;
                headerImage = null;
                descriptionTwo = null;
                rightImage = null;
                descriptionThree = null;
                heading = null;
                bottomImage = null;
                boldHeading = false;
                itemBottomButton = false;
            }
            if (helpDataDirty != 0L) {
                dirtyFlags |= boldHeading ? 17179869184L : 8589934592L;
            }
            if ((dirtyFlags & 6L) != 0L) {
                // The non-button value is the only value in this method that includes bit 8, and
                // that bit later lets a header image hide the card. The other bits set here only
                // mark the branch taken and are not read again.
                dirtyFlags |= itemBottomButton ? 4112L : 2056L;
            }
            boolean subHeadingEmpty;
            // A null string counts as not empty, so its view stays visible with no text, and only
            // an empty string hides it. Example: an empty subHeading gives linkText GONE and
            // bodyText a top margin of help_margin_none. A null subHeading leaves linkText visible
            // and the top margin at help_content_margin.
            if (subHeading != null) {
                subHeadingEmpty = subHeading.isEmpty();
            } else {
                subHeadingEmpty = false;
            }
            if ((dirtyFlags & 6L) != 0L) {
                dirtyFlags |= subHeadingEmpty ? 16793600L : 8396800L;
            }
            boolean leftImageNull = leftImage == null;
            // The value is in pixels, as getDimension returns it. boldHeading picks
            // help_heading_bold_text_size over help_heading_text_size.
            headingTextSize = boldHeading ? bodyText.getResources().getDimension(R.dimen.help_heading_bold_text_size) : bodyText.getResources().getDimension(R.dimen.help_heading_text_size);
            boolean headerImageNull = headerImage == null;
            // 0 and 8 are View.VISIBLE and View.GONE, the same encoding used by every visibility
            // value below.
            buttonVisibility = itemBottomButton ? 0 : 8;
            boolean rightImageNull = rightImage == null;
            boolean bottomImageNull = bottomImage == null;
            if ((dirtyFlags & 6L) != 0L) {
                dirtyFlags |= leftImageNull ? 4456512L : 2228256L;
            }
            if ((dirtyFlags & 6L) != 0L) {
                dirtyFlags |= headerImageNull ? 4294967296L : 2147483648L;
            }
            if ((dirtyFlags & 6L) != 0L) {
                dirtyFlags |= rightImageNull ? 66816L : 33408L;
            }
            if ((dirtyFlags & 6L) != 0L) {
                dirtyFlags |= bottomImageNull ? 268435456L : 134217728L;
            }
            boolean descriptionTwoEmpty;
            if (descriptionTwo != null) {
                descriptionTwoEmpty = descriptionTwo.isEmpty();
            } else {
                descriptionTwoEmpty = false;
            }
            if ((dirtyFlags & 6L) != 0L) {
                dirtyFlags |= descriptionTwoEmpty ? 1048576L : 524288L;
            }
            boolean descriptionThreeEmpty;
            if (descriptionThree != null) {
                descriptionThreeEmpty = descriptionThree.isEmpty();
            } else {
                descriptionThreeEmpty = false;
            }
            if ((dirtyFlags & 6L) != 0L) {
                dirtyFlags |= descriptionThreeEmpty ? 67108864L : 33554432L;
            }
            subHeadingVisibility = subHeadingEmpty ? 8 : 0;
            bodyTextTopMargin = subHeadingEmpty ? bodyText.getResources().getDimension(R.dimen.help_margin_none) : bodyText.getResources().getDimension(R.dimen.help_content_margin);
            // Margins give way to the side images. With no left image, the web view gets
            // help_content_margin, linkText gets help_link_margin and bodyText gets none. With a
            // left image, the first two drop to none and bodyText gets help_heading_margin. The
            // right side follows the same pattern from rightImage, and bottomImage only moves the
            // web view.
            webViewLeftMargin = webView.getResources().getDimension(leftImageNull ? R.dimen.help_content_margin : R.dimen.help_margin_none);
            bodyTextLeftMargin = leftImageNull ? bodyText.getResources().getDimension(R.dimen.help_margin_none) : bodyText.getResources().getDimension(R.dimen.help_heading_margin);
            Resources linkTextResources;
            int linkTextLeftMarginRes;
            if (leftImageNull) {
                linkTextResources = linkText.getResources();
                linkTextLeftMarginRes = R.dimen.help_link_margin;
            } else {
                linkTextResources = linkText.getResources();
                linkTextLeftMarginRes = R.dimen.help_margin_none;
            }
            linkTextLeftMargin = linkTextResources.getDimension(linkTextLeftMarginRes);
            headerImageVisibility = headerImageNull ? 8 : 0;
            linkTextRightMargin = rightImageNull ? linkText.getResources().getDimension(R.dimen.help_link_margin) : linkText.getResources().getDimension(R.dimen.help_margin_none);
            webViewRightMargin = rightImageNull ? webView.getResources().getDimension(R.dimen.help_content_margin) : webView.getResources().getDimension(R.dimen.help_margin_none);
            if (rightImageNull) {
                bodyTextRightMargin = bodyText.getResources().getDimension(R.dimen.help_margin_none);
            } else {
                bodyTextRightMargin = bodyText.getResources().getDimension(R.dimen.help_heading_margin);
            }
            webViewBottomMargin = webView.getResources().getDimension(bottomImageNull ? R.dimen.help_content_margin : R.dimen.help_margin_none);
            descriptionTwoVisibility = descriptionTwoEmpty ? 8 : 0;
            descriptionThreeVisibility = descriptionThreeEmpty ? 8 : 0;
        } else {
            // Reached only when just the click listener changed. These placeholder values are
            // never applied, because every view update below is gated by the same bits.
            bodyTextRightMargin = 0.0F;
            descriptionThree = null;
            heading = null;
            description = null;
            descriptionTwo = null;
            headerImage = null;
            subHeading = null;
            webViewBottomMargin = 0.0F;
            headingTextSize = 0.0F;
            headerImageVisibility = 0;
            descriptionThreeVisibility = 0;
            webViewLeftMargin = 0.0F;
            webViewRightMargin = 0.0F;
            bodyTextLeftMargin = 0.0F;
            descriptionTwoVisibility = 0;
            buttonVisibility = 0;
            linkTextLeftMargin = 0.0F;
            linkTextRightMargin = 0.0F;
            itemBottomButton = false;
            bodyTextTopMargin = 0.0F;
            subHeadingVisibility = 0;
        }
        // The card is hidden when the bottom button is shown or a header image is set
        boolean hideCardView = (dirtyFlags & 8L) != 0L && headerImage != null;
        long cardViewDirty = dirtyFlags & 6L;
        int cardViewVisibility;
        if (cardViewDirty != 0L) {
            // The button case is handled here rather than through bit 8, because that bit is only
            // set when itemBottomButton is false.
            if (itemBottomButton) {
                hideCardView = true;
            }
            if (cardViewDirty != 0L) {
                dirtyFlags |= hideCardView ? 1073741824L : 536870912L;
            }
            cardViewVisibility = hideCardView ? 8 : 0;
        } else {
            cardViewVisibility = 0;
        }
        // Only a full rebind attaches the listener, so it is set after construction and again
        // whenever invalidateAll runs.
        if ((dirtyFlags & 4L) != 0L) {
            learnMoreButton.setOnClickListener(mCallback);
        }
        if ((dirtyFlags & 6L) != 0L) {
            learnMoreButton.setVisibility(buttonVisibility);
            // These adapters receive the whole model and choose their own image fields, and they
            // are called even when the model is null.
            UiBinderKt.setHelpSecondaryBackground(leftIcon, helpData);
            UiBinderKt.setHelpBackgroundIcon(arrowIcon, helpData);
            UiBinderKt.setHelpHighlightBackground(bookIcon, helpData);
            UiBinderKt.setHelpBadgeBackground(linkIcon, helpData);
            UiBinderKt.setHelpOverlayBackground(shareIcon, helpData);
            UiBinderKt.setHelpImage(playIcon, helpData);
            playIcon.setVisibility(headerImageVisibility);
            cardView.setVisibility(cardViewVisibility);
            // The web view gets description through setHtmlData. titleText, subtitleText, bodyText
            // and linkText get descriptionThree, descriptionTwo, heading and subHeading
            // respectively.
            UiBinderKt.setHtmlData(webView, description);
            UiBinderKt.setBottomMargin(webView, webViewBottomMargin);
            UiBinderKt.setRightMargin(webView, webViewRightMargin);
            UiBinderKt.setLeftMargin(webView, webViewLeftMargin);
            TextViewBindingAdapter.setText(titleText, descriptionThree);
            titleText.setVisibility(descriptionThreeVisibility);
            TextViewBindingAdapter.setText(subtitleText, descriptionTwo);
            subtitleText.setVisibility(descriptionTwoVisibility);
            TextViewBindingAdapter.setText(bodyText, heading);
            TextViewBindingAdapter.setTextSize(bodyText, headingTextSize);
            UiBinderKt.setRightMargin(bodyText, bodyTextRightMargin);
            UiBinderKt.setLeftMargin(bodyText, bodyTextLeftMargin);
            UiBinderKt.setTopMargin(bodyText, bodyTextTopMargin);
            TextViewBindingAdapter.setText(linkText, subHeading);
            linkText.setVisibility(subHeadingVisibility);
            UiBinderKt.setRightMargin(linkText, linkTextRightMargin);
            UiBinderKt.setLeftMargin(linkText, linkTextLeftMargin);
        }
    }

    @Override
    public final void onItemClick(int sourceId, android.view.View v) {
        // Read once into a local so the null check and the call use the same listener. A null
        // listener turns the tap into a no-op, and sourceId is ignored.
        com.solreren.base.ui.help.LearnMoreClickListener ClickListener = mClickListener;
        if (ClickListener != null) {
            ClickListener.onClick();
        }
    }


    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns false for any id other than BR.clickListener or BR.helpData. A value of the
        // wrong type for a known id fails at the cast with ClassCastException.
        if (BR.clickListener == variableId) {
            setClickListener((LearnMoreClickListener) variable);
        }
        else if (BR.helpData == variableId) {
            setHelpData((HelpDataModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
