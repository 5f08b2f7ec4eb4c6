/*
 * Mutable holder for one glucose reading, its time and offset, unit, type, flags and an optional
 * measurement context, plus a private synced flag read and written through a getter and setter
 * pair.
 */
package com.solreren.cgm.util

import java.util.Calendar

class GlucoseRecord {
    var sequenceIndex = 0
    var timeOffsetMinutes = 0
    var glucoseValue = 0f
    var statusCode = 0

    // whether this record has been synced
    private var dataSynced: Boolean = false

    companion object

    var unitCode = 0
    var typeCode = 0
    var flags = 0
    var sampleCount = 0

    /**
     * Null until set; showSyncNotification adds timeOffsetMinutes to it before display.
     */
    var timestamp: Calendar? = null

    var measurementContext: MeasurementContext? = null


    /**
     * Nested, not inner, so a context holds no reference to the record that owns it.
     */
    class MeasurementContext {

        var sampleCount = 0
        var temperature = 0f
        var level = 0
        var threshold = 0f
        var ratio = 0f
        var sensorIndex = 0
        var channel = 0
        var sampleRate = 0
        var phase = 0
        var strength = 0
        var attempt = 0
        var mode = 0

        companion object
    }

    fun isDataSynced(): Boolean {
        return dataSynced
    }

    /**
     * Records start unsynced; only this setter changes the flag.
     */
    fun setDataSynced(isSynced: Boolean) {
        dataSynced = isSynced
    }
}
