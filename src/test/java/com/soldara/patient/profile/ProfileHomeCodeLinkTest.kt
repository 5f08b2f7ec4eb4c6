/*
 * Robolectric tests drive the profile home's scan card and the dashboard's scan pop-up through
 * Compose semantics nodes, while shadowed scanner classes count how many scans start. Each test
 * gets its server and MainActivity from ProfileTestHost.start in setUp, after the shadow counters
 * are reset. The code-link test types a doctor's uid and submits it. It then measures the contrast
 * of the contact and reject labels in a window snapshot and reads the link request the server
 * filed.
 */
package com.soldara.patient.profile

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import com.soldara.patient.R
import com.soldara.patient.core.MainActivity
import com.soldara.patient.doctorlinking.ComposeWindows
import com.soldara.patient.profile.ProfileTestHost.nodes
import com.soldara.patient.profile.ProfileTestHost.openHome
import com.soldara.patient.profile.ProfileTestHost.start
import com.soldara.patient.profile.ProfileTestHost.text
import com.soldara.patient.profile.ProfileTestHost.texts
import com.soldara.patient.splash.HomeTestSupport
import com.soldara.stubserver.StubServer
import com.solreren.base.model.UserProfile
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import kotlin.math.abs

/** The profile home's scan card: the scanner starts; a doctor code typed sends a link request. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(
    shadows = [ScannerShadows.ShadowModuleInstall::class, ScannerShadows.ShadowGmsBarcodeScanning::class],
    instrumentedPackages = ["com.google.android.gms.common.moduleinstall", "com.google.mlkit.vision.codescanner"]
)
class ProfileHomeCodeLinkTest {
    private lateinit var server: StubServer
    private lateinit var activity: MainActivity

    @Before
    fun setUp() {
        // ScannerShadows keeps its flags in an object shared by every test in the JVM, so both are
        // reset before start(). The later checks for exactly one started scan count from this
        // zero.
        ScannerShadows.alreadyInstalled = false
        ScannerShadows.scansStarted = 0
        start().let { server = it.first; activity = it.second }
    }

    private fun s(id: Int) = activity.getString(id)

    private fun openHome() =
        openHome(activity, UserProfile(dob = "1990-01-01", gender = "female", name = "Ana", username = "Ana Lee"))

    @Test
    fun doctorCodeFromTheHomeSendsALinkRequest() {
        val doctor = server.account("doctor@example.com").apply { role = "doctor"; profile.addProperty("name", "Dr Lin") }
        openHome()
        // The scan card draws no text: the home's only clickable node without one.
        assertTrue(texts(), ComposeWindows.waitFor { tapBlankClickable() })
        // Fault mended: the scan started only if the scanner module had been installed before.
        assertTrue(ComposeWindows.waitFor { ScannerShadows.scansStarted == 1 })
        assertTrue(texts(), ComposeWindows.waitFor { ComposeWindows.shows(s(R.string.submit_code)) })

        // The first merged node that accepts SetText is taken as the code field, so the screen is
        // expected to show a single text input at this point.
        val field = nodes(merged = true).first { it.config.getOrNull(SemanticsActions.SetText) != null }
        // Running the SetText action writes the uid straight into the field's state, with no focus
        // or keyboard involved.
        field.config[SemanticsActions.SetText].action?.invoke(AnnotatedString(doctor.uid))
        assertTrue(ComposeWindows.waitFor { ComposeWindows.tap(s(R.string.submit_code)) })
        assertTrue(texts(), ComposeWindows.waitFor { ComposeWindows.shows("Dr Lin") })
        // Fault mended: the labels were drawn in their buttons' own colour.
        listOf(s(R.string.contact).trim(), s(R.string.reject)).forEach { assertTrue(it, inkOnButton(it) > 20) }
        assertTrue(ComposeWindows.tap("Contact"))
        assertTrue(ComposeWindows.waitFor { doctor.list("linkRequests").size == 1 })
        val request = doctor.list("linkRequests").single()
        assertEquals(server.account("patient@example.com").id, request.get("fromId").asLong)
        assertEquals("pending", request.get("status").asString)
        assertTrue(ComposeWindows.waitFor { ShadowToast.getTextOfLatestToast() == "Request sent" })
        // Fault mended: the home listed the request only once the profile was opened again.
        assertTrue(texts(), ComposeWindows.waitFor { ComposeWindows.tap(s(R.string.achievements_label)) })
    }

    /** The dashboard's link-a-doctor pop-up: "Scan Now" opens the profile home with the scanner started. */
    @Test
    fun scanNowOnTheDashboardOpensTheScanner() {
        assertTrue(texts(), ComposeWindows.waitFor { ComposeWindows.tap(s(R.string.scan_now)) })
        assertTrue(ComposeWindows.waitFor { HomeTestSupport.nav(activity).currentDestination?.id == R.id.profileHomeFragment })
        assertTrue(ComposeWindows.waitFor { ScannerShadows.scansStarted == 1 })
        assertTrue(texts(), ComposeWindows.waitFor { ComposeWindows.shows(s(R.string.submit_code)) })
    }

    /** Pixels of [label]'s text that differ from the colour of the button it sits on (0: a blank button). */
    private fun inkOnButton(label: String): Int {
        ComposeWindows.layOut()
        // The merged clickable node whose text is the label gives the button's bounds, which are
        // used only to sample the fill colour. The unmerged text node below gives the glyphs' own,
        // tighter box.
        val button = nodes(merged = true).first { it.config.getOrNull(SemanticsActions.OnClick) != null && text(it).trim() == label }
        val glyphs = nodes().first { text(it).trim() == label }.boundsInWindow
        // Both bounds are in window coordinates, so the bitmap is drawn from the last non-empty
        // window whose tree holds the label, at that window's size.
        val window = ComposeWindows.windows().last { w -> w.width > 0 && holds(w, label) }
        val shot = Bitmap.createBitmap(window.width, window.height, Bitmap.Config.ARGB_8888).also { window.draw(Canvas(it)) }
        // The fill is sampled 12 px in from the button's left edge, at its vertical centre, a
        // point expected to be plain fill.
        val pill = shot.getPixel(button.boundsInWindow.left.toInt() + 12, button.boundsInWindow.center.y.toInt())
        // Two colours are far when their red, green and blue bytes differ by more than 96 in
        // total, with alpha ignored. For example, 0xFFFFFF against 0x808080 sums 127 × 3 = 381 and
        // counts, while 0x202020 against 0x303030 sums 48 and does not.
        fun far(a: Int, b: Int) = listOf(16, 8, 0).sumOf { abs((a shr it and 255) - (b shr it and 255)) } > 96
        // Every pixel of the glyph box that is far from the fill counts, so a label drawn in the
        // fill colour scores 0 whatever its size.
        return (glyphs.left.toInt() until glyphs.right.toInt()).sumOf { x ->
            (glyphs.top.toInt() until glyphs.bottom.toInt()).count { y -> far(shot.getPixel(x, y), pill) }
        }
    }

    /**
     * Compose roots are searched through their unmerged semantics tree, and any other view group
     * is searched child by child, depth first.
     */
    private fun holds(v: View, label: String): Boolean = (v is RootForTest &&
        v.semanticsOwner.getAllSemanticsNodes(false).any { text(it).trim() == label }) ||
        (v is ViewGroup && (0 until v.childCount).any { holds(v.getChildAt(it), label) })

    private fun tapBlankClickable(): Boolean {
        // Returning false while no blank clickable exists lets waitFor retry until the scan card
        // is composed.
        val node = nodes(merged = true).firstOrNull { it.config.getOrNull(SemanticsActions.OnClick) != null && text(it).isBlank() }
            ?: return false
        node.config[SemanticsActions.OnClick].action?.invoke()
        return true
    }
}
