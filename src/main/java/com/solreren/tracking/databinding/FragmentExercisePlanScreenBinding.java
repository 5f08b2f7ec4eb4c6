/*
 * Declares the plan screen binding's view references and its one variable, an
 * ExercisePlanScreenFragment.EventHandler. A subclass passes the twenty views into the
 * constructor, which stores them in public final fields that callers read directly. The handler is
 * written through the abstract setEventHandler and read back through getEventHandler.
 */
package com.solreren.tracking.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.solreren.tracking.planscreen.ExercisePlanScreenFragment;

public abstract class FragmentExercisePlanScreenBinding extends ViewDataBinding {
  public final Barrier barrierOne;

  public final Barrier barrierTwo;

  public final Barrier barrierThree;

  public final View dividerOne;

  public final View dividerTwo;

  public final View dividerThree;

  public final Guideline guidelineOne;

  public final Guideline guidelineTwo;

  public final Guideline guidelineThree;

  public final ImageButton backButton;

  public final ImageView iconOne;

  public final ImageView iconTwo;

  public final ImageView iconThree;

  public final ImageView iconFour;

  public final ImageView iconFive;

  public final TextView firstText;

  public final TextView secondText;

  public final TextView thirdText;

  public final TextView fourthText;

  public final TextView fifthText;

  /**
   * Protected so that a subclass's setEventHandler can write it. It stays null until a handler is
   * set.
   */
  protected ExercisePlanScreenFragment.EventHandler mEventHandler;

  protected FragmentExercisePlanScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Barrier barrierOne, Barrier barrierTwo, Barrier barrierThree, View dividerOne, View dividerTwo,
      View dividerThree, Guideline guidelineOne, Guideline guidelineTwo, Guideline guidelineThree,
      ImageButton backButton, ImageView iconOne, ImageView iconTwo, ImageView iconThree,
      ImageView iconFour, ImageView iconFive, TextView firstText, TextView secondText,
      TextView thirdText, TextView fourthText, TextView fifthText) {
    // The local field count goes to the base class, which watches that many observable slots.
    super(_bindingComponent, _root, _localFieldCount);
    this.barrierOne = barrierOne;
    this.barrierTwo = barrierTwo;
    this.barrierThree = barrierThree;
    this.dividerOne = dividerOne;
    this.dividerTwo = dividerTwo;
    this.dividerThree = dividerThree;
    this.guidelineOne = guidelineOne;
    this.guidelineTwo = guidelineTwo;
    this.guidelineThree = guidelineThree;
    this.backButton = backButton;
    this.iconOne = iconOne;
    this.iconTwo = iconTwo;
    this.iconThree = iconThree;
    this.iconFour = iconFour;
    this.iconFive = iconFive;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.fourthText = fourthText;
    this.fifthText = fifthText;
  }

  /**
   * Each subclass decides how storing the handler affects what is bound to the views.
   */
  public abstract void setEventHandler(ExercisePlanScreenFragment.EventHandler eventHandler);

  /**
   * Returns null if no handler has been set.
   */
  public ExercisePlanScreenFragment.EventHandler getEventHandler() {
    return mEventHandler;
  }
}
