/*
 * A Gson TypeToken that captures StoriesModel as a type, constructible only within this module.
 */
package com.solreren.story.repository

import com.google.gson.reflect.TypeToken
import com.solreren.repository.patient.model.StoriesModel

class StoriesModelTypeToken internal constructor() : TypeToken<StoriesModel>()
