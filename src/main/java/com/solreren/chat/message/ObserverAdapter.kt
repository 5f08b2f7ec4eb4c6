/*
 * Wraps a lambda as a LiveData Observer whose equals and hashCode follow the wrapped function
 * instance, not the adapter.
 */
package com.solreren.chat.message

import androidx.lifecycle.Observer

class ObserverAdapter<T>(val function: (list: T?) -> Unit) : Observer<T> {

    override fun onChanged(value: T) {
        function(value)
    }

    override fun equals(other: Any?): Boolean {
        return other is ObserverAdapter<*> && other.function == this.function
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }
}
