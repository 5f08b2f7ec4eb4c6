package com.solreren.repository.patient.model

/** The Cognito challenge/token answer: the same fields as TokenResponse. */
typealias AuthChallengeResponse = TokenResponse
