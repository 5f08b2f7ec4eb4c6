/*
 * Shows a monthly health digest in a WebView that loads a bundled HTML page, with a close label at
 * the top right and a spinner or error text laid over the page. When the page has loaded, the
 * response is turned into JSON by buildDigestJson and passed to the page's renderReport function,
 * and the script callback clears the spinner. The isLoading and hasError flags are Compose state
 * written from WebView callbacks and read by the composable to choose the overlay. shareReport
 * opens a share chooser for a PDF uri, and logDownloadEvent records an analytics event for a
 * digest download.
 */
package com.solreren.insulin.uicompose

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.solreren.base.R
import com.solreren.base.session.AccountSession
import com.solreren.base.tools.analytics.AnalyticUtil
import com.solreren.base.tools.lang.LanguageManager
import com.solreren.base.util.formatMonth
import com.solreren.repository.patient.model.insulin.HealthDigestResponse
import com.solreren.theme.CloseTextColor
import com.solreren.theme.ui.kit.textRobotoMedium14
import java.util.Calendar
import org.json.JSONArray
import org.json.JSONObject

/**
 * Renders the digest for a response that may be null; a null response still loads the page but
 * injects no data, and onClose runs only from the close label's click.
 */
@Composable
fun GlucoseDigestScreen(
    response: HealthDigestResponse?,
    onClose: () -> Unit
) {
    // Starts true so the spinner shows until loading ends, and is cleared by the script callback,
    // by the null-response branch or by either failure path.
    var isLoading by remember { mutableStateOf(true) }
    // Only the failure paths set this, and nothing here clears it, so once shown the error text
    // stays for the life of this composition.
    var hasError by remember { mutableStateOf(false) }

    // Remembered so one interaction source survives recomposition; the clickable pairs it with an
    // unbounded ripple of 20dp radius.
    val interactionSource = remember { MutableInteractionSource() }

    Box(
        modifier = Modifier.fillMaxSize()
    ) {
        // Drawn first, so it sits beneath the WebView in Box order and depends on the WebView's
        // 30dp top offset to stay uncovered and clickable.
        textRobotoMedium14(
            stringResource(R.string.close),
            Modifier
                .padding(top = 8.dp, end = 16.dp)
                .align(Alignment.TopEnd)
                .clickable(
                    interactionSource = interactionSource,
                    indication = ripple(bounded = false, radius = 20.dp),
                    onClick = onClose
                ),
            CloseTextColor
        )

        // WebView
        AndroidView(
            factory = { context ->
                WebView(context).apply {
                    // Match-parent params let the WebView fill whatever space the AndroidView
                    // modifier gives it.
                    layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )

                    // JavaScript must be on for evaluateJavascript to run renderReport, and DOM
                    // storage lets the page use web storage.
                    settings.javaScriptEnabled = true
                    settings.domStorageEnabled = true

                    // Exposes a WebAppInterface instance to the page's scripts as the global
                    // object named Android.
                    addJavascriptInterface(WebAppInterface(context), "Android")

                    // The client is set before loadUrl so its callbacks are in place for the
                    // bundled page's load.
                    webViewClient = object : WebViewClient() {
                        // Runs after the page has loaded, so the page's scripts are in place
                        // before data is pushed into them.
                        override fun onPageFinished(view: WebView?, url: String?) {
                            super.onPageFinished(view, url)

                            try {
                                // With a null response no script is run: the spinner goes once
                                // the page is in, else its frames would run on without end.
                                if (response == null) isLoading = false
                                if (response != null) {
                                    // A response with only height set, for example, gives an
                                    // object with the four arrays empty, no summary objects and a
                                    // height value.
                                    val json = buildDigestJson(response).toString()
                                    // quote wraps the JSON text in double quotes and escapes inner
                                    // quotes and backslashes, so the page gets one string literal
                                    // to parse, e.g. {"a":1} becomes "{\"a\":1}".
                                    val escapedJson = JSONObject.quote(json)
                                    println("escapedJson: $escapedJson")

                                    // The value returned by the script is not checked; the
                                    // callback only hides the spinner.
                                    view?.evaluateJavascript(
                                        "javascript:renderReport($escapedJson)"
                                    ) { result ->
                                        isLoading = false
                                    }
                                }

                            } catch (e: Exception) {
                                // An exception while building or injecting the JSON hides the
                                // spinner and shows the error text in its place.
                                isLoading = false
                                hasError = true
                                e.printStackTrace()
                            }
                        }

                        // Called for load failures such as a missing asset; both flags change
                        // together so the error text replaces the spinner.
                        override fun onReceivedError(
                            view: WebView?,
                            errorCode: Int,
                            description: String?,
                            failingUrl: String?
                        ) {
                            super.onReceivedError(view, errorCode, description, failingUrl)
                            isLoading = false
                            hasError = true
                        }
                    }

                    // The app language code and unit system go into the query string for the page
                    // to read.
                    val languageManager = LanguageManager(context)
                    loadUrl("file:///android_asset/wellness_report.html?lang=${languageManager.getAppLanguage().code}&unitSystem=${AccountSession.unitSystem}")
                }
            },
            modifier = Modifier.padding(top = 30.dp),
            update = { webView ->
            }
        )

        // The overlays come after the WebView in the Box, so they draw on top of it.
        if (isLoading) {
            CircularProgressIndicator(
                modifier = Modifier.align(Alignment.Center)
            )
        }
        // Every path that sets hasError also clears isLoading, so the spinner and the error text
        // never show together.
        if (hasError) {
            Text(
                text = "Error loading report",
                modifier = Modifier.align(Alignment.Center)
            )
        }
    }
}

