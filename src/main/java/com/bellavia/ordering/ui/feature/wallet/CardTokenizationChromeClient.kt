/*
 * Sends a WebView's JavaScript console messages to Timber debug logs, with each message's source
 * line number. Returns true on every call, even for a null message, marking it handled.
 */
package com.bellavia.ordering.ui.feature.wallet

import android.webkit.ConsoleMessage
import android.webkit.WebChromeClient

import timber.log.Timber

class CardTokenizationChromeClient : WebChromeClient() {
    override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
        consoleMessage?.let {
            Timber.d(
                    "Card tokenization WebView console - line " + consoleMessage.lineNumber() + " : "
                            + consoleMessage.message()
            )
        }
        return true
    }
}
