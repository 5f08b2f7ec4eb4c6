/*
 * Supplies a key function that maps every item to null.
 */
package com.soldara.patient.medication.ui.screen

@Suppress("unused")
internal val firstSetInputItemKey: (Any?) -> Any? = { null }
