package com.soldara.patient.profile

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import com.soldara.patient.R
import com.soldara.patient.doctorlinking.ComposeWindows
import com.soldara.patient.profile.ProfileTestHost.button
import com.soldara.patient.profile.ProfileTestHost.enabled
import com.soldara.patient.profile.ProfileTestHost.nodes
import com.soldara.patient.profile.ProfileTestHost.open
import com.soldara.patient.profile.ProfileTestHost.start
import com.soldara.patient.profile.ProfileTestHost.tapContaining
import com.soldara.patient.profile.ProfileTestHost.texts
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** Settings' delete-account dialog: Delete stays locked until DELETE is typed; Cancel is always open. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DeleteAccountFaultTest {

    @Test
    fun deleteIsLockedUntilDeleteIsTypedAndCancelStaysOpen() {
        val (server, activity) = start()
        open(activity, R.id.profileSettingsFragment)
        assertTrue(texts(), ComposeWindows.waitFor { tapContaining(activity.getString(R.string.delete_account_title)) })
        val delete = activity.getString(R.string.delete)
        val cancel = activity.getString(R.string.cancel)
        assertTrue(texts(), ComposeWindows.waitFor { button(cancel) != null })
        assertFalse(enabled(button(delete)!!))
        assertTrue(enabled(button(cancel)!!))

        val field = nodes().first { it.config.getOrNull(SemanticsActions.SetText) != null }
        field.config[SemanticsActions.SetText].action?.invoke(AnnotatedString("DELETE"))
        assertTrue(ComposeWindows.waitFor { enabled(button(delete)!!) })
        button(delete)!!.config[SemanticsActions.OnClick].action?.invoke()
        assertTrue(ComposeWindows.waitFor { !server.accounts.containsKey("patient@example.com") })
    }
}
