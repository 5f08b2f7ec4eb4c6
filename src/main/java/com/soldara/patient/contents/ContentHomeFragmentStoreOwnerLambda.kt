/*
 * Wraps a store-owner producer as a function object that calls the producer afresh on every
 * invoke, with no caching.
 */
package com.soldara.patient.contents

import androidx.lifecycle.ViewModelStoreOwner

class ContentHomeFragmentStoreOwnerLambda(private val ownerProducer: () -> ViewModelStoreOwner) : () -> ViewModelStoreOwner {

    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer()
    }
}
