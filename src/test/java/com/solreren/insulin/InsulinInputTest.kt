package com.solreren.insulin

import androidx.lifecycle.ViewModelProvider
import com.solreren.insulin.fragments.patientupdatelist.InsulinInputFragment
import com.solreren.insulin.viewmodel.InsulinUnifiedInputViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class InsulinInputTest {
    private val host = InsulinTestHost()

    @After
    fun tearDown() = host.stop()

    private fun openInput(): InsulinUnifiedInputViewModel {
        val fragment = host.open("app://soldara.patient/entryValue?entryValue=glucose_module")
        assertTrue(fragment is InsulinInputFragment)
        return ViewModelProvider(fragment)[InsulinUnifiedInputViewModel::class.java]
    }

    /** A reading with its meal context is stored, sent to the server and the widget is told. */
    @Test
    fun logsReading() {
        val vm = openInput()
        vm.glucose.value = "123"
        vm.mealType.value = "fasting"
        vm.mealLabel.value = "BREAKFAST"
        vm.updateDateDisplay()
        host.idle()
        vm.saveGlucoseData()

        assertTrue(host.waitFor { host.account.list("glucose").isNotEmpty() })
        val saved = host.account.list("glucose").first()
        assertEquals(123L, saved.get("value").asLong)
        assertEquals("fasting", saved.get("mealContext").asString)
        assertEquals("BREAKFAST", saved.get("mealType").asString)
        assertTrue(host.waitFor {
            shadowOf(RuntimeEnvironment.getApplication()).broadcastIntents
                .any { it.action == "com.solreren.mywidget.UPDATE_ACTION" }
        })
    }

    /** A glucose value without its meal context leaves the form invalid and nothing is saved. */
    @Test
    fun readingWithoutMealContextIsNotSaved() {
        val vm = openInput()
        vm.glucose.value = "123"
        vm.updateDateDisplay()
        host.idle()
        vm.saveGlucoseData()

        host.waitFor { false }
        assertEquals(false, vm.formValid.value)
        assertTrue(host.account.list("glucose").isEmpty())
    }
}
