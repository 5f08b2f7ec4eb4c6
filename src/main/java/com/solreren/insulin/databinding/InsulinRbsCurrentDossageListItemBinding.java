/*
 * Abstract holder for a current-dose list item. It keeps the dose, label, status-icon and
 * insulin-name views that a subclass hands to the constructor, plus the InsulinSchedule that a
 * subclass stores in mSchedule and getSchedule returns.
 */
package com.solreren.insulin.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.solreren.repository.patient.model.insulin.InsulinSchedule;

public abstract class InsulinRbsCurrentDossageListItemBinding extends ViewDataBinding {

    public final TextView doseText;

    public final TextView doseLabel;

    public final ImageView statusIcon;

    public final TextView insulinNameText;

    protected InsulinSchedule mSchedule;

    /**
     * _localFieldCount goes straight to ViewDataBinding; the subclass shown passes 0.
     */
    protected InsulinRbsCurrentDossageListItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView doseText
        , TextView doseLabel
        , ImageView statusIcon
        , TextView insulinNameText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.doseText = doseText;
        this.doseLabel = doseLabel;
        this.statusIcon = statusIcon;
        this.insulinNameText = insulinNameText;
    }

    /**
     * getSchedule reads mSchedule, so an implementation has to store the value there for the
     * getter to see it.
     */
    public abstract void setSchedule(InsulinSchedule schedule);

    public InsulinSchedule getSchedule() {
        return mSchedule;
    }
}
