/*
 * Holds typed references to the views of a patient profile layout (edit button, barrier, section
 * view, info text and username text) plus two bound variables, a hide flag and a Patient. The
 * concrete subclass fills the view fields through this constructor and reads the protected
 * variables when it rebinds.
 */
package com.solreren.insulin.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.ViewDataBinding;

import com.solreren.base.model.provider.Patient;

public abstract class LayoutProfilePatientInsulinBinding extends ViewDataBinding {

    public final ImageButton editButton;

    public final Barrier barrier;

    public final View sectionView;

    public final TextView infoText;

    public final TextView usernameText;

    /**
     * Nullable Boolean; when the subclass rebinds, a null value is unboxed to false.
     */
    protected Boolean mHideInsulinSection;

    protected Patient mPatient;

    protected LayoutProfilePatientInsulinBinding(
            Object _bindingComponent,
            View _root,
            int _localFieldCount,
            ImageButton editButton,
            Barrier barrier,
            View sectionView,
            TextView infoText,
            TextView usernameText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.editButton = editButton;
        this.barrier = barrier;
        this.sectionView = sectionView;
        this.infoText = infoText;
        this.usernameText = usernameText;
    }
}
