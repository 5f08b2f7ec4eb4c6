package com.solreren.healthvault.vitals.vitalsviewall

/** Filter held by ViewAllVitalsViewModel.filterLiveData; nothing reads members of it. */
class PatientFilterData
