/*
 * Returns the fragment it was built with, serving as the producer of the owner.
 */
package com.soldara.patient.contents

import androidx.fragment.app.Fragment

class ContentHomeFragmentOwnerLambda(private val fragment: Fragment) : () -> Fragment {

    override fun invoke(): Fragment {
        return fragment
    }
}
