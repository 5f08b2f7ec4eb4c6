/*
 * Every invocation returns the one fragment passed to the constructor.
 */
package com.soldara.patient.dashboard

import androidx.fragment.app.Fragment

class FragmentProviderAlt2(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
