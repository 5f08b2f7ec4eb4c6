/*
 * Wraps remote calls for published content, programme read status, bookmarks, likes and saved
 * items, handing each back as a LiveData stream for a screen to observe. Every method builds its
 * stream with the liveData coroutine builder. It first emits a DataResult in the LOADING state,
 * then a second value made from either the service response or the caught exception. Content
 * queries go through contentAPIInterface, programme progress through patientWSInterface, and
 * engagement actions through commonAPIInterface; none of these, nor version, is declared in this
 * class. No state is kept between calls, so each call returns a fresh stream whose request starts
 * once that stream gets an active observer.
 */
package com.solreren.repository.patient

import androidx.lifecycle.liveData

import com.solreren.base.model.patient.BookmarkType
import com.solreren.base.model.patient.ContentEngagementDetails
import com.solreren.base.model.patient.SavedContentResponse
import com.solreren.repository.contents.DataAuthorResult
import com.solreren.repository.contents.DataLanguageResult
import com.solreren.repository.contents.DataMediaResult
import com.solreren.repository.contents.PrismicReferenceModel
import com.solreren.repository.contents.ProgrammeReadResponseModel
import com.solreren.repository.contents.ProgrammeTypeModel
import com.solreren.repository.core.BaseRepository
import com.solreren.repository.core.model.DataResult
import com.solreren.repository.core.model.ErrorMessage

/**
 * Has no fields of its own; every method reads the shared clients and the version value from
 * outside this class.
 */
class ContentsRepository : BaseRepository() {
    /**
     * The ref, q, language and pageSize values are forwarded to the document query unchanged.
     */
    fun listContents(ref: String, q: String, language: String, pageSize: Int) = liveData {
        // This LOADING instance is emitted first and is also handed to DataResult.from below,
        // together with the response or the exception.
        val result = DataResult<DataMediaResult>(DataResult.LOADING)
        emit(result)
        try {
            // The service takes language before q, the reverse of this method's parameter order,
            // so swapping them here would send the search text as the language.
            val response = contentAPIInterface.getDocuments(ref, language, q, pageSize)
            val dataResult = DataResult.from(response, result)
            emit(dataResult)
        } catch (ex: Exception) {
            // Exceptions are caught and emitted as a DataResult rather than rethrown, so an
            // observer gets a final value instead of a crash.
            emit(DataResult.from(ex, result))
        }
    }

    /**
     * Takes no input and follows the same LOADING-then-outcome sequence as the listing methods.
     */
    fun getPrismicReferenceToken() = liveData {
        val result = DataResult<PrismicReferenceModel>(DataResult.LOADING)
        emit(result)
        try {
            val response = contentAPIInterface.getPrismicToken()
            val dataResult = DataResult.from(response, result)
            emit(dataResult)
        } catch (ex: Exception) {
            emit(DataResult.from(ex, result))
        }
    }

    fun listAuthorContents(ref: String, q: String, language: String, pageSize: Int) =
        liveData {
            val result = DataResult<DataAuthorResult>(DataResult.LOADING)
            emit(result)
            try {
                // As in listContents, language is passed ahead of q.
                val response = contentAPIInterface.getAuthorsList(ref, language, q, pageSize)
                val dataResult = DataResult.from(response, result)
                emit(dataResult)
            } catch (ex: Exception) {
                emit(DataResult.from(ex, result))
            }
        }

    fun getContentLanguage(ref: String, q: String, language: String, pageSize: Int) = liveData {
        val result = DataResult<DataLanguageResult>(DataResult.LOADING)
        emit(result)
        try {

            // As in listContents, language is passed ahead of q.
            val response = contentAPIInterface.getLanguageList(ref, language, q, pageSize)
            val dataResult = DataResult.from(response, result)
            emit(dataResult)
        } catch (ex: Exception) {
            emit(DataResult.from(ex, result))
        }
    }

    fun listProgrammes(ref: String, q: String, language: String, pageSize: Int) =
        liveData {
            val result = DataResult<DataMediaResult>(DataResult.LOADING)
            emit(result)
            try {
                // As in listContents, language is passed ahead of q.
                val response = contentAPIInterface.getProgrammes(ref, language, q, pageSize)
                val dataResult = DataResult.from(response, result)
                emit(dataResult)
            } catch (ex: Exception) {
                emit(DataResult.from(ex, result))
            }
        }

