/*
 * Receives callbacks from JavaScript running in the Ketch WebView. Each method is exposed through
 * @JavascriptInterface and is called on a WebView background thread, not the main thread. Most
 * methods only log their argument under the tag "Ketch". consent parses its JSON into Consent with
 * Gson and hands it to the web view. hideExperience passes its reason on to the web view. Both
 * post their web view calls to the main looper, so those calls run later on the UI thread.
 */
package com.bellavia

import android.os.Handler
import android.os.Looper
import android.webkit.JavascriptInterface
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException

import com.bellavia.core.logevent.LogEvent
import com.bellavia.ordering.ui.activity.ketch.Consent
import com.bellavia.ordering.ui.activity.ketch.KetchWebView

/**
 * This JS bridge allows Ketch JS webview to communicate and dispatch various
 * updates from underlying layer when such updates are made
 */
class KetchJsBridge(val webView: KetchWebView) {

    /**
     * Like the other log-only callbacks here, a null argument is logged as the text "null".
     */
    @JavascriptInterface
    fun environment(environment: String?) {
        LogEvent.d("Ketch", "environment: $environment")
    }

    @JavascriptInterface
    fun jurisdiction(jurisdiction: String?) {
        LogEvent.d("Ketch", "jurisdiction: $jurisdiction")
    }

    @JavascriptInterface
    fun regionInfo(regionInfo: String?) {
        LogEvent.d("Ketch", "regionInfo: $regionInfo")
    }

    @JavascriptInterface
    fun identities(identitiesJson: String?) {
        LogEvent.d("Ketch", "identities: $identitiesJson")
    }

    @JavascriptInterface
    fun consent(consentJson: String?) {
        // Only JsonSyntaxException is caught, so any other exception thrown by the parse escapes
        // to the JavaScript caller.
        try {
            val consent = Gson().fromJson(consentJson, Consent::class.java) as Consent
            // The parsed consent is captured in the posted block, and onConsentUpdate runs later
            // on the main thread, not inside this call.
            Handler(Looper.getMainLooper()).post {
                webView.onConsentUpdate(consent)
            }
            LogEvent.d("Ketch", "consent: $consent")
        } catch (exception: JsonSyntaxException) {
            LogEvent.e("Ketch", exception)
        }
    }

    @JavascriptInterface
    fun showConsentExperience(showReason: String?) {
        LogEvent.d("Ketch", "showConsentExperience: $showReason")
    }

    @JavascriptInterface
    fun showPreferenceExperience(showReason: String?) {
        LogEvent.d("Ketch", "showPreferenceExperience: $showReason")
    }

    @JavascriptInterface
    fun hideExperience(hideReason: String?) {
        LogEvent.d("Ketch", "hideExperience: $hideReason")
        // The reason, which may be null, is passed unchanged to onHide on the main thread after
        // this method returns.
        Handler(Looper.getMainLooper()).post {
            webView.onHide(hideReason)
        }
    }

    @JavascriptInterface
    fun hideExperienceReasonUpdated(updatedReason: String?) {
        LogEvent.d("Ketch", "hideExperience reason: $updatedReason")
    }

    @JavascriptInterface
    fun willShowExperience(willShowReason: String?) {
        LogEvent.d("Ketch", "willShowExperience: $willShowReason")
    }
}
