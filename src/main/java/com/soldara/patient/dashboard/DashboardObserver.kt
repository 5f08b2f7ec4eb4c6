/*
 * Forwards every observed value, null included, to the given lambda.
 */
package com.soldara.patient.dashboard

import androidx.lifecycle.Observer

class DashboardObserver(private val onChange: (Any?) -> Unit) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        onChange(value)
    }
}
