/*
 * On each timer run, calls fetchDeviceData on the fragment's viewModel, on the timer thread.
 */
package com.soldara.patient.dashboard

import java.util.TimerTask

class DeviceDataTask(val dashboardFragment: DashboardFragment) : TimerTask() {
    override fun run() {
        dashboardFragment.viewModel.fetchDeviceData()
    }
}
