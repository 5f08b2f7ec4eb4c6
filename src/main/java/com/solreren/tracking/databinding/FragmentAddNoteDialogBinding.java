/*
 * Abstract binding for the add or edit note dialog, exposing its views as final fields and three
 * bound variables: a tint color, an AddNoteViewModel and the dialog fragment's EventHandler.
 * Subclasses implement the three setters, and the getters only return the protected fields. The
 * views include a note input inside a TextInputLayout, close and save buttons, a status text, a
 * progress bar, a content layout and two guidelines.
 */
package com.solreren.tracking.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.solreren.tracking.planscreen.note.AddNoteDialogFragment;
import com.solreren.tracking.planscreen.note.AddNoteViewModel;

public abstract class FragmentAddNoteDialogBinding extends ViewDataBinding {
  public final ImageButton closeButton;

  public final LinearLayout contentLayout;

  public final Guideline guideline;

  public final TextInputLayout inputLayout;

  public final MaterialButton saveButton;

  public final TextView statusText;

  /**
   * Held as a boxed Integer, so it is null until a value is set.
   */
  protected Integer mTintColor;

  protected AddNoteViewModel mViewModel;

  protected AddNoteDialogFragment.EventHandler mEventHandler;

  public final ProgressBar progressBar;

  public final Guideline bottomGuideline;

  public final TextInputEditText noteInput;

  /**
   * The nine views arrive already located by the subclass; their parameter order differs from the
   * field order, so callers must match views by position in this signature.
   */
  protected FragmentAddNoteDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline bottomGuideline, ImageButton closeButton, TextInputLayout inputLayout,
      TextInputEditText noteInput, LinearLayout contentLayout, ProgressBar progressBar,
      MaterialButton saveButton, Guideline guideline, TextView statusText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomGuideline = bottomGuideline;
    this.closeButton = closeButton;
    this.inputLayout = inputLayout;
    this.noteInput = noteInput;
    this.contentLayout = contentLayout;
    this.progressBar = progressBar;
    this.saveButton = saveButton;
    this.guideline = guideline;
    this.statusText = statusText;
  }

  public abstract void setTintColor(Integer tintColor);

  public abstract void setViewModel(AddNoteViewModel viewModel);

  public abstract void setEventHandler(AddNoteDialogFragment.EventHandler eventHandler);

  public Integer getTintColor() {
    return mTintColor;
  }

  public AddNoteViewModel getViewModel() {
    return mViewModel;
  }

  public AddNoteDialogFragment.EventHandler getEventHandler() {
    return mEventHandler;
  }
}
