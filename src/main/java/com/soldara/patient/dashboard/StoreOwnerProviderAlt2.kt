/*
 * Returns the owner from the wrapped provider, which is called again on every invocation.
 */
package com.soldara.patient.dashboard

import androidx.lifecycle.ViewModelStoreOwner

class StoreOwnerProviderAlt2(private val provider: () -> ViewModelStoreOwner) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = provider()
}
