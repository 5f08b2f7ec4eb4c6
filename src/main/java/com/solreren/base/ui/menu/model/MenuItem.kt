/*
 * An immutable menu entry that can be parcelled. That lets whole lists go into fragment arguments,
 * and its value equality covers all three fields.
 */
package com.solreren.base.ui.menu.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcelable code from the constructor properties.
 */
@Parcelize
class MenuItem(val key: String, val label: String, val resourceId: Int) : Parcelable {

    /**
     * Two items are equal only when key, label and resourceId all match. This is stricter than the
     * adapter's diff, which looks at key alone.
     */
    override fun equals(o: Any?): Boolean {

        if (this === o) return true

        if (o is MenuItem) {
            if (key != o.key) return false
            if (label != o.label) return false
            return if (resourceId != o.resourceId) false else true
        } else return false
    }

    /**
     * This combines the same three fields with the usual 31 multiplier, so equal items always have
     * equal hashes.
     */
    override fun hashCode(): Int {
        var result: Int = key.hashCode()
        result = 31 * result + label.hashCode()
        result = 31 * result + resourceId
        return result
    }

    override fun toString(): String {
        return "MenuItem(key=$key, label=$label, resource=$resourceId)"
    }
}
