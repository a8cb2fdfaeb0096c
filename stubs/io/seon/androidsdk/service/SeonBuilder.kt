// Stand-in for the SEON device-fingerprint SDK (io.seon.androidsdk:androidsdk), which no registry
// here serves. The SDK's encryption key and SEON's Fraud API can't be had: the fingerprint is the
// Base64 of the collected device facts (session id, platform, device, OS, locale, time zone) as
// JSON, unencrypted, made on a background thread and handed to the callback. Nothing is sent.
package io.seon.androidsdk.service

import android.content.Context
import android.os.Build
import android.util.Base64
import io.seon.androidsdk.exception.SeonException
import java.util.Locale
import java.util.TimeZone
import org.json.JSONObject

class SeonBuilder {
    private var context: Context? = null
    private var sessionId: String? = null

    fun withContext(context: Context): SeonBuilder = apply { this.context = context }

    fun withSessionId(sessionId: String): SeonBuilder = apply { this.sessionId = sessionId }

    fun build(): Seon = SeonImpl(context, sessionId)

    private class SeonImpl(private val context: Context?, private val sessionId: String?) : Seon {
        override fun getFingerprintBase64(callback: SeonCallback) {
            if (context == null) throw SeonException("Context is missing")
            if (sessionId.isNullOrEmpty()) throw SeonException("Session id is missing")
            Thread {
                val facts = JSONObject()
                    .put("session_id", sessionId)
                    .put("platform", "Android")
                    .put("package", context.packageName)
                    .put("device_manufacturer", Build.MANUFACTURER)
                    .put("device_model", Build.MODEL)
                    .put("os_version", Build.VERSION.RELEASE)
                    .put("sdk_int", Build.VERSION.SDK_INT)
                    .put("region_language", Locale.getDefault().toLanguageTag())
                    .put("timezone_identifier", TimeZone.getDefault().id)
                callback.onComplete(Base64.encodeToString(facts.toString().toByteArray(), Base64.NO_WRAP))
            }.start()
        }
    }
}
