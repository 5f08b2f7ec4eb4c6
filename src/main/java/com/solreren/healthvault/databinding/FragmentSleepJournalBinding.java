/*
 * Exposes the sleep journal layout's single ComposeView as a public final field, set once by the
 * constructor from the reference a subclass supplies.
 */
package com.solreren.healthvault.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class FragmentSleepJournalBinding extends ViewDataBinding {
    @NonNull
    public final androidx.compose.ui.platform.ComposeView composeView;

    /**
     * Passes localFieldCount unchanged to ViewDataBinding.
     */
    protected FragmentSleepJournalBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount
        , @NonNull androidx.compose.ui.platform.ComposeView composeView) {
        super(bindingComponent, root, localFieldCount);
        this.composeView = composeView;
    }
}
