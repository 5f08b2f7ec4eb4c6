/*
 * Returns the producer's extras when a producer exists. Otherwise it returns the default extras of
 * the lazily resolved owner when that owner has a default factory, or CreationExtras.Empty.
 */
package com.soldara.patient.dashboard

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class ExtrasProviderAlt2(private val extrasProducer: (() -> CreationExtras)?, private val lazy: Lazy<ViewModelStoreOwner>) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke() ?: (lazy.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
    }
}
