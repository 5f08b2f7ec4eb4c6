package com.soldara.patient.dashboard

// Default item key for lazy lists: no key.
object ItemKeyNone : (Any?) -> Nothing? {
    /**
     * Returns null for every item, whatever is passed in.
     */
    override fun invoke(p1: Any?): Nothing? {
        return null
    }

}
