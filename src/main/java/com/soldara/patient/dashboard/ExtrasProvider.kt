/*
 * Supplies CreationExtras for a ViewModel. The given producer wins when it is non-null. Otherwise
 * it uses the owner's default extras if the owner offers a default factory, and falls back to
 * CreationExtras.Empty.
 */
package com.soldara.patient.dashboard

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class ExtrasProvider(private val extrasProducer: (() -> CreationExtras)?, private val lazy: Lazy<ViewModelStoreOwner>) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?: (lazy.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
    }
}
