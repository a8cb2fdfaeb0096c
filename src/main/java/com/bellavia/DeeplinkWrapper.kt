package com.bellavia

/** Deep-link flags the scan screens raise; startAuthentication asks the app to open sign-in. */
object DeeplinkWrapper {
    val startAuthentication = DeeplinkEvent()

    class DeeplinkEvent {
        @Volatile
        var event: Boolean = false
    }
}
