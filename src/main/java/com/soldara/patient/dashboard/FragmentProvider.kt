/*
 * Returns the same fragment captured at construction on every call.
 */
package com.soldara.patient.dashboard

import androidx.fragment.app.Fragment

class FragmentProvider(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
