/*
 * Holds the views of an insulin dose card (two icons and the time, dose and note texts) and the
 * InsulinSchedule they show; subclasses decide how setSchedule marks and triggers a rebind.
 */
package com.solreren.insulin.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.solreren.repository.patient.model.insulin.InsulinSchedule;

public abstract class ItemInsulinDoseBinding extends ViewDataBinding {

    public final ImageView leftIcon;
    public final ImageView rightIcon;
    public final TextView timeText;
    public final TextView doseText;
    public final TextView noteText;

    protected InsulinSchedule schedule;

    protected ItemInsulinDoseBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView leftIcon, ImageView rightIcon, TextView timeText, TextView doseText, TextView noteText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.timeText = timeText;
        this.doseText = doseText;
        this.noteText = noteText;
    }

    /**
     * Implementations store the schedule in the field that getSchedule returns.
     */
    public abstract void setSchedule(InsulinSchedule schedule);

    /**
     * Returns the last schedule set, or null if none has been set.
     */
    public InsulinSchedule getSchedule() {
        return schedule;
    }
}
