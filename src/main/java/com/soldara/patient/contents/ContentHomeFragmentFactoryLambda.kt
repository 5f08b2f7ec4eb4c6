/*
 * Chooses which ViewModelProvider.Factory to use: the store owner's own default factory when the
 * owner offers one, otherwise the fragment's default factory.
 */
package com.soldara.patient.contents

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class ContentHomeFragmentFactoryLambda(
    private val fragment: Fragment,
    private val ownerLazy: Lazy<ViewModelStoreOwner>,
) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        // Reading the lazy resolves the owner on the first call, and later calls reuse that same
        // owner.
        val owner = ownerLazy.value
        val factoryOwner = if (owner is HasDefaultViewModelProviderFactory) owner else null
        return factoryOwner?.defaultViewModelProviderFactory ?: fragment.defaultViewModelProviderFactory
    }
}
