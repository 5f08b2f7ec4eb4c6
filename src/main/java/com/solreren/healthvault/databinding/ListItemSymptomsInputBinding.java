/*
 * Holds the views of one symptoms input list row: a touch area, an action button, a divider and
 * four guidelines. It also has protected slots for the callback, the position and the
 * AbnormalityInput that a click reports. ListItemSymptomsInputBindingImpl fills the views and
 * handles the clicks.
 */
package com.solreren.healthvault.databinding;

import android.view.View;
import android.widget.ImageButton;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.solreren.healthvault.abnormality.input.summary.adapter.AbnormalityInputCallBack;
import com.solreren.repository.patient.model.AbnormalityInput;

public abstract class ListItemSymptomsInputBinding extends ViewDataBinding {
    public final Guideline guidelineBottom;
    public final Guideline guidelineEnd;
    public final Guideline guidelineStart;
    public final Guideline guidelineTop;
    public final View viewDivider;
    public final View viewTouch;

    public final ImageButton buttonAction;
    /**
     * All three slots start null. The subclass reads them only when a click arrives, and a null
     * callback makes the click do nothing.
     */
    protected AbnormalityInputCallBack mCallBack;
    protected Integer mPosition;
    protected AbnormalityInput mInput;

    /**
     * Parameters come in a different order from the field declarations. A subclass must match
     * arguments by position in this list.
     */
    protected ListItemSymptomsInputBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                           View viewTouch,
                                           Guideline guidelineStart, Guideline guidelineEnd,
                                           ImageButton buttonAction, Guideline guidelineTop,
                                           Guideline guidelineBottom, View viewDivider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.viewTouch = viewTouch;
        this.guidelineStart = guidelineStart;
        this.guidelineEnd = guidelineEnd;
        this.buttonAction = buttonAction;
        this.guidelineTop = guidelineTop;
        this.guidelineBottom = guidelineBottom;
        this.viewDivider = viewDivider;
    }

    public abstract void setCallBack(AbnormalityInputCallBack callBack);

    public abstract void setPosition(Integer position);

    public abstract void setInput(AbnormalityInput input);

}
