package com.bellavia

import com.bellavia.ordering.notifications.ChipotleFirebaseMessagingService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import org.koin.core.parameter.ParametersHolder as InjectionParameters
import org.koin.core.scope.Scope as InjectionScope

/**
 * The definitions of the push module (AuthModuleBody): the messaging service, the background
 * dispatcher and the deferred push token. Moved out of ModuleDefinition cases 5 to 7, which call
 * it.
 */
class PushDefinitions(private val index: Int) : Function2<Any?, Any?, Any?> {

    override fun invoke(first: Any?, second: Any?): Any? {
        return when (this.index) {
            5 -> {
                first as InjectionScope
                second as InjectionParameters
                ChipotleFirebaseMessagingService()
            }
            6 -> {
                first as InjectionScope
                second as InjectionParameters
                Dispatchers.IO
            }
            7 -> {
                first as InjectionScope
                second as InjectionParameters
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
