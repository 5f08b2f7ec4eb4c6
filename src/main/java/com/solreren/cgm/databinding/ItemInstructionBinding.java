/*
 * Typed holder for an instruction row with a count TextView and an instruction TextView, fed by
 * two nullable variables, an Integer count and a String instruction. The abstract setters are
 * implemented by the subclass, which stores each value and schedules a rebind; the getters only
 * return the stored fields. Static inflate and bind resolve the item_instruction layout.
 */
package com.solreren.cgm.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class ItemInstructionBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView countText;

  @NonNull
  public final android.widget.TextView instructionText;

  /**
   * Null until setCount runs; a null count gives countText null text when bindings execute.
   */
  @Nullable
  protected java.lang.Integer mCount;

  /**
   * Holds the raw instruction string, which is shown unchanged in instructionText.
   */
  @Nullable
  protected java.lang.String mInstruction;

  protected ItemInstructionBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView countText, android.widget.TextView instructionText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.countText = countText;
    this.instructionText = instructionText;
  }

  public abstract void setCount(@Nullable java.lang.Integer count);

  @Nullable
  public java.lang.Integer getCount() {
    return mCount;
  }

  public abstract void setInstruction(@Nullable java.lang.String instruction);

  @Nullable
  public java.lang.String getInstruction() {
    return mInstruction;
  }

  @NonNull
  public static ItemInstructionBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemInstructionBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemInstructionBinding>inflateInternal(inflater, com.solreren.cgm.R.layout.item_instruction, root, attachToRoot, component);
  }

  @NonNull
  public static ItemInstructionBinding bind(@NonNull View view) {
    return (ItemInstructionBinding) bind(DataBindingUtil.getDefaultComponent(), view, com.solreren.cgm.R.layout.item_instruction);
  }
}
