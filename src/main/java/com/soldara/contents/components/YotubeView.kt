/*
 * Plays one YouTube video by loading an embed iframe into a WebView that allows JavaScript and
 * autoplay without a user gesture. The WebView is remembered across recompositions, and the HTML
 * is reloaded on each update.
 */
package com.soldara.contents.components

import android.net.Uri
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView

@Composable
fun YouTubeWebView(youtubeID: String, modifier: Modifier = Modifier) {
    val context = LocalContext.current
    // The ID is URL-encoded before it is placed in the embed path.
    val embedHtml = "<iframe id=\"ytplayer\" type=\"text/html\" width=\"100%\" height=\"200\" " +
        "src=\"https://www.youtube.com/embed/${Uri.encode(youtubeID)}?autoplay=1&mute=0&enablejsapi=1&controls=0\" " +
        "allow=\"autoplay;\" frameborder=\"0\"></iframe>"

    // Not keyed on youtubeID, so the same WebView is kept and a new ID takes effect only through
    // the reload in update.
    val webView = remember {
        WebView(context).apply {
            settings.javaScriptEnabled = true
            settings.mediaPlaybackRequiresUserGesture = false
            webViewClient = WebViewClient()
        }
    }

    AndroidView(
        factory = { webView },
        modifier = modifier,
        update = {
            try {
                // The YouTube base URL gives the inline HTML that origin instead of a blank one.
                it.loadDataWithBaseURL("https://www.youtube.com", embedHtml, "text/html", "utf-8", null)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    )
}
