/*
 * Serializable page of media results: MediaContentData entries together with the page number they
 * belong to.
 */
package com.solreren.repository.contents

import java.io.Serializable

data class DataMediaResult(val results: List<MediaContentData>,
                           val page: Int
) : Serializable
