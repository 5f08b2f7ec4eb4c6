/*
 * Sends analytics events through a new AnalyticUtil made on each call: a content view carries the
 * item's category, its type and the featured flag, and a search carries its query text.
 */
package com.soldara.contents.utils

import com.solreren.base.tools.analytics.AnalyticUtil
import com.solreren.repository.contents.MediaContent

class ContentAnalytics {
    fun trackContentView(mediaContent: MediaContent, isFeatured: Boolean) {
        val analyticUtil = AnalyticUtil()
        // A null category, type or query is recorded as an empty string, since the map holds only
        // non-null values.
        val properties = HashMap<String, Any>().apply {
            put("content_category", mediaContent.category_name ?: "")
            put("content_type", mediaContent.type ?: "")
            put("is_featured_content", isFeatured)
        }
        analyticUtil.trackEvent("view_content", properties)
    }

    fun trackSearch(query: String?) {
        val analyticUtil = AnalyticUtil()
        val properties = HashMap<String, Any>().apply {
            put("query", query ?: "")
        }
        analyticUtil.trackEvent("search_content", properties)
    }
}
