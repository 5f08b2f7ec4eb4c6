/*
 * The two outcomes a splash screen can report: login or dashboard.
 */
package com.soldara.patient.splash

sealed class SplashState {

    object Login : SplashState()

    object Dashboard : SplashState()
}
