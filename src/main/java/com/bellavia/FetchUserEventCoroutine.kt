/*
 * Checks consent for one user id and logs the outcome as a debug event. When consent exists the
 * event is marked successful and logged. Otherwise requestConsentIfMissing runs and nothing is
 * logged. Only NoSuchElementException is caught and logged as a failure; any other exception
 * reaches the caller.
 */
package com.bellavia

import com.bellavia.core.logevent.LogEvent
import com.bellavia.core.logevent.event.AsyncEvent
import java.util.NoSuchElementException
import com.bellavia.LogLevel2

class FetchUserEventCoroutine(
    private val userId: String,
    private val repository: ConsentManager,
) {
    suspend operator fun invoke() {
        val logEvent =
            LogEvent(
                "Ketch",
                LogLevel2.DEBUG,
                AsyncEvent.Run("Fetch user for id: $userId"),
            )
        try {
            if (repository.hasConsentFor(userId)) {
                logEvent.success()
                logEvent.log()
            } else {
                repository.requestConsentIfMissing(userId)
            }
        } catch (throwable: NoSuchElementException) {
            logEvent.failure(throwable)
            logEvent.log()
        }
    }
}