/**
 * Shares a PDF at the given uri through the system chooser; title fills the title and subject
 * extras and the chooser heading.
 */
internal fun shareReport(uri: Uri, title: String, context: Context) {

    val shareIntent = Intent(Intent.ACTION_SEND).apply {
        // The explicit PDF type narrows the chooser to apps that accept that type.
        type = "application/pdf"
        putExtra(Intent.EXTRA_STREAM, uri)
        putExtra(Intent.EXTRA_TITLE, title)
        putExtra(Intent.EXTRA_SUBJECT, title)
        // Gives the chosen app temporary read access to the uri, which a content uri needs for
        // another app to open it.
        addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    }

    // Needs a context that can start an activity, normally an Activity.
    context.startActivity(
        Intent.createChooser(
            shareIntent,
            "Share $title using"
        )
    )
}

/**
 * Builds the JSON the page receives: the four lists are always present as arrays, empty when the
 * source list is null, while the glucose, exercise and medication summaries appear only when
 * present; missing numbers become 0.0 or 0 and missing dates an empty string.
 */
private fun buildDigestJson(response: HealthDigestResponse): JSONObject {
    return JSONObject().apply {

        put("monthlyGlucoseAverages", JSONArray().apply {
            // A null list yields an empty array, and each entry becomes one object with its nulls
            // defaulted.
            response.monthlyGlucoseAverages?.forEach {
                put(JSONObject().apply {
                    put("date", it.date ?: "")
                    put("averageGlucose", it.averageGlucose ?: 0.0)
                    put("readingCount", it.readingCount ?: 0)
                })
            }
        })

        // The glucose summary is added only when present
        response.glucoseDigestSummary?.let { glucoseSummary ->
            put("glucoseSummary", JSONObject().apply {
                // A missing value is sent as 0.0, the same as a real zero.
                put("averageRBS", glucoseSummary.averageRBS ?: 0.0)
                put("averageFBS", glucoseSummary.averageFBS ?: 0.0)
                put("averagePPBS", glucoseSummary.averagePPBS ?: 0.0)
                put("readingsCountFBS", glucoseSummary.readingsCountFBS ?: 0)
                put("readingsCountRBS", glucoseSummary.readingsCountRBS ?: 0)
                put("readingsCountPPBS", glucoseSummary.readingsCountPPBS ?: 0)
                put("tirValue", glucoseSummary.tirValue ?: 0.0)
                put("readingsInRange", glucoseSummary.readingsInRange ?: 0.0)
                put("previousMonthReadingsInRange", glucoseSummary.previousMonthReadingsInRange ?: 0.0)
                put("tbrValue", glucoseSummary.tbrValue ?: 0.0)
                put("tarLevel1Value", glucoseSummary.tarLevel1Value ?: 0.0)
                put("tarLevel2Value", glucoseSummary.tarLevel2Value ?: 0.0)
                // A missing eligibility flag is sent as false.
                put("isEligible", glucoseSummary.isEligible ?: false)
                put("tirPercentageChange", glucoseSummary.tirPercentageChange ?: 0.0)

                // range
                glucoseSummary.range?.let { range ->
                    put("range", JSONObject().apply {
                        // TBR
                        range.tbr?.let {
                            // TBR carries only an upper bound; each range part is left out
                            // entirely when null.
                            put("TBR", JSONObject().apply {
                                put("max", it.max ?: 0.0)
                            })
                        }

                        // TIR
                        range.tir?.let {
                            put("TIR", JSONObject().apply {
                                put("min", it.min ?: 0.0)
                                put("max", it.max ?: 0.0)
                            })
                        }

                        // TAR
                        range.tar?.let {
                            put("TAR", JSONObject().apply {
                                // Level 1 carries both bounds, while level 2 below carries only a
                                // lower bound.
                                it.level1?.let { level1 ->
                                    put("LEVEL_1", JSONObject().apply {
                                        put("min", level1.min ?: 0.0)
                                        put("max", level1.max ?: 0.0)
                                    })
                                }
                                it.level2?.let { level2 ->
                                    put("LEVEL_2", JSONObject().apply {
                                        put("min", level2.min ?: 0.0)
                                    })
                                }
                            })
                        }
                    })
                }
            })
        }

        // Missing insulin counts default to the double 0.0, while glucose reading counts default
        // to the integer 0.
        put("monthlyInsulinReadings", JSONArray().apply {
            response.monthlyInsulinReadings?.forEach {
                put(JSONObject().apply {
                    put("date", it.date ?: "")
                    put("count", it.count ?: 0.0)
                })
            }
        })

        response.exerciseDigestSummary?.let { exercise ->
            put("exerciseSummary", JSONObject().apply {
                put("totalDays", exercise.totalDays ?: 0.0)

                // Unlike the summary itself, each of the five activity categories is always
                // written, with zeros when the category is null.
                put("walkRun", JSONObject().apply {
                    put("totalSeconds", exercise.walkRun?.totalSeconds ?: 0.0)
                    put("totalSections", exercise.walkRun?.totalSections ?: 0.0)
                })

                put("workout", JSONObject().apply {
                    put("totalSeconds", exercise.workout?.totalSeconds ?: 0.0)
                    put("totalSections", exercise.workout?.totalSections ?: 0.0)
                })

                put("sports", JSONObject().apply {
                    put("totalSeconds", exercise.sports?.totalSeconds ?: 0.0)
                    put("totalSections", exercise.sports?.totalSections ?: 0.0)
                })

                put("cycling", JSONObject().apply {
                    put("totalSeconds", exercise.cycling?.totalSeconds ?: 0.0)
                    put("totalSections", exercise.cycling?.totalSections ?: 0.0)
                })

                put("others", JSONObject().apply {
                    put("totalSeconds", exercise.others?.totalSeconds ?: 0.0)
                    put("totalSections", exercise.others?.totalSections ?: 0.0)
                })
            })
        }

        // The three counts are sent as they come, each defaulting to 0.0.
        response.medicationDigestSummary?.let { med ->
            put("medicationSummary", JSONObject().apply {
                put("skipped", med.skipped ?: 0.0)
                put("taken", med.taken ?: 0.0)
                put("totalReminders", med.totalReminders ?: 0.0)
            })
        }

        put("monthlyBloodPressureAverage", JSONArray().apply {
            response.monthlyBloodPressureAverage?.forEach {
                put(JSONObject().apply {
                    put("date", it.date ?: "")
                    put("averageSystolic", it.averageSystolic ?: 0.0)
                    put("averageDiastolic", it.averageDiastolic ?: 0.0)
                    put("readingsCount", it.readingsCount ?: 0.0)
                    // A missing unit falls back to "mmHg" rather than an empty string.
                    put("unit", it.unit ?: "mmHg")
                })
            }
        })

        put("weightMonthlyLatestReadings", JSONArray().apply {
            // The output key is spelled weightMonthlyLatestReadings while the property is
            // weighMonthlyLatestReadings; only the key reaches the page.
            response.weighMonthlyLatestReadings?.forEach {
                put(JSONObject().apply {
                    put("date", it.date ?: "")
                    put("weight", it.weight ?: 0.0)
                })
            }
        })

        // Height is sent as a single top-level value, not per month.
        put("height", response.height ?: 0.0)
    }
}

/**
 * Tracks a PDF download of the digest, tagged with the user id, source, screen and the previous
 * month.
 */
fun logDownloadEvent(){
    val data = hashMapOf<String, Any>()
    // user id
    data["user_id"] = AccountSession.uid.toString()
    // source
    data["source"] = "mobile"

    data["screen"] = "Glucose Digest"

    data["download_type"] = "PDF"

    val calendar = Calendar.getInstance()
    // Moves back one month with year rollover, e.g. a date in January becomes December of the
    // previous year.
    calendar.add(Calendar.MONTH, -1)

    data["month"] = formatMonth(calendar.time)

    // A new AnalyticUtil is created on each call.
    AnalyticUtil().trackEvent("glucose_digest_download", data)
}
