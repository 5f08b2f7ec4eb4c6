/*
 * Pairs an optional request id with a free-form string-keyed map that starts empty.
 */
package com.solreren.repository.core.model

import java.util.HashMap

data class ExtraData(val requestId: Long? = null,
                     val hashMap: HashMap<String, Any?> = HashMap())
