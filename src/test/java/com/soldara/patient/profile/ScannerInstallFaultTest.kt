package com.soldara.patient.profile

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.core.os.bundleOf
import com.google.gson.JsonObject
import com.soldara.patient.R
import com.soldara.patient.core.MainActivity
import com.soldara.patient.doctorlinking.ComposeWindows
import com.soldara.patient.profile.ProfileTestHost.nodes
import com.soldara.patient.profile.ProfileTestHost.open
import com.soldara.patient.profile.ProfileTestHost.start
import com.soldara.patient.profile.ProfileTestHost.tapContaining
import com.soldara.patient.profile.ProfileTestHost.text
import com.soldara.patient.profile.ProfileTestHost.texts
import com.soldara.stubserver.StubServer
import com.solreren.base.model.UserProfile
import com.solreren.base.model.provider.Provider
import com.solreren.base.session.AccountSession
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The scan card on the profile home starts the code scanner (ScanQrBottomSheet.startBarcodeScan). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(
    shadows = [ScannerShadows.ShadowModuleInstall::class, ScannerShadows.ShadowGmsBarcodeScanning::class],
    instrumentedPackages = ["com.google.android.gms.common.moduleinstall", "com.google.mlkit.vision.codescanner"]
)
class ScannerInstallFaultTest {
    private lateinit var server: StubServer
    private lateinit var activity: MainActivity

    @Before
    fun setUp() {
        ScannerShadows.alreadyInstalled = false
        ScannerShadows.scansStarted = 0
        start().let { server = it.first; activity = it.second }
    }

    private fun s(id: Int) = activity.getString(id)

    private fun openHome() {
        AccountSession.saveUserProfile(UserProfile(dob = "1990-01-01", gender = "female", name = "Ana", username = "Ana Lee"))
        open(activity, R.id.profileHomeFragment, bundleOf("deviceDetails" to null))
        assertTrue(texts(), ComposeWindows.waitFor { ComposeWindows.tap(s(R.string.skip_)) })
    }

    /** Fault: the scan started only when the scanner module had been installed before; now it starts after an install too. */
    @Test
    fun scannerStartsRightAfterItsModuleIsInstalled() {
        ScannerShadows.alreadyInstalled = false
        openHome()
        assertTrue(texts(), ComposeWindows.waitFor { tapBlankClickable() })
        assertTrue(ComposeWindows.waitFor { ScannerShadows.scansStarted == 1 })
    }

    private fun tapBlankClickable(): Boolean {
        val node = nodes(merged = true).firstOrNull { it.config.getOrNull(SemanticsActions.OnClick) != null && text(it).isBlank() }
            ?: return false
        node.config[SemanticsActions.OnClick].action?.invoke()
        return true
    }
}
