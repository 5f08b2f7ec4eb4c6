/*
 * Shows a device's user manual in a WebView, with a toolbar that stays visible while the page
 * loads. The device model comes from the navigation arguments and supplies both the title and the
 * manual URL. Loading starts in onViewCreated, once the binding exists, and the toolbar is hidden
 * when progress reaches 100. Back presses and the toolbar's back handler both navigate up.
 */
package com.solreren.cgm.ui.fragment

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.navigation.fragment.findNavController
import com.solreren.base.ui.BaseFragment
import com.solreren.cgm.databinding.FragmentUserGuideWebViewBinding
import com.solreren.repository.patient.model.HealthDeviceModels

class UserGuildWebViewFragment : BaseFragment() {

    companion object {
    }

    private var _binding: FragmentUserGuideWebViewBinding? = null
    private val binding inline get() = _binding!!

    inner class EventHandler {

        fun onBackClick() {
            UserGuildWebViewFragment@ navigateBack()
        }

    }

    private fun navigateBack() {
        findNavController().navigateUp()
    }

    /**
     * Reads the arguments again on every access. requireArguments throws if the fragment was
     * created without any.
     */
    private val healthDeviceModels: HealthDeviceModels? inline get() = UserGuildWebViewFragmentArgs.fromBundle(requireArguments()).healthDeviceModels

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentUserGuideWebViewBinding.inflate(inflater, container, false)
        binding.eventHandler = EventHandler()
        return binding.root
    }


    override fun onBackPressed() {
        super.onBackPressed()
        navigateBack()
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        // Hardware acceleration is requested on the activity window before super.onCreate runs.
        activity?.window?.setFlags(
            WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
            WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED
        )

        super.onCreate(savedInstanceState)

        enableBackCallback()
        applySlideTransition()
        applyFadeTransition()
    }

    private fun loadUserManual() {
        val models = healthDeviceModels
        binding.webView.setLayerType(View.LAYER_TYPE_HARDWARE, null)
        binding.toolbar.visibility = View.VISIBLE

        // A null model leaves the title empty and, below, skips loading any page.
        binding.titleText.text = models?.name

        // JavaScript is turned on before the load below. The manual URL is encoded with only ':'
        // and '/' kept, so characters such as '&' or '?' in it cannot break the viewer's own query
        // string.
        binding.webView.settings.javaScriptEnabled = true

        // The manual is shown through Google's embedded document viewer
        models?.userManualUrl?.let { manualUrl ->
            binding.webView.loadUrl("https://drive.google.com/viewerng/viewer?embedded=true&url=${Uri.encode(manualUrl, ":/")}")
        }

        binding.webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                // Uses _binding rather than binding, so a progress event that arrives after
                // onDestroyView does nothing instead of throwing.
                if (newProgress == 100) {
                    _binding?.toolbar?.visibility = View.GONE
                }
            }
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadUserManual()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding here keeps the destroyed view from being held until the fragment
        // itself is destroyed.
        _binding = null
    }

}
