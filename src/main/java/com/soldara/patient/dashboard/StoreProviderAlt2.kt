/*
 * Gives the viewModelStore of the owner behind the Lazy, initializing that owner on the first
 * call.
 */
package com.soldara.patient.dashboard

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class StoreProviderAlt2(private val lazy: Lazy<ViewModelStoreOwner>) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = lazy.value.viewModelStore
}
