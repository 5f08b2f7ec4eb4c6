package com.solreren.repository.ws;

import com.solreren.repository.contents.DataAuthorResult;
import com.solreren.repository.contents.DataLanguageResult;
import com.solreren.repository.contents.DataMediaResult;
import com.solreren.repository.contents.PrismicReferenceModel;

import kotlin.coroutines.Continuation;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Retrofit endpoints. The Object-returning methods that take a Continuation are Kotlin suspend
 * functions seen from Java. The Call-returning methods are the blocking counterparts.
 */
public interface ContentApiInterface {

    /**
     * All four searches share this path and parameters. Only the q text and the parsed result type
     * differ, so the caller's q decides which documents come back. Because q is sent unencoded,
     * the caller must escape any characters that are not valid in a URL query.
     */
    @GET("v2/documents/search")
    Object getLanguageList(@Query("ref") String projectRef,
                           @Query("lang") String lang,
                           @Query(value = "q", encoded = true) String q, //Use encoded so that the string in q passed as it is and it will not apply encoding on it.
                           @Query("pageSize") int pageSize,
                           Continuation<? super Response<DataLanguageResult>> continuation);

    @GET("v2/documents/search")
    Object getProgrammes(@Query("ref") String projectRef,
                         @Query("lang") String lang,
                         @Query(value = "q", encoded = true) String q, //Use encoded so that the string in q passed as it is and it will not apply encoding on it.
                         @Query("pageSize") int pageSize,
                         Continuation<? super Response<DataMediaResult>> continuation);

    @GET("v2/documents/search")
    Object getAuthorsList(@Query("ref") String projectRef,
                          @Query("lang") String lang,
                          @Query(value = "q", encoded = true) String q, //Use encoded so that the string in q passed as it is and it will not apply encoding on it.
                          @Query("pageSize") int pageSize,
                          Continuation<? super Response<DataAuthorResult>> continuation);

    @GET("v2/documents/search")
    Object getDocuments(@Query("ref") String projectRef,
                        @Query("lang") String lang,
                        @Query(value = "q", encoded = true) String q, //Use encoded so that the string in q passed as it is and it will not apply encoding on it.
                        @Query("pageSize") int pageSize,
                        Continuation<? super Response<DataMediaResult>> continuation);

    @GET("v2")
    Object getPrismicToken(Continuation<? super Response<PrismicReferenceModel>> continuation);

    /**
     * Blocking form. On Android, execute() must not run on the main thread, or the platform
     * throws.
     */
    @GET("v2")
    Call<PrismicReferenceModel> getPrismicTokenSync();

    /**
     * Same unencoded q rule as the suspend search methods: the caller escapes the query text
     * before passing it.
     */
    @GET("v2/documents/search")
    Call<DataLanguageResult> getLanguageListSync(@Query("ref") String projectRef,
                                                 @Query("lang") String lang,
                                                 @Query(value = "q", encoded = true) String q, //Use encoded so that the string in q passed as it is and it will not apply encoding on it.
                                                 @Query("pageSize") int pageSize);



}
