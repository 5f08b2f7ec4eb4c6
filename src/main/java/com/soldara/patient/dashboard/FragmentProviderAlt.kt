/*
 * Hands back the fragment given at construction, unchanged, on each call.
 */
package com.soldara.patient.dashboard

import androidx.fragment.app.Fragment

class FragmentProviderAlt(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
