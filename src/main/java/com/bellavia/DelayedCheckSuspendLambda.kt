/*
 * Runs a suspending check no sooner than five seconds after the repository's last recorded check,
 * waits 200 ms more, and then stamps the finish time.
 */
package com.bellavia

import java.util.concurrent.TimeUnit
import kotlinx.coroutines.delay

suspend fun DelayedCheck(repository: ContactsRepository, function: suspend () -> Boolean): Boolean {
    // Holds the wait still left, in ms: a check 2 s ago leaves 5000 - 2000 = 3000, while one 6 s
    // ago gives a negative value and no wait.
    val timeSinceLastCheck = repository.lastCheckTime + TimeUnit.SECONDS.toMillis(5) - System.currentTimeMillis()
    if (timeSinceLastCheck > 0) {
        delay(timeSinceLastCheck)
    }
    delay(200)
    val result = function()
    repository.lastCheckTime = System.currentTimeMillis()
    return result
}
