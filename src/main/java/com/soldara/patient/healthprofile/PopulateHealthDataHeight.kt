package com.soldara.patient.healthprofile

import com.solreren.base.model.UserProfile
import kotlinx.coroutines.flow.MutableSharedFlow

//method is use to populate health data height
internal suspend fun populateHealthDataHeight(heightFlow: MutableSharedFlow<String>, userDetailSuccessResult: UserProfile) {
    val userHeight = userDetailSuccessResult.height
    //long values are shown with one decimal place
    val height = if (userHeight.toString().length > 5) {
        // E.g. 172.456 has seven characters and becomes "172.5"; 172.5 has five and stays as it
        // is.
        String.format("%.1f", userHeight)
    } else {
        userHeight.toString()
    }

    //Set Screen Value
    heightFlow.emit(height)
}
