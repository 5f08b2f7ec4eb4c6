/*
 * Looks up authors, categories and content items by id in JSON strings kept in ContentDataSession,
 * parsing them again with Gson on every call. Programme data is stored as a flat list of content
 * items, while the general and home data are lists of categories that each hold a mediaList.
 * updateReadStatus is the only write: it swaps a programme entry and saves the whole list back.
 */
package com.soldara.contents.utils

import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken
import com.solreren.base.session.ContentDataSession
import com.solreren.repository.contents.AuthorContentData
import com.solreren.repository.contents.MediaCategory
import com.solreren.repository.contents.MediaContentData

object ContentDataUtils {

    fun getAuthorById(id: String): AuthorContentData? {
        return try {
            val authorJson = ContentDataSession.getAuthor() ?: ""
            // A missing or empty stored author string gives null without parsing, and a JSON parse
            // failure also gives null.
            if (authorJson.isEmpty()) {
                return null
            }
            val listType = object : TypeToken<ArrayList<AuthorContentData>>() {}.type
            val authors: ArrayList<AuthorContentData> = Gson().fromJson(authorJson, listType)

            // When several authors share the id, the first in stored order is returned.
            val matchingAuthors = authors.filter { it.id == id }
            matchingAuthors.firstOrNull()
        } catch (e: JsonParseException) {
            null
        }
    }

    fun getCategoryWithId(id: String): MediaCategory?{
        val response : String? = ContentDataSession.getData()
        try {
            response?.let {
                val listType = object : TypeToken<ArrayList<MediaCategory>>() {}.type
                val mediaCategoryList: ArrayList<MediaCategory> = Gson().fromJson(response, listType)
                var categoryData : MediaCategory? = null
                // The loop does not stop at a match, so if the id appears in several categories
                // the last of them is returned.
                mediaCategoryList.forEach { mediaCategory ->
                    val data = mediaCategory.mediaList.filter { contentData -> contentData.id == id }
                    if(data.isNotEmpty()){
                        categoryData = mediaCategory
                    }
                }
                return categoryData
            }
        } catch (ex : JsonParseException){
            return null
        }
        return null
    }

    fun getContentWithId(id: String, fromExplore: Boolean? = false, fromProgramme: Boolean? = false): MediaContentData?{
        // fromExplore is checked first, so when both flags are true the home data is searched,
        // parsed as a category list.
        val response : String? = if(fromExplore == true){
            ContentDataSession.getHomeContentData()
        } else if(fromProgramme == true){
            ContentDataSession.getProgrammeData()
        }else{
            ContentDataSession.getData()
        }
        response?.let {
            // Only programme data is parsed as a flat list; the other sources are searched
            // category by category, and the first category that holds the id supplies the item.
            if(fromProgramme == true){
                val listType = object : TypeToken<ArrayList<MediaContentData>>() {}.type
                val contentList: ArrayList<MediaContentData> = Gson().fromJson(response, listType)
                    val data = contentList.filter { contentData -> contentData.id == id }
                    if(data.isNotEmpty()){
                        return data[0]
                    }
            } else{
                // A parse failure of the category list ends in null rather than an exception.
                try {
                    val listType = object : TypeToken<ArrayList<MediaCategory>>() {}.type
                    val mediaCategoryList: ArrayList<MediaCategory> = Gson().fromJson(response, listType)
                    mediaCategoryList.forEach { mediaCategory ->
                        val data = mediaCategory.mediaList.filter { contentData -> contentData.id == id }
                        if(data.isNotEmpty()){
                            return data[0]
                        }
                    }
                } catch (ex : JsonParseException){

                }
            }

        }
        return null
    }

    fun updateReadStatus(programmeId: String, programData: MediaContentData){
        val response = ContentDataSession.getProgrammeData()
        response?.let {
            val listType = object : TypeToken<ArrayList<MediaContentData>>() {}.type
            val contentList: ArrayList<MediaContentData> = Gson().fromJson(response, listType)
            if(contentList.isNotEmpty()){
                // Every entry with the id is replaced, not just the first; the list is then
                // serialised and saved even when nothing matched.
                for(i in contentList.indices){
                    if(contentList[i].id == programmeId){
                        contentList[i] = programData
                    }
                }
            }
            val data = Gson().toJson(contentList)
            ContentDataSession.setProgrammeData(data)
        }
    }

}
