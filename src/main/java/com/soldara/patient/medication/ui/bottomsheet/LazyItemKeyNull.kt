/*
 * A key selector that returns null for every item.
 */
package com.soldara.patient.medication.ui.bottomsheet

val lazyColumnKeyProviderWithNull = object : (Any?) -> Any? {
    override fun invoke(@Suppress("UNUSED_PARAMETER") item: Any?): Any? = null
}
