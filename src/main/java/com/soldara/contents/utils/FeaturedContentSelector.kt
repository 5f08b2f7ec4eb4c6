/*
 * Chooses one item of a list from the number of days since the end of the previous year.
 */
package com.soldara.contents.utils

import com.solreren.repository.contents.MediaContentData
import java.util.Calendar
import java.util.concurrent.TimeUnit
import kotlin.math.abs

object FeaturedContentSelector {

    private fun daysBetween(startDate: Calendar, endDate: Calendar): Long {
        val end = endDate.timeInMillis
        val start = startDate.timeInMillis
        return TimeUnit.MILLISECONDS.toDays(abs(end - start))
    }

    // Picks an item from the list based on the number of days since the start of the year
    fun pickFeaturedContent(mediaContentList: ArrayList<MediaContentData>) : MediaContentData? {
        if(mediaContentList.isNotEmpty()){
            val c = Calendar.getInstance()
            val cFirst = Calendar.getInstance()
            // The lenient Calendar resolves day 0 of January to 31 December of the previous year,
            // so the day difference is the day of the year, 1 on 1 January.
            cFirst[Calendar.DAY_OF_MONTH] = 0
            cFirst[Calendar.MONTH] = 0
            var difference = daysBetween(c,cFirst).toInt()
            val listSize = mediaContentList.size + 1
            // Zero is raised to 1 so the modulo below never divides by zero.
            if (difference == 0) {
                difference += 1
            }
            // With four items listSize is 5: on day 10, 10 % 5 gives index 0; on day 3, 5 % 3
            // gives index 2.
            if (difference > listSize) {
                difference %= listSize
            } else {
                difference = listSize % difference
            }
            // The modulo can give listSize - 1, one past the last index, so such a value, such as
            // 4 for four items, falls back to the first item.
            if (difference < listSize && difference < mediaContentList.size) {
                return mediaContentList[difference]
            } else {
                return mediaContentList[0]
            }
        } else{
            return null
        }
    }

}
