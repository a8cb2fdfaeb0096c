package com.bellavia

import com.bellavia.core.logevent.LogEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Handles the app's notification events (their data as key/value pairs) on its own [scope]; the
 * Application starts the handling once at launch.
 */
class NotificationEventHandlerImpl {
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    val events = MutableSharedFlow<Map<String, String>>()

    // Runs until the scope is cancelled; each event is handled in arrival order.
    suspend fun handleEvents() {
        events.collect { event -> LogEvent.i(message = "Notification event: $event") }
    }
}
