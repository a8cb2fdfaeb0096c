/*
 * startupJobCase returns the result of running AppStateLambda, startupBooleanCase discards its
 * lambda's result and returns true, and startupResumeCase reports whether resumeState is positive.
 */
package com.bellavia

import com.urbanairship.Airship
import kotlinx.coroutines.withContext

suspend fun startupJobCase(): Any? =
    withContext(Airship.d, AppStateLambda(2, 2, null))

suspend fun startupBooleanCase(): Any? {
    withContext(Airship.b, BooleanSuspendLambda(2, 1, null))
    return true
}

suspend fun startupResumeCase(resumeState: Int): Boolean = resumeState > 0
