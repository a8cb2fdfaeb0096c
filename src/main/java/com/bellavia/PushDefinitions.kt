package com.bellavia

import com.bellavia.ordering.notifications.ChipotleFirebaseMessagingService
import com.google.android.gms.common.internal.Preconditions
import com.google.firebase.FirebaseApp
import com.google.firebase.messaging.FirebaseMessaging
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope as InjectionScope

/**
 * The definitions of the push module (AuthModuleBody): the messaging service, the background
 * dispatcher and the deferred push token. ModuleDefinition cases 5 to 7
 * call it.
 */
class PushDefinitions(private val index: Int) : Function2<Any?, Any?, Any?> {

    override fun invoke(first: Any?, second: Any?): Any? {
        return when (this.index) {
            5 -> {
                first as InjectionScope
                second as ParametersHolder
                ChipotleFirebaseMessagingService()
            }
            6 -> {
                first as InjectionScope
                second as ParametersHolder
                Dispatchers.IO
            }
            7 -> {
                first as InjectionScope
                second as ParametersHolder
                // The coroutine starts on creation, in a fresh scope on the background dispatcher,
                // and the Deferred itself is what gets provided.
                // The block is the push startup's fourth case, the Firebase messaging token
                // (AirshipStartupLambda.kt).
                CoroutineScope(Dispatchers.IO).async { startupFirebaseTokenCase() }
            }
            else -> throw IllegalArgumentException("No push definition $index")
        }
    }
}

// The push startup's token case (PushDefinitions 7 awaits it):
// the Firebase messaging token.
// Resumes only when the task succeeds; no failure listener is registered.
suspend fun startupFirebaseTokenCase(): String? = suspendCoroutine { continuation ->
    val app = FirebaseApp.getInstance()
    // Passing true means this check never throws.
    Preconditions.checkArgument(true, "Null is not a valid value of FirebaseApp.")
    val task = (app.get(FirebaseMessaging::class.java) as FirebaseMessaging).token
    // The continuation is resumed only through the success listener, so a failed task leaves the
    // caller suspended.
    task.addOnSuccessListener { token -> continuation.resume(token) }
}
