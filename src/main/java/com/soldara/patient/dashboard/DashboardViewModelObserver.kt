/*
 * Adapts a plain function to a LiveData observer and forwards every value to it.
 */
package com.soldara.patient.dashboard

import androidx.lifecycle.Observer

class DashboardViewModelObserver<T>(private val function: (T) -> Unit) : Observer<T> {
    override fun onChanged(value: T) = function(value)
    /**
     * Two wrappers are equal only when they hold the same function.
     */
    override fun equals(other: Any?): Boolean = other is DashboardViewModelObserver<*> && function == other.function
    override fun hashCode(): Int = function.hashCode()
}
