/*
 * Each invocation calls the wrapped provider again and returns the owner it produces.
 */
package com.soldara.patient.dashboard

import androidx.lifecycle.ViewModelStoreOwner

class StoreOwnerProviderAlt(private val provider: () -> ViewModelStoreOwner) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = provider()
}
