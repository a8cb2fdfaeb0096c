package com.bellavia

import com.google.android.gms.common.internal.Preconditions
import com.urbanairship.Airship
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.withContext

suspend fun startupJobCase(): Any? =
    withContext(Airship.d, AppStateLambda(2, 2, null))

suspend fun startupBooleanCase(): Any? {
    // The result of the context switch is discarded; the caller always receives true.
    withContext(Airship.b, BooleanSuspendLambda(2, 1, null))
    return true
}

suspend fun startupResumeCase(resumeState: Int): Boolean = resumeState > 0

// Resumes only when the task succeeds; no failure listener is registered.
suspend fun startupFirebaseTokenCase(): String? = suspendCoroutine { continuation ->
    val app = FirebaseAppRegistry.getInstance()
    // Passing true means this check never throws.
    Preconditions.checkArgument(true, "Null is not a valid value of FirebaseApp.")
    val task = (app.get(InstallationsApi::class.java) as FirebaseMessagingClient).getToken()
    // The continuation is resumed only through the success listener, so a failed task leaves the
    // caller suspended.
    val callback = ContinuationCallback2(continuation, 2)
    task.addOnSuccessListener(ReportFragmentCallback(callback))
}
