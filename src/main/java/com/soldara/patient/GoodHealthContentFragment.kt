/*
 * Shows a fixed diabetes health page inside a WebView, with a back action and an option to open
 * the same page in an external browser. onCreateView inflates the data-binding layout, gives it an
 * EventHandler for the layout's bindings, and then calls setupWebView. setupWebView shows a
 * progress layout until the page finishes loading. Links tapped inside the page load in the same
 * WebView instead of leaving the app.
 */
package com.soldara.patient

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.soldara.patient.databinding.FragmentGoodHealthContentBinding
import com.solreren.theme.ui.kit.showToastFromResource

class GoodHealthContentFragment : Fragment() {

    private lateinit var binding: FragmentGoodHealthContentBinding

    /**
     * An inner class, so it can call the fragment's findNavController and startActivity.
     */
    inner class EventHandler {
        fun onBack() {
            findNavController().navigateUp()
        }

        fun onOpenInBrowser() {
            try {
                val url = "https://www.health-site.example/good-health-by-yourself/health-conditions/diabetes/?utm_source=app_diabetes&utm_medium=app"
                val intent = Intent(Intent.ACTION_VIEW).apply {
                    data = Uri.parse(url)
                }
                startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                showToastFromResource(R.string.toast_no_browser_found)
            }
        }
    }

    private fun setupWebView() {
        // These settings are applied before loadUrl, so they already hold for the first page load.
        binding.webView.settings.javaScriptEnabled = true
        binding.progressLayout.visibility = View.VISIBLE
        binding.webView.settings.domStorageEnabled = true
        binding.webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                // The progress layout is shown only before the first load, so later link loads
                // only hide it again.
                binding.progressLayout.visibility = View.GONE
            }

            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                url?.let {
                    view?.loadUrl(it)
                }
                // Returning true tells the WebView the host handled the URL, and the loadUrl above
                // keeps it in this view; a null url loads nothing.
                return true
            }
        }
        val url = "https://www.health-site.example/good-health-by-yourself/health-conditions/diabetes/?utm_source=app_diabetes&utm_medium=app"
        binding.webView.loadUrl(url)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_good_health_content,
            container,
            false
        )
        // Lets LiveData-backed expressions in the layout follow the fragment's lifecycle.
        binding.lifecycleOwner = this
        binding.setEventHandler(EventHandler())
        // Must run after binding is assigned, because setupWebView reads binding.webView and
        // binding.progressLayout.
        setupWebView()
        return binding.root
    }
}
