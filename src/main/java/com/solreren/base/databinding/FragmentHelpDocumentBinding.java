/*
 * Holds typed references to the back button, document list and guidelines of the help document
 * screen, plus the handler object that receives its clicks. The static inflate methods build
 * R.layout.fragment_help_document through ViewDataBinding and cast the result to this type.
 * setEventHandlers is left to the subclass.
 */
package com.solreren.base.databinding;

import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.solreren.base.R;
import com.solreren.base.ui.help.HelpDocumentFragment;

public abstract class FragmentHelpDocumentBinding extends ViewDataBinding {

    /**
     * Read by the click callback when the back button is pressed. While it is null, clicks do
     * nothing.
     */
    protected HelpDocumentFragment.EventHandlers mEventHandlers;
    public final ImageButton backButton;
    public final RecyclerView documentList;
    public final Guideline endGuideline;
    public final Guideline startGuideline;
    public final Guideline topGuideline;

    protected FragmentHelpDocumentBinding(Object obj, View view, int i, ImageButton backButton, Guideline topGuideline, RecyclerView documentList, Guideline startGuideline, Guideline endGuideline) {
        super(obj, view, i);
        this.backButton = backButton;
        this.topGuideline = topGuideline;
        this.documentList = documentList;
        this.startGuideline = startGuideline;
        this.endGuideline = endGuideline;
    }

    /**
     * Calls getDefaultComponent, then inflates with a null binding component. attachToParent
     * decides whether the inflated root is added to viewGroup.
     */
    public static FragmentHelpDocumentBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        DataBindingUtil.getDefaultComponent();
        return inflateInternal(layoutInflater, viewGroup, attachToParent, null);
    }

    /**
     * The cast assumes the layout is bound by this class. Another binding type would throw
     * ClassCastException here.
     */
    public static FragmentHelpDocumentBinding inflateInternal(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent, Object bindingComponent) {
        return (FragmentHelpDocumentBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.fragment_help_document, viewGroup, attachToParent, bindingComponent);
    }

    public abstract void setEventHandlers(HelpDocumentFragment.EventHandlers eventHandlers);

  @Nullable
  public HelpDocumentFragment.EventHandlers getEventHandlers() {
    return mEventHandlers;
  }
}
