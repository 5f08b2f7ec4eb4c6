/*
 * Reads lazy.value, which creates the owner on first access, and returns that owner's
 * viewModelStore.
 */
package com.soldara.patient.dashboard

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class StoreProviderAlt(private val lazy: Lazy<ViewModelStoreOwner>) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = lazy.value.viewModelStore
}
