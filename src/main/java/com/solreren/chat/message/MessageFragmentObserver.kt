/*
 * Wraps a lambda as a LiveData Observer whose equals and hashCode come from that lambda, so two
 * wrappers are equal when their delegates are equal.
 */
package com.solreren.chat.message

import androidx.lifecycle.Observer

class MessageFragmentObserver<T>(val functionDelegate: (t: T) -> Unit) : Observer<T> {
    override fun onChanged(value: T) {
        functionDelegate(value)
    }

    override fun equals(other: Any?): Boolean {
        if (other !is Observer<*> || other !is MessageFragmentObserver<*>)
            return false
        return functionDelegate == other.functionDelegate
    }

    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }
}
