/*
 * Abstract binding for the file-picker bottom sheet. It exposes the camera, gallery and document
 * buttons with their labels, a close button, a handle, an overlay, a title and two guidelines. It
 * also holds a click handler, which a subclass stores and connects to those views.
 */
package com.solreren.healthvault.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.solreren.healthvault.documents.add.FilePickerTypeBottomSheetHealthVault;

@SuppressWarnings("ALL")
public abstract class BottomSheetFilePickerHealthVaultBinding extends ViewDataBinding {

    public final TextView cameraLabel;

    public final ImageButton cameraButton;

    /**
     * The only data variable. The subclass reads it at each click, and a null handler makes clicks
     * do nothing.
     */
    protected FilePickerTypeBottomSheetHealthVault.FileClickHandler mClickHandler;

    public final ImageButton closeButton;

    public final TextView documentLabel;

    public final ImageButton documentButton;

    public final View handle;

    public final TextView galleryLabel;

    public final ImageButton galleryButton;

    public final View overlay;

    public final TextView titleText;

    public final Guideline topGuideline;

    public final Guideline bottomGuideline;


    /**
     * Several parameters share a type, such as the four image buttons and the three label text
     * views. The subclass must therefore pass them in exactly this order for each view to land in
     * the right field.
     */
    protected BottomSheetFilePickerHealthVaultBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View overlay, ImageButton cameraButton, ImageButton galleryButton, ImageButton documentButton
        , ImageButton closeButton, Guideline topGuideline, View handle, TextView titleText, Guideline bottomGuideline
        , TextView cameraLabel, TextView galleryLabel, TextView documentLabel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.overlay = overlay;
        this.cameraButton = cameraButton;
        this.galleryButton = galleryButton;
        this.documentButton = documentButton;
        this.closeButton = closeButton;
        this.topGuideline = topGuideline;
        this.handle = handle;
        this.titleText = titleText;
        this.bottomGuideline = bottomGuideline;
        this.cameraLabel = cameraLabel;
        this.galleryLabel = galleryLabel;
        this.documentLabel = documentLabel;
    }

    /**
     * Implemented by the subclass, which stores the handler and requests a rebind.
     */
    public abstract void setClickHandler(@Nullable FilePickerTypeBottomSheetHealthVault.FileClickHandler clickHandler);

}
