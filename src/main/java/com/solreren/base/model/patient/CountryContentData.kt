package com.solreren.base.model.patient

import java.io.Serializable

/**
 * One entry of the content-country list answer: the country's content settings under "data".
 */
data class CountryContentData(
    val data: CountyContent
) : Serializable
