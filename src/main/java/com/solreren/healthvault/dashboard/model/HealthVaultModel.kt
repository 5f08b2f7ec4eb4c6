/*
 * Holds one dashboard entry, identified by key, with count, value and normalcy left unset until
 * filled.
 */
package com.solreren.healthvault.dashboard.model

data class HealthVaultModel(
    val key: String,
    var count: Long? = null,
    var value: Double? = null,
    var normalcy: String? = null
)
