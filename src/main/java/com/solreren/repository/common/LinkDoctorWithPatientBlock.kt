/*
 * Links the current patient to the doctor identified by doctorUid through the patient web service,
 * reporting progress as DataResult values on a LiveData scope. A LOADING result is emitted first.
 * The same result object is then emitted again after the response is applied, or the
 * exception-based result is emitted on failure.
 */
package com.solreren.repository.common

import androidx.lifecycle.LiveDataScope
import com.solreren.base.model.LinkDoctor
import com.solreren.base.session.AccountSession
import com.solreren.repository.core.model.DataResult
import com.solreren.repository.core.model.ErrorMessage

internal class LinkDoctorWithPatientBlock(val doctorUid: String,
                                          val repository: AccountRepository) : DataBlock<ErrorMessage> {
    override suspend fun invoke(scope: LiveDataScope<DataResult<ErrorMessage>>) {
        //Initial show progress
        val result = DataResult<ErrorMessage>(DataResult.LOADING)
        // The patient side of the link is read from AccountSession when invoke runs, not passed
        // into the block.
        val ld = LinkDoctor(AccountSession.getPatientUid(), doctorUid)
        scope.emit(result)
        try {
            val response = repository.getPatientWSInterface().linkDoctor(repository.version, ld)
            DataResult.from(response, result)
            scope.emit(result)
        }catch (e : Exception){
            scope.emit(DataResult.from(e, result))
        }
    }
}
