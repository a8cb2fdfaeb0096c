/*
 * Gets a device fingerprint from the SEON SDK through a suspending call. Each request builds a new
 * client from the application context and a random UUID session id, then turns the SDK's
 * fingerprint callback into a coroutine resume.
 */
package com.bellavia

import android.app.Application
import com.bellavia.core.logevent.LogEvent
import com.fullstory.FS
import io.seon.androidsdk.exception.SeonException
import io.seon.androidsdk.service.SeonBuilder
import java.util.UUID
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class SeonInitializer(val application: Application) {
    suspend fun getFingerprint(): String? {
        // A new random session id is made on every call, so each request uses its own session.
        val sessionId = UUID.randomUUID().toString()
        if (sessionId.isEmpty()) {
            FS.log_e("SEON", "Seon object should be configured first with a context and a session_id!")
        }

        val seon = SeonBuilder().withContext(application).withSessionId(sessionId).build()

        // Suspends until the SDK's callback resumes; a SeonException during the request resumes with
        // null instead of failing.
        return suspendCoroutine<String?> { continuation ->
            try {
                seon.getFingerprintBase64 { fingerprint -> continuation.resume(fingerprint) }
            } catch (e: SeonException) {
                // Only SeonException is caught here; any other exception thrown by the request
                // propagates out of getFingerprint.
                LogEvent.e(failure = e)
                continuation.resume(null)
            }
        }
    }
}
