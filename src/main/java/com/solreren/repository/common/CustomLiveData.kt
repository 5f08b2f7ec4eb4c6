/*
 * A MediatorLiveData that tracks one source. Adding a source first removes the previously added
 * one, so only the latest source feeds it.
 */
package com.solreren.repository.common

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer

open class CustomLiveData<T> : MediatorLiveData<T>() {
    private var source: LiveData<T>? = null

    override fun <S: Any?> addSource(source: LiveData<S>, onChanged: Observer<in S>) {
        if (null != this.source) {
            removeSource(this.source!!)
        }
        super.addSource(source, onChanged)
        @Suppress("UNCHECKED_CAST")
        this.source = source as LiveData<T>
    }
}
