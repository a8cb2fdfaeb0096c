/*
 * Sealed web view log events; page events use their url as the id, console messages use their
 * message text.
 */
package com.bellavia.core.logevent.event

import com.bellavia.core.logevent.LogEventIdType

sealed class WebViewEvent(
    override val id: String
) : LogEventIdType {
    data class PageStarted(val url: String) : WebViewEvent(url)
    data class PageFinished(val url: String) : WebViewEvent(url)
    data class ConsoleMessage(val message: String) : WebViewEvent(message)
}
