package com.solreren.cgm.ui.fragment

import java.util.TimerTask

class DeviceDataTimerTask(private val fragment: GlucometerFragment) : TimerTask() {
    /**
     * Runs on the Timer's own thread, so getDeviceDataFromLocal is called off the main thread.
     */
    override fun run() {
        fragment.model.getDeviceDataFromLocal()
    }
}
