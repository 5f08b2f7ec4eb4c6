/*
 * Keeps fragments in the order they were added, and remembers a selected index that is stored
 * without checking it against the list.
 */
package com.solreren.cgm.adapter

import androidx.fragment.app.Fragment
import com.solreren.base.ui.BaseFragment

class TestTabAdapter {
    private val fragments: ArrayList<Fragment> = arrayListOf()
    private var selectedPosition: Int = 0

    fun addFragment(fragment: BaseFragment?) {
        // A null fragment is skipped, so later fragments take lower indices.
        fragment?.let { fragments.add(it) }
    }

    fun getSelectedPosition(): Int {
        return selectedPosition
    }

    fun getFragment(position: Int): Fragment {
        // Throws IndexOutOfBoundsException for an index outside the list.
        return fragments[position]
    }

    fun setSelectedPosition(position: Int) {
        selectedPosition = position
    }

}
