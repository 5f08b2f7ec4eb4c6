/*
 * Declares the abstract binding for an intake image list item. It exposes two non-null image
 * views, passed in at construction, and two model references, mIntakeListModel and
 * mJournalViewModel, which subclasses can read and set.
 */
package com.solreren.healthvault.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class IntakeImageListItemBinding extends ViewDataBinding {

    protected IntakeImageListItemBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView primaryImage, android.widget.ImageView secondaryImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.primaryImage = primaryImage;
        this.secondaryImage = secondaryImage;
    }

    @androidx.annotation.NonNull
    public final android.widget.ImageView primaryImage;
    @androidx.annotation.NonNull
    public final android.widget.ImageView secondaryImage;

    /**
     * Both model fields start as null and are not set anywhere in this class.
     */
    protected com.solreren.healthvault.journal.model.IntakeListModel mIntakeListModel;
    protected com.solreren.healthvault.journal.JournalViewModel mJournalViewModel;

}
