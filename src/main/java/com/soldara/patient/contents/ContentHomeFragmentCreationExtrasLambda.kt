/*
 * Supplies the CreationExtras used to create a view model, preferring extras from a caller-given
 * producer and otherwise falling back to the store owner's defaults.
 */
package com.soldara.patient.contents

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class ContentHomeFragmentCreationExtrasLambda(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val ownerLazy: Lazy<ViewModelStoreOwner>,
) : () -> CreationExtras {

    override fun invoke(): CreationExtras {
        val producedExtras = extrasProducer?.invoke()
        if (producedExtras != null) {
            return producedExtras
        }
        // The owner is resolved only when the producer is absent or returns null, so the lazy is
        // left untouched otherwise; an owner without a default factory yields
        // CreationExtras.Empty.
        val owner = ownerLazy.value
        val factoryOwner = if (owner is HasDefaultViewModelProviderFactory) owner else null
        return factoryOwner?.defaultViewModelCreationExtras ?: CreationExtras.Empty
    }
}