    /**
     * Queries through patientWSInterface rather than the content client, with type and the list of
     * content ids sent together in one request.
     */
    fun getProgrammesReadStatus(contentUniqueIds: List<String>, type: String) = liveData {
        val result = DataResult<ProgrammeReadResponseModel>(DataResult.LOADING)
        emit(result)
        try {
            // The numbers 100 and 0 are fixed here, so every read-status query sends the same two
            // values, however many contentUniqueIds are given.
            val response = patientWSInterface.getProgrammesList(
                version,
                type,
                contentUniqueIds,
                100,
                0
            )
            val dataResult = DataResult.from(response, result)
            emit(dataResult)
        } catch (ex: Exception) {
            emit(DataResult.from(ex, result))
        }


    }

    /**
     * The result is typed as ErrorMessage, so observers receive a status-style payload rather than
     * programme data.
     */
    fun readProgramme(programmeTypeModel: ProgrammeTypeModel,programmeId: String, subContentId: String) = liveData {
        val result = DataResult<ErrorMessage>(DataResult.LOADING)
        emit(result)
        try {
            // Sends version, the programme id, the sub-content id and then the type model, in that
            // order.
            val response = patientWSInterface.setProgrammeReadStatus(version,programmeId, subContentId, programmeTypeModel)
            val dataResult = DataResult.from(response, result)
            emit(dataResult)
        } catch (ex: Exception) {
            emit(DataResult.from(ex, result))
        }

    }

    /**
     * Shares its shape with removeFromBookmark, addToLike and removeLike: the same BookmarkType
     * and content id go to the matching commonAPIInterface call, and each stream is typed as
     * ErrorMessage.
     */
    fun addToBookmark(bookmarkType: BookmarkType,contentUniqueId: String) = liveData {
        val result = DataResult<ErrorMessage>(DataResult.LOADING)
        emit(result)
        try {
            val response = commonAPIInterface.addToBookmark(version, contentUniqueId,bookmarkType)
            DataResult.from(response, result)
            emit(result)
        } catch (ex: Exception) {
            emit(DataResult.from(ex, result))
        }
    }

    fun removeFromBookmark(bookmarkType: BookmarkType,contentUniqueId: String) = liveData {
        val result = DataResult<ErrorMessage>(DataResult.LOADING)
        emit(result)
        try {
            val response = commonAPIInterface.removeFromBookmark(version, contentUniqueId,bookmarkType)
            DataResult.from(response, result)
            emit(result)
        } catch (ex: Exception) {
            emit(DataResult.from(ex, result))
        }
    }

    /**
     * Unlike the bookmark and like actions, type arrives here as a plain String rather than a
     * BookmarkType.
     */
    fun getContentBookmarkDetails(type:String, contentUniqueId: String) = liveData {
        val result = DataResult<ContentEngagementDetails>(DataResult.LOADING)
        emit(result)
        try {
            val response = commonAPIInterface.getContentBookmarkDetails(version, contentUniqueId,type)
            DataResult.from(response, result)
            emit(result)
        } catch (ex: Exception) {
            emit(DataResult.from(ex, result))
        }
    }

    fun addToLike(bookmarkType: BookmarkType,contentUniqueId: String) = liveData {
        val result = DataResult<ErrorMessage>(DataResult.LOADING)
        emit(result)
        try {
            val response = commonAPIInterface.addToLike(version, contentUniqueId,bookmarkType)
            DataResult.from(response, result)
            emit(result)
        } catch (ex: Exception) {
            emit(DataResult.from(ex, result))
        }
    }
    fun removeLike(bookmarkType: BookmarkType,contentUniqueId: String) = liveData {
        val result = DataResult<ErrorMessage>(DataResult.LOADING)
        emit(result)
        try {
            val response = commonAPIInterface.removeLike(version, contentUniqueId,bookmarkType)
            DataResult.from(response, result)
            emit(result)
        } catch (ex: Exception) {
            emit(DataResult.from(ex, result))
        }
    }

    /**
     * The limit and offset default to null and are forwarded unchanged, so a call with no
     * arguments leaves both unset in the request.
     */
    fun getSavedContentIdList(limit:Long? = null, offset: Long? = null) = liveData {
        val result = DataResult<SavedContentResponse>(DataResult.LOADING)
        emit(result)
        try {
            val response = commonAPIInterface.getSavedContentIdList(version, limit, offset)
            val dataResult = DataResult.from(response, result)
            emit(dataResult)
        } catch (ex: Exception) {
            // Failures end the stream with a DataResult built from the exception, matching every
            // other method here.
            emit(DataResult.from(ex, result))
        }
    }

}
