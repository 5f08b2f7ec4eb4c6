/*
 * Delegates each call to the wrapped provider and returns whatever owner it yields.
 */
package com.soldara.patient.dashboard

import androidx.lifecycle.ViewModelStoreOwner

class StoreOwnerProvider(private val provider: () -> ViewModelStoreOwner) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = provider()
}
