package com.solreren.chat.message

import androidx.fragment.app.Fragment

/**
 * Function object that always returns the fragment it was built with.
 */
class ViewModelFragmentProvider(private val fragment: Fragment) :
    () -> Fragment {
    override fun invoke(): Fragment {
        return fragment
    }
}
