/*
 * Shows a list of stories in a Compose screen, opened at a chosen position, and shares a story's
 * media file through the system share sheet. Navigation arguments are read when the view is
 * created and passed down, with the fragment itself, into the themed Compose content. Button
 * callbacks there call back into the fragment to download and share media, send a result, or leave
 * the screen. Media is taken from a "stories" cache folder when a non-empty copy is there, and is
 * downloaded otherwise; either way the file ends up in onFileDownloaded. The view model is scoped
 * to the activity, and the fragment sets its loading, error and success flags from both the
 * callbacks and the pause and resume steps.
 */
package com.soldara.patient.stories.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.soldara.patient.stories.StoryScreen
import com.soldara.patient.stories.util.OnStoriesFileDownloaded
import com.soldara.patient.stories.util.downloadFile
import com.solreren.base.helper.AppContextProvider
import com.solreren.base.ui.BaseFragment
import com.solreren.base.util.FileUtil
import com.solreren.base.util.buildFile
import com.solreren.base.util.getFileExtension
import com.solreren.base.util.getFileNameFromUrl
import com.solreren.base.util.returnResult
import com.solreren.repository.patient.model.MediaModel
import com.solreren.repository.patient.model.StoryModel
import com.solreren.story.progress.StoriesProgressView
import com.solreren.story.viewmodel.StoriesDashboardViewModel
import com.solreren.story.viewmodel.StoriesDashboardViewModelFactory
import com.solreren.theme.providerTheme
import java.io.File

class StoriesDashboardFragment : BaseFragment(),
    StoriesProgressView.StoriesListener, OnStoriesFileDownloaded {
    /**
     * Scoped to the host activity, so this fragment shares the view model's state with anything
     * else in the same activity; the factory is used only when no instance exists yet.
     */
    private val storiesViewModel by activityViewModels<StoriesDashboardViewModel>(factoryProducer = {
        createViewModelFactory()
    })

    private fun loadMedia(model: MediaModel) {
        getViewModel().loadingState.postValue(true)
        val url = model.mediaUrl
        getViewModel().errorState.postValue(true)
        val fileName = getFileNameFromUrl(url)
        // Keeps everything after the first dot, so "clip.mp4" gives "mp4"; stays null when no file
        // name could be taken from the URL.
        val fileExtension = fileName?.substring(fileName.indexOf(".") + 1)
        val file = buildFile(
            FileUtil.getCacheDirPath(
                AppContextProvider.getInstance().getAppContext(),
                "stories"
            ), fileName, fileExtension
        )
        // Use the cached copy if it exists, otherwise download the media
        if ((file?.length() ?: 0L) > 0L) {
            onFileDownloaded(file)
            return
        }
        // If the URL, name or extension is null, nothing is downloaded and no share happens.
        if (url != null && fileName != null && fileExtension != null) {
            // This fragment is passed as the listener, so a finished download arrives in
            // onFileDownloaded just like a cached hit.
            downloadFile(lifecycleScope, url, fileName, this, fileExtension)
        }

    }

    @Composable
    private fun ThemedContent(
        list: List<StoryModel>?,
        fragment: StoriesDashboardFragment,
        i: Int
    ) {
        providerTheme {
            StoriesContent(list, fragment, i)
        }
    }

    @Composable
    private fun StoriesContent(
        list: List<StoryModel>?,
        fragment: StoriesDashboardFragment,
        i: Int
    ) {
        val vm = fragment.getViewModel()

        // Each callback goes back to the fragment instance that was passed in, not to this
        // function's own receiver.
        StoryScreen(
            list,
            vm,
            i,
            onDeviceBackButtonPressed = { fragment.onBackPressed() },
            downloadFileAndShare = { fragment.loadMedia(it) },
            onShareButtonClicked = { fragment.requestClose() },
            onGetStartedButtonClicked = {
                if (!it.isNullOrEmpty()) {
                    fragment.returnResult(
                        "NavContracts.Patient.Help",
                        it
                    )
                }
            },
            onCloseButtonClicked = { fragment.findNavController().popBackStack() }
        )
    }

    private fun requestClose() {
        // Marks success so the next onResume clears the error flag and then resets this flag.
        getViewModel().successState.value = true
    }

    private fun createViewModelFactory(): ViewModelProvider.Factory = StoriesDashboardViewModelFactory()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableBackCallback()
    }

    private fun getViewModel() = storiesViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val args: StoriesDashboardFragmentArgs =
            StoriesDashboardFragmentArgs.fromBundle(requireArguments())
        // Turns the parcel array into a list, or gives null when the argument was not supplied.
        val list: List<StoryModel>? =
            if (args.storyModel != null) args.storyModel.asList() else null
        val i: Int = args.position
        val view = ComposeView(requireContext())
        view.setContent { ThemedContent(list, this, i) }
        return view
    }

    override fun onResume() {
        // Runs before super.onResume; onPause always sets success to true, so coming back after a
        // pause clears the error flag.
        if (getViewModel().successState.value == true) {
            getViewModel().errorState.postValue(false)
            getViewModel().successState.value = false
        }
        super.onResume()
    }

    override fun onPause() {
        // Sets both flags each time the screen is paused, so the next onResume sees success as
        // true.
        getViewModel().errorState.postValue(true)
        getViewModel().successState.value = true
        super.onPause()
    }

    override fun onBackPressed() {
        findNavController().popBackStack()
    }

    /**
     * Reached from both the cache branch and the download callback; a null file is ignored.
     */
    override fun onFileDownloaded(file: File?) {
        if (file != null) {
            FileUtil.shareFile(
                requireContext(),
                file,
                getFileExtension(file),
                FileUtil.getFileProviderAuthority(requireContext())
            )
        }
    }
}
