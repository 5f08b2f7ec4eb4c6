package com.solreren.theme

import android.app.Application
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Typography
import com.solreren.base.helper.AppContextProvider
import com.solreren.base.tools.lang.LanguageManager
import com.solreren.theme.ui.kit.customTopAppBar
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ThemeLanguageTest {

    /** After the switch to Burmese, screens drawn in providerTheme use the Burmese typography. */
    @Test
    fun burmeseSwitchGivesBurmeseTypography() {
        AppContextProvider.initialize(RuntimeEnvironment.getApplication())
        val switcher = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        LanguageManager(switcher).switchToBurmese(switcher)

        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()

        var typography: Typography? = null
        activity.setContent {
            providerTheme {
                typography = MaterialTheme.typography
                customTopAppBar(title = "title")
            }
        }
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(burmeseTypography(), typography)
    }
}
