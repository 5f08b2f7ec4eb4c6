/*
 * Pairs an integer state code with an optional payload of any type, which defaults to null.
 */
package com.solreren.repository.core.model

data class BoundaryResult(val state: Int, val data: Any? = null)
