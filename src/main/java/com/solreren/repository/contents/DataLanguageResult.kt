/*
 * Serializable page of language results holding CountryContentData entries from the patient model
 * package, plus the page number.
 */
package com.solreren.repository.contents

import com.solreren.base.model.patient.CountryContentData
import java.io.Serializable

data class DataLanguageResult(val results: List<CountryContentData>,
                              val page: Int
) : Serializable
