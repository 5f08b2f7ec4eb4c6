package com.solreren.healthvault.documents.dashboard

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.widget.Button
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.core.content.FileProvider
import com.soldara.patient.core.MainActivity
import com.soldara.patient.splash.HomeTestSupport
import com.soldara.patient.doctorlinking.ComposeWindows
import com.solreren.base.model.UserProfile
import com.solreren.base.session.AccountSession
import com.solreren.healthvault.R
import com.solreren.healthvault.documents.util.getTypeLabel
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.solreren.base.tools.WeCareNavigation
import com.solreren.healthvault.abnormality.HvRecordsTestSupport
import com.solreren.healthvault.documents.add.AddDocumentationViewModel
import com.solreren.healthvault.documents.add.AddNewDocumentFragment
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowActivity
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowToast
import java.io.File

/** Clinical documents, reached from MainActivity with a signed-in patient. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DocumentsJobsTest {
    private val host = HvRecordsTestSupport()

    @After
    fun tearDown() = host.stop()

    /** As in a new app process: FileProvider's static cache would keep the roots of an earlier test's data folder. */
    @Before
    fun freshFileProviderRoots() = (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as HashMap<*, *>).clear()

    /** A lab document with one PDF attachment whose bytes the S3 stand-in holds. */
    private fun seedDocument(): String {
        val key = "clinical-documents/${host.account.id}/k1/report.pdf"
        host.server.files[key] = "application/pdf" to "%PDF-1.4 stub".toByteArray()
        host.account.list("documents").add(JsonObject().apply {
            addProperty("id", 81); addProperty("name", "Blood test"); addProperty("type", "LAB")
            addProperty("date", "2026-12-14T08:00:00.000Z")
            add("attachments", JsonArray().apply {
                add(JsonObject().apply {
                    addProperty("id", 82); addProperty("key", key); addProperty("filename", "report.pdf")
                    addProperty("mimeType", "application/pdf"); addProperty("fileSize", 13)
                })
            })
        })
        return key
    }

    /** The documents as the health-vault link the app builds (navigateToHealthVaultItem) opens them. */
    private fun openDocuments() = host.open(
        WeCareNavigation.channelPatientUri(null, "HealthVaultBundle.request.documents.dashboard.DocumentationFragment", false)
    )

    /** A new document with a PDF picked through the sheet's "Document" row is uploaded through the S3 stand-in and saved. */
    @Test
    fun newDocumentIsUploadedAndSaved() {
        addDocumentFile(File(host.activity.cacheDir, "scan.pdf").apply { writeText("%PDF-1.4 scan") })
        val model = ViewModelProvider(host.current() as AddNewDocumentFragment)[AddDocumentationViewModel::class.java]
        assertEquals("%PDF-1.4 scan", String(save(model, "Scan")))
    }

    /** Opens a new document from the documents' add button and picks [file] through the sheet's "Document" row; it is listed. */
    private fun addDocumentFile(file: File) {
        shadowOf(host.activity.application).grantPermissions(Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_IMAGES)
        openDocuments()
        (host.current() as DocumentationFragment).EventHandler().onAdd()
        host.waitFor { host.current() is AddNewDocumentFragment }
        val picker = tapSheetRow(R.string.hvr_file_picker_document)
        shadowOf(host.activity).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        assertTrue(host.texts().toString(), host.waitFor { host.texts().any { it.endsWith(".${file.extension}") } })
    }

    /** Fault mended: an empty file picked through the "Document" row is copied and listed (the copy's zero-length buffer never reached the end). */
    @Test
    fun emptyPickedFileIsListed() {
        addDocumentFile(File(host.activity.cacheDir, "notes.txt").apply { writeText("") })
    }

    /** Mended: a photo taken through the sheet's "Camera" row (the host's camera writes it to the Uri the app hands out) is uploaded and saved. */
    @Test
    fun photoFromCameraIsUploadedAndSaved() {
        val camera = photoTakenWithCamera()
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.action)
        val model = ViewModelProvider(host.current()!!)[AddDocumentationViewModel::class.java]
        shadowOf(host.activity).receiveResult(camera.intent, Activity.RESULT_OK, Intent())
        assertTrue(host.texts().toString(), host.waitFor { host.texts().any { it.endsWith(".jpg") } })
        val photo = save(model, "Photo")
        assertTrue(photo.size > 2 && photo[0] == 0xFF.toByte() && photo[1] == 0xD8.toByte())
        assertTrue(host.texts().toString(), host.waitFor { host.texts().contains("Photo") })
    }

    /** A photo taken while the add screen was recreated (the camera app in front, as under memory pressure) still joins the document. */
    @Test
    fun photoTakenWhileTheScreenWasRecreatedIsAttached() {
        val camera = photoTakenWithCamera()
        val activity = host.recreated()
        shadowOf(activity).receiveResult(camera.intent, Activity.RESULT_OK, Intent())
        val model = ViewModelProvider(HomeTestSupport.currentFragment(activity)!!)[AddDocumentationViewModel::class.java]
        assertTrue(host.waitFor { model.pendingFiles.value?.any { it.fileName!!.endsWith(".jpg") } == true })
        activity.findViewById<android.view.ViewGroup>(android.R.id.content).removeAllViews()
    }

    /** Names the new document, types it a prescription and saves it: the bytes of its file as the S3 stand-in got them. */
    private fun save(model: AddDocumentationViewModel, name: String): ByteArray {
        model.titleInput.value = name
        model.selectPrescription()
        host.waitFor { model.selectedType.value == "PRESCRIPTION" }
        model.updateValid()
        assertEquals(true, model.valid.value)
        model.save()

        assertTrue(host.waitFor { host.account.list("documents").isNotEmpty() })
        val saved = host.account.list("documents").first()
        assertEquals(name, saved.get("name").asString)
        assertEquals("PRESCRIPTION", saved.get("type").asString)
        val key = saved.getAsJsonArray("attachments")[0].asJsonObject.get("key").asString
        // The saved toast is a text, not an app link.
        assertTrue(host.waitFor { ShadowToast.getTextOfLatestToast() == host.activity.getString(R.string.s1) })
        assertTrue(ShadowToast.getTextOfLatestToast(), "app://" !in ShadowToast.getTextOfLatestToast())
        return host.server.files[key]!!.second
    }

    /** The documents list with its categories; a document's file opens in a viewer. */
    @Test
    fun listedDocumentsFileOpensInAViewer() {
        seedDocument()
        openDocuments()
        assertTrue(host.current() is DocumentationFragment)
        assertTrue(host.texts().toString(), host.waitFor { host.texts().contains("Blood test") })
        val model = ViewModelProvider(host.current()!!)[DocumentationViewModel::class.java]
        assertEquals(listOf("", "IMPORTANT", "ABNORMALITY", "PRESCRIPTION", "LAB", "DIET", "RADIOLOGY", "CLINICAL"), model.documentTypes.value?.map { it.key })
        host.click("Blood test")
        assertTrue(host.waitFor { host.current() is AddNewDocumentFragment })
        host.waitFor { host.texts().contains("report.pdf") }
        host.click("report.pdf")

        var started: Intent? = null
        assertTrue(host.waitFor { started = started ?: shadowOf(host.activity).nextStartedActivity; started != null })
        assertEquals(Intent.ACTION_VIEW, started!!.action)
        assertTrue(started!!.data.toString(), started!!.data.toString().contains("clinical_doc"))
    }

    /** Mended: a document chosen from chat is shared into that chat's channel. */
    @Test
    fun documentChosenFromChatIsSharedIntoTheChannel() {
        val key = seedDocument()
        host.open(WeCareNavigation.patientDocUri(requestType = "Request.From.Chat", chanelId = "CH1"))
        host.waitFor { host.texts().contains("Blood test") }
        host.click("Blood test")
        assertTrue(host.waitFor { host.current() is AddNewDocumentFragment })
        val fragment = host.current() as AddNewDocumentFragment
        val model = ViewModelProvider(fragment)[AddDocumentationViewModel::class.java]
        host.waitFor { !model.files.value.isNullOrEmpty() }
        model.category.value = 82L
        fragment.EventHandler().onSaveClick()

        // The server copies the file into the channel's files.
        assertTrue(host.waitFor { host.server.files.keys.any { it.startsWith("chat/CH1/") } })
        val copy = host.server.files.entries.first { it.key.startsWith("chat/CH1/") }
        assertTrue(copy.key.endsWith("/report.pdf"))
        assertTrue(copy.value.second.contentEquals(host.server.files[key]!!.second))
    }

    private fun patient() = AccountSession.saveUserProfile(UserProfile(role = "Patient", dob = "1990-01-01", gender = "female", name = "Ana"))

    /** Taps the node (any window) with this content description, as a finger would. */
    private fun tapDescribed(description: String) {
        val node = ComposeWindows.nodes(merged = false).first { it.config.getOrNull(SemanticsProperties.ContentDescription)?.contains(description) == true }
        generateSequence(node) { it.parent }.first { it.config.getOrNull(SemanticsActions.OnClick) != null }.config[SemanticsActions.OnClick].action!!.invoke()
    }

    /** The patient stars a document: the server marks it important and the Important chip lists it. */
    @Test
    fun starredDocumentIsListedUnderImportant() {
        patient()
        seedDocument()
        openDocuments()
        assertTrue(host.waitFor { host.texts().contains("Blood test") })
        tapDescribed(host.activity.getString(R.string.mark_important))
        assertTrue(host.waitFor { host.account.list("documents")[0].get("important")?.asBoolean == true })
        assertTrue(host.texts().toString(), host.waitFor { host.texts().contains(getTypeLabel("IMPORTANT")) })
        host.click(getTypeLabel("IMPORTANT")!!)
        assertTrue(host.texts().toString(), host.waitFor { host.texts().contains("Blood test") })
    }

    /** On the add screen the file sheet's "Document" row opens the document picker, "Gallery" the image picker. */
    @Test
    fun fileSheetRowsOpenWhatTheySay() {
        patient()
        shadowOf(host.activity.application).grantPermissions(Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_IMAGES)
        openDocuments()
        (host.current() as DocumentationFragment).EventHandler().onAdd()
        assertTrue(host.waitFor { host.current() is AddNewDocumentFragment })
        for ((label, action) in listOf(R.string.hvr_file_picker_document to Intent.ACTION_OPEN_DOCUMENT, R.string.hvr_file_picker_gallery to Intent.ACTION_GET_CONTENT)) {
            assertEquals(action, tapSheetRow(label).intent.action)
        }
    }

    /** The file sheet recreated (as on rotation), whose add screen hears it through a listener of its own, closes; the add screen stays. */
    @Test
    fun fileSheetClosesOnRecreation() {
        patient()
        openDocuments()
        (host.current() as DocumentationFragment).EventHandler().onAdd()
        assertTrue(host.waitFor { host.current() is AddNewDocumentFragment })
        (host.current() as AddNewDocumentFragment).EventHandler().onAddClick()
        assertTrue(host.waitFor { host.current()!!.childFragmentManager.findFragmentByTag("sheet")?.view != null })
        val activity = host.recreated()
        assertTrue(host.waitFor { HomeTestSupport.currentFragment(activity) is AddNewDocumentFragment && HomeTestSupport.currentFragment(activity)!!.childFragmentManager.findFragmentByTag("sheet") == null })
        activity.findViewById<android.view.ViewGroup>(android.R.id.content).removeAllViews()
    }

    /** On the add screen, taps the file sheet's row with this label; the picker it starts. */
    /** The add screen's Camera row tapped and the host's camera app writing a photo to the Uri the app handed out; the camera's request. */
    private fun photoTakenWithCamera(): ShadowActivity.IntentForResult {
        shadowOf(host.activity.application).grantPermissions(Manifest.permission.CAMERA)
        openDocuments()
        (host.current() as DocumentationFragment).EventHandler().onAdd()
        host.waitFor { host.current() is AddNewDocumentFragment }
        val camera = tapSheetRow(R.string.hvr_file_picker_camera)
        val output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT, Uri::class.java)!!
        host.activity.contentResolver.openOutputStream(output)!!.use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        return camera
    }

    private fun tapSheetRow(label: Int): ShadowActivity.IntentForResult {
        (host.current() as AddNewDocumentFragment).EventHandler().onAddClick()
        assertTrue(host.waitFor { host.current()!!.childFragmentManager.findFragmentByTag("sheet")?.view != null })
        val rows = ArrayList<View>()
        host.current()!!.childFragmentManager.findFragmentByTag("sheet")!!.requireView().findViewsWithText(rows, host.activity.getString(label), View.FIND_VIEWS_WITH_TEXT)
        rows.single().performClick()
        var started: ShadowActivity.IntentForResult? = null
        assertTrue(host.waitFor { started = started ?: shadowOf(host.activity).nextStartedActivityForResult; started != null })
        return started!!
    }

    /** A saved document's file: Options → Delete, which opens the delete dialog; the label of its Delete button. */
    private fun openFileDeleteDialog(): String {
        ShadowChoreographer.setPaused(true) // frames at the looper's pace, so the menu's animation doesn't hold it
        patient()
        seedDocument()
        openDocuments()
        assertTrue(host.waitFor { host.texts().contains("Blood test") })
        host.click("Blood test")
        assertTrue(host.waitFor { host.texts().contains("report.pdf") })
        tapDescribed(host.activity.getString(R.string.options))
        val delete = host.activity.getString(R.string.delete)
        assertTrue(host.shown(), host.waitFor { ComposeWindows.layOut(); ComposeWindows.tap(delete) })
        return delete
    }

    /** The delete dialog's Delete button on [activity]'s screen, once it shows. */
    private fun deleteButton(activity: MainActivity, delete: String): View {
        val buttons = ArrayList<View>()
        assertTrue(host.waitFor { (HomeTestSupport.currentFragment(activity)!!.childFragmentManager.findFragmentByTag("AlertFragment") as? DialogFragment)?.view?.findViewsWithText(buttons.apply { clear() }, delete, View.FIND_VIEWS_WITH_TEXT); buttons.removeAll { it !is Button }; buttons.isNotEmpty() })
        return buttons.single()
    }

    /** One file of a saved document deleted (Options → Delete → the dialog's Delete): gone on the server and the screen. */
    @Test
    fun fileOfASavedDocumentIsDeleted() {
        deleteButton(host.activity, openFileDeleteDialog()).performClick()
        assertTrue(host.waitFor { host.account.list("documents").none { it.toString().contains("report.pdf") } })
        assertTrue(host.waitFor { ShadowToast.getTextOfLatestToast() == host.activity.getString(R.string.hv_document_file_deleted) })
        assertTrue(host.texts().toString(), host.waitFor { !host.texts().contains("report.pdf") })
    }

    /** The delete dialog recreated (as on rotation) keeps its file: its Delete still deletes it. */
    @Test
    fun deleteDialogSurvivesRecreation() {
        val delete = openFileDeleteDialog()
        deleteButton(host.activity, delete)
        ShadowChoreographer.setPaused(false) // recreate needs the new window's first frame at once
        HomeTestSupport.settle(100)
        val activity = host.recreated()
        deleteButton(activity, delete).performClick()
        assertTrue(host.waitFor { host.account.list("documents").none { it.toString().contains("report.pdf") } })
        activity.findViewById<android.view.ViewGroup>(android.R.id.content).removeAllViews()
    }
}
