/*
 * Runs on an executor to build, encrypt and deliver a fingerprint string through the callback's
 * continuation, then shuts that executor down. After calling f on a, it serializes a.c_2 to JSON,
 * encrypts the bytes with a fresh 16-byte random nonce, and resumes with a semicolon-joined
 * result; a FingerprintException resumes it with that failure instead.
 */
package io.seon.androidsdk.service

import android.util.Base64
import com.bellavia.ByteUtils
import com.bellavia.FingerprintCallback
import com.bellavia.FingerprintException
import com.bellavia.core.logevent.LogEvent
import java.security.SecureRandom
import java.util.concurrent.ExecutorService
import java.util.concurrent.TimeUnit
import org.json.JSONException
import com.bellavia.LogDestination

class n internal constructor(
    @JvmField val a: o,
	@JvmField val b: FingerprintCallback,
	@JvmField val c: String,
	@JvmField val d: ExecutorService
) : Runnable {
	public override fun run() {
		val localContinuation = b
		val localSourceId = c
		val localExecutor = d
		var fingerprintJson: String? = null
		var fingerprint: ByteArray
		val encrypted: ByteArray
		val fpString: String
		val fpWithKey: String
		val local = a
        val log = o.j_2
		try {
			local.f()
			try {
				fingerprintJson = local.c_2?.toString(0)
			} catch (e: JSONException) {
				log.logThrowable(e, 6)
			}
			// A null c_2 and a JSONException both leave fingerprintJson null, so either case ends
			// as a failure result.
			if (fingerprintJson == null) {
				throw FingerprintException("Fingerprint could not be generated")
			}
			val nonce = ByteArray(16)
			java.security.SecureRandom().nextBytes(nonce)
			// Flag 2 is Base64.NO_WRAP, so the IV text holds no line breaks inside the joined
			// result.
			val msgIV = android.util.Base64.encodeToString(nonce, 2)
			fingerprint = ByteUtils.toBytes(fingerprintJson)
			val cipher = local.a.c as m
			encrypted = cipher.b.encrypt(cipher.a, fingerprint, fingerprint.size, nonce, 1)
			fpString = String(android.util.Base64.encode(encrypted, 2))
			// Fields in order: platform tag, c, IV, ciphertext.
			fpWithKey = "Android;" + localSourceId + ";" + msgIV + ";" + fpString
            LogEvent.d(message = "SEON Fingerprint success: $fpWithKey", logDestination = LogDestination.CONSOLE)
            localContinuation.continuation.resumeWith(Result.success(fpWithKey))
			// On success the executor is shut down after the result is delivered; on any failure it
			// is shut down in the finally block.
			localExecutor.shutdown()
			try {
				// Waits up to 3 seconds, then forces shutdownNow and waits 3 more before only
				// logging.
				val await = localExecutor.awaitTermination(3, TimeUnit.SECONDS)
				if (!await) {
					localExecutor.shutdownNow()
					val stillAwait = localExecutor.awaitTermination(3, TimeUnit.SECONDS)
					if (!stillAwait) {
						log.logMessage(5, "Pool didn't terminate")
					}
				}
			} catch (ie: InterruptedException) {
				localExecutor.shutdownNow()
				Thread.currentThread().interrupt()
			}
		} catch (se: FingerprintException) {
			log.logThrowable(se, 3)
			localContinuation.continuation.resumeWith(Result.failure(se))
		} finally {
			localExecutor.shutdown()
		}
	}
}
