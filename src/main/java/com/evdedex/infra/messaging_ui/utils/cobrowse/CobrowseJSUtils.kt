/*
 * Builds small JavaScript statements that find the first element with a given CSS class and then
 * hide or show it, click it or read its title, and runs them in the WebView. Statements are made
 * by chaining string helpers, such as requestCssClass, then firstElement, then requestClick. They
 * run either through loadUrl with a javascript: prefix, which returns nothing, or through
 * evaluateJavascript when a result is needed.
 */
package com.evdedex.infra.messaging_ui.utils.cobrowse

import android.webkit.ValueCallback
import android.webkit.WebView
import com.fullstory.FS

internal fun WebView.changeConsumerViewsVisibility(isVisible: Boolean) {
    // With two space-separated names, only elements that carry both classes match.
    val requestForCobrowseContainer = "cobrowse-button-container cobrowse-button-container-consumer".requestCssClass()
    var statement = requestForCobrowseContainer.firstElement()
        .changeVisibility(isVisible)
    executeJSPrompt(statement)

    statement = "cobrowse-local-video cobrowse-local-video-consumer".requestCssClass()
        .firstElement()
        .changeVisibility(isVisible)
    executeJSPrompt(statement)
}

private fun String.changeVisibility(isVisible: Boolean): String {
    // Opacity keeps the element in the layout and only makes it transparent;
    // "x".changeVisibility(false) gives "x.style.opacity=0.0".
    val visibility = if (isVisible) 1.0 else 0.0
    return "${this}.style.opacity=${visibility}"
}

private fun WebView.executeJSPrompt(javascript: String) {
    val preparedJavascript = "javascript:${javascript}"
    FS.trackWebView(this)
    loadUrl(preparedJavascript)
}

private fun String.firstElement() = "${this}[0]"

private fun String.getAttributeValue(attributeName: String) = "$this.getAttribute(\"$attributeName\")"

internal fun WebView.observeMicStateChanges(block: (isMicMuted: Boolean) -> Unit) {
    evaluateJavascript(
        "cobrowse-mute-button".requestCssClass()
            .firstElement()
            .getAttributeValue("title"),
        ValueCallback { block(!it.contains("muted")) }
    )
}

internal fun WebView.performCameraFlipButtonClick() {
    val requestForFlipCameraButton = "cobrowse-flip-camera-button".requestCssClass()
    // Yields document.getElementsByClassName("cobrowse-flip-camera-button")[0].click().
    val statement = requestForFlipCameraButton.firstElement().requestClick()
    executeJSPrompt(statement)
}

internal fun WebView.performMuteVoiceButtonClick() {
    val requestForMuteVoiceButton = "cobrowse-mute-button".requestCssClass()
    val statement = requestForMuteVoiceButton.firstElement().requestClick()
    executeJSPrompt(statement)
}

internal fun WebView.performVideoButtonClick() {
    val requestForMuteVideoButton = "cobrowse-video-button".requestCssClass()
    val statement = requestForMuteVideoButton.firstElement().requestClick()
    executeJSPrompt(statement)
}

private fun String.requestClick() = "${this}.click()"

private fun String.requestCssClass() = "document.getElementsByClassName(\"${this}\")"
