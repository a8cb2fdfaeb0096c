package com.bellavia

import android.app.Application
import com.bellavia.core.logevent.LogEvent
import com.fullstory.FS
import java.util.UUID
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class SeonInitializer(val application: Application) {
    suspend fun initialize(): Any? {
        // A fresh random session id per call, so it is never empty and the log below does not
        // fire.
        val sessionId = UUID.randomUUID().toString()
        val fingerprintValue = ProtocolUtils(24)
        if (sessionId.isEmpty()) {
            FS.log_e("SEON", "Seon object should be configured first with a context and a session_id!")
        }

        val seonConfig = SeonConfig()
        seonConfig.context = application
        seonConfig.sessionId = sessionId
        seonConfig.contextService = io.seon.androidsdk.service.m(application)
        val service = io.seon.androidsdk.service.o(seonConfig)
        seonConfig.service = service
        // ready is cleared while the service applies the fingerprint value and set only after that
        // call returns.
        SeonState.ready = false
        (service.b_2.h as io.seon.androidsdk.service.c).j(fingerprintValue)
        SeonState.ready = true

        // Suspends until SeonCallback resumes; a SeonException during the request resumes with
        // null instead of failing.
        return suspendCoroutine<Any?> { continuation ->
            try {
                seonConfig.requestFingerprint(SeonCallback(continuation))
            } catch (e: SeonException) {
                LogEvent.e(exception = e)
                continuation.resume(null)
            }
        }
    }
}
