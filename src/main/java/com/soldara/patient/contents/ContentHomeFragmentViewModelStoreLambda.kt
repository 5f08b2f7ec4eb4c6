/*
 * Returns the ViewModelStore of the lazily resolved owner, which is resolved on the first call and
 * reused after that.
 */
package com.soldara.patient.contents

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ContentHomeFragmentViewModelStoreLambda(private val ownerLazy: Lazy<ViewModelStoreOwner>) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        return ownerLazy.value.viewModelStore
    }
}
