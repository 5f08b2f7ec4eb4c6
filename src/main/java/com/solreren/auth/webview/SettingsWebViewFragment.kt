/*
 * Shows a settings web page inside a fragment. The navigation arguments give a page type, which
 * picks both the title text and the URL loaded into the WebView. A progress bar shows while the
 * page loads and hides when the WebChromeClient reports 100 percent. Back, from the on-screen
 * handler or the system, navigates up and then applies the light theme preference.
 */
package com.solreren.auth.webview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView

import androidx.databinding.DataBindingUtil
import androidx.navigation.fragment.findNavController
import androidx.webkit.WebSettingsCompat
import androidx.webkit.WebViewFeature

import com.solreren.auth.R
import com.solreren.auth.databinding.FragmentSettingsWebviewBinding
import com.solreren.base.helper.ThemeHelper
import com.solreren.base.ui.BaseFragment

/*
 * Settings fragment that shows a web page chosen by the page type passed in the arguments
 */
class SettingsWebViewFragment : BaseFragment() {

    companion object {
        /**
         * A missing "type" entry gives a single space, which matches neither "6" nor "40", so the
         * int key is kept.
         */
        fun readType(bundle: Bundle): String = bundle.getString("type", " ")
    }

    /**
     * Stays 0 until onCreateView sets it. 0 matches no case, so no title is set and no URL is
     * loaded.
     */
    private var pageType: Int = 0

    private lateinit var binding: FragmentSettingsWebviewBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_settings_webview, container, false
        )

        binding.apply {
            eventHandlers = EventHandlers()
            lifecycleOwner = this@SettingsWebViewFragment
        }

        // Both settings are guarded by feature checks. Together they stop the WebView from
        // darkening page content on its own.
        if(WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK)) {
            WebSettingsCompat.setForceDark(binding.webView.settings, WebSettingsCompat.FORCE_DARK_OFF)
        }
        if(WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK_STRATEGY)) {
            WebSettingsCompat.setForceDarkStrategy(binding.webView.settings, WebSettingsCompat.DARK_STRATEGY_WEB_THEME_DARKENING_ONLY);
        }

        // The int "key" argument comes first. A string "type" of exactly "6" or "40" overrides it.
        // For example, key 8 with type "40" gives 40, which shows the privacy page.
        pageType = SettingsWebViewFragmentArgs.fromBundle(requireArguments()).key

        if (readType(requireArguments()) == "6") {
            pageType =  readType(requireArguments()).toInt()
        }
        if (readType(requireArguments()) == "40") {
            pageType =  readType(requireArguments()).toInt()
        }

        // Types other than 6, 40, 8 and 9 leave the title as the layout set it.
        when (pageType) {
            6 -> {
                binding.titleView.text = getString(R.string.title_health_checkup)
            }
            40 -> {
                binding.titleView.text = getString(R.string.title_privacy)
            }
            8 -> {
                binding.titleView.text = getString(R.string.title_about_us)
            }
            9 -> {
                binding.titleView.text = getString(R.string.title_terms_conditions)
            }
        }

        loadPage(pageType)

        return binding.root
    }
    private fun loadPage(type: Int) {

        // The bar is shown before loading starts. The chrome client that hides it is attached
        // right after loadUrl.
        binding.progressBar.visibility = View.VISIBLE

        // Types 6 and 40 load the same privacy URL and differ only in title.
        when (type) {

            6 -> {
                binding.webView.loadUrl("https://portal.example/privacy.html")
            }

            40 -> {

                binding.webView.loadUrl("https://portal.example/privacy.html")
            }

            8 -> {
                binding.webView.loadUrl("https://www.lipsum.com")
            }
            9 -> {
                binding.webView.loadUrl("https://portal.example")
            }

        }

        binding.webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                // The bar is hidden only at exactly 100, so a load that never reaches 100 leaves
                // it visible.
                if (newProgress == 100) {
                    binding.progressBar.visibility = View.GONE
                }
            }
        }

    }

    /**
     * Set as the binding's eventHandlers, so the layout's back control calls onBackClicked.
     */
    inner class EventHandlers {
        fun onBackClicked() {

            navigateBack()
        }
    }

    /**
     * Navigates up first, then sets the light theme preference.
     */
    private fun navigateBack() {
        findNavController().navigateUp()
        ThemeHelper.applyThemePreference("light")
    }

    override fun onBackPressed() {
        super.onBackPressed()
        navigateBack()
    }
}
