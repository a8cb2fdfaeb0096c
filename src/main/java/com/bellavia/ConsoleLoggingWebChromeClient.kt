/*
 * Forwards every JavaScript console message from a WebView to LogEvent as a debug entry for the
 * "Ketch" component, sent only to the console destination.
 */
package com.bellavia

import android.webkit.ConsoleMessage
import android.webkit.WebChromeClient

import com.bellavia.core.logevent.LogEvent
import com.bellavia.core.logevent.event.WebViewEvent

internal class ConsoleLoggingWebChromeClient : WebChromeClient() {
    override fun onConsoleMessage(consoleMessage: ConsoleMessage): Boolean {
        LogEvent.d(
            component = "Ketch",
            eventType = WebViewEvent.ConsoleMessage(consoleMessage.message()),
            logDestination = LogDestination.CONSOLE
        )
        // Returning true tells WebChromeClient that the message was handled, so it skips its
        // default console output.
        return true
    }
}
