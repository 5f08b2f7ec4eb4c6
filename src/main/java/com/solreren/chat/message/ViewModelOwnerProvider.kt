package com.solreren.chat.message

import androidx.lifecycle.ViewModelStoreOwner

/**
 * Wraps a ViewModelStoreOwner supplier as a function object, calling the supplier on every invoke.
 */
class ViewModelOwnerProvider(private val provider: () -> ViewModelStoreOwner) :
    () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return provider()
    }
}
