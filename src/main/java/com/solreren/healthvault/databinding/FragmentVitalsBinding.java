/*
 * Holds typed references to the views of a vitals layout: five constraint Guidelines and one
 * ComposeView. The protected constructor passes the binding component, root view and
 * observed-field count to ViewDataBinding, then stores each view in a final field. A subclass
 * supplies the actual view instances, so the fields keep the same views for the binding's whole
 * life.
 */
package com.solreren.healthvault.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentVitalsBinding extends ViewDataBinding {

    @NonNull
    public final androidx.constraintlayout.widget.Guideline guidelineStart;

    @NonNull
    public final androidx.constraintlayout.widget.Guideline guidelineTop;

    @NonNull
    public final androidx.constraintlayout.widget.Guideline guidelineEnd;

    @NonNull
    public final androidx.constraintlayout.widget.Guideline guidelineBottom;

    @NonNull
    public final androidx.constraintlayout.widget.Guideline guidelineCenter;

    /**
     * Hosts Compose content inside this view-based layout; nothing in this class sets that
     * content.
     */
    @NonNull
    public final ComposeView composeView;

    protected FragmentVitalsBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.constraintlayout.widget.Guideline guidelineStart, androidx.constraintlayout.widget.Guideline guidelineTop, androidx.constraintlayout.widget.Guideline guidelineEnd, androidx.constraintlayout.widget.Guideline guidelineBottom, androidx.constraintlayout.widget.Guideline guidelineCenter, ComposeView composeView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.guidelineStart = guidelineStart;
        this.guidelineTop = guidelineTop;
        this.guidelineEnd = guidelineEnd;
        this.guidelineBottom = guidelineBottom;
        this.guidelineCenter = guidelineCenter;
        this.composeView = composeView;
    }
}
