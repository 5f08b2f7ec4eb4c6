/*
 * Holds the lab reports layout's five Guidelines and one ComposeView as public final fields, set
 * once by the constructor from references a subclass supplies. No binding variables or setters are
 * declared, so code reaches the views only through these fields.
 */
package com.solreren.healthvault.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentLabReportsBinding extends ViewDataBinding {
    @NonNull
    public final androidx.constraintlayout.widget.Guideline bottomGuideline;
    /**
     * A View that hosts Compose UI content inside this layout.
     */
    @NonNull
    public final androidx.compose.ui.platform.ComposeView composeView;
    @NonNull
    public final androidx.constraintlayout.widget.Guideline endGuideline;
    @NonNull
    public final androidx.constraintlayout.widget.Guideline startGuideline;
    @NonNull
    public final androidx.constraintlayout.widget.Guideline topGuideline;
    @NonNull
    public final androidx.constraintlayout.widget.Guideline centerGuideline;

    /**
     * Parameter order is bottom, start, compose, end, top, center, which differs from field order;
     * a subclass must pass in this order, and swapping two Guidelines still compiles.
     */
    protected FragmentLabReportsBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
        , @NonNull androidx.constraintlayout.widget.Guideline bottomGuideline, @NonNull androidx.constraintlayout.widget.Guideline startGuideline
        , @NonNull androidx.compose.ui.platform.ComposeView composeView, @NonNull androidx.constraintlayout.widget.Guideline endGuideline
        , @NonNull androidx.constraintlayout.widget.Guideline topGuideline, @NonNull androidx.constraintlayout.widget.Guideline centerGuideline) {
        // Forwards the observable-field count unchanged to ViewDataBinding.
        super(bindingComponent, root, localFieldCount);
        this.bottomGuideline = bottomGuideline;
        this.composeView = composeView;
        this.endGuideline = endGuideline;
        this.startGuideline = startGuideline;
        this.topGuideline = topGuideline;
        this.centerGuideline = centerGuideline;
    }
}
