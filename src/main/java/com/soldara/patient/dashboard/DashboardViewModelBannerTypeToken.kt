/*
 * Captures the generic list type so Gson can deserialize media content entries.
 */
package com.soldara.patient.dashboard

import com.google.gson.reflect.TypeToken
import com.solreren.repository.contents.MediaContentData
import java.util.ArrayList

class DashboardViewModelBannerTypeToken : TypeToken<ArrayList<MediaContentData>>()
