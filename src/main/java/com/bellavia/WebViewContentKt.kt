package com.bellavia

import android.webkit.WebView
import android.widget.FrameLayout
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier

@JvmField
val webViewContentFlags: Int = 0

private val stateSaver = Savers.create(
    SaveAdapter(SaveLambda(2, 19), 28),
    RestoreAdapter(RestoreLambda(1, 27), 22),
)

/**
 * Hosts a web view for the given state.
 *
 * @param state The state-holder for the web view.
 * @param layoutParams The layout params handed to the factory of the web view.
 * @param enabled Whether the handler registered for the web view is active.
 * @param loadingState The loading state of the web view.
 * @param onAction Handed to the factory of the web view.
 * @param onDismiss Called when the web view is released.
 * @param callbacks The callbacks to be called by the web view.
 * @param chromeClient The Web Chrome Client to be used by the web view.
 */
@Composable
fun WebViewContent(
    state: WebContentState,
    layoutParams: FrameLayout.LayoutParams,
    enabled: Boolean,
    loadingState: LoadingState,
    onAction: (WebView) -> Unit,
    onDismiss: (WebView) -> Unit,
    callbacks: WebViewCallbacks,
    chromeClient: WebViewChromeClient,
) {
    // The web view may be null on early compositions, before the factory has built one.
    val webView = state.webView.value

    // Registered on every composition, even with no web view; active only while enabled and the
    // loading state reports ready.
    ConditionalHandlers.register(
        enabled && loadingState.isReady.value,
        WebViewAction(webView, 27),
    )

    // Both effects need the real view, so none is launched until the web view exists.
    webView?.let { nonNullWebView ->
        Effects.launch(nonNullWebView, loadingState, LoadingStateEffect(loadingState, nonNullWebView, null, 0))

        Effects.launch(nonNullWebView, state, WebViewStateEffect(27, state, nonNullWebView, null))
    }

    // Reassigned on each composition so the callbacks and chrome client always see the current
    // state holders before hosting.
    callbacks.state = state
    callbacks.loadingState = loadingState

    chromeClient.state = state

    ViewInterop.host(
        factory = WebViewFactory(onAction, layoutParams, state, chromeClient, callbacks, 2),
        modifier = Modifier,
        onRelease = { onDismiss(it) },
    )
}

/**
 * Displays a web view inside a constrained container.
 *
 * @param state State for the WebView.
 * @param modifier Modifier to apply to this layout node.
 * @param enabled Whether the handler registered for the web view is active.
 * @param loadingState The loading state of the web view.
 * @param onAction Handed to the factory of the web view.
 * @param onDismiss Called when the web view is released.
 * @param callbacks The callbacks to be called by the web view.
 * @param chromeClient The Web Chrome Client to be used by the web view.
 */
@Composable
fun WebViewContentWithState(
    state: WebContentState,
    modifier: Modifier,
    enabled: Boolean = true,
    loadingState: LoadingState = run {
        // Remembered against the coroutine scope, so the default loading state survives
        // recomposition and is rebuilt only with a new scope.
        val coroutineScope = rememberCoroutineScope()
        remember(coroutineScope) { LoadingState(coroutineScope) }
    },
    onAction: (WebView) -> Unit,
    onDismiss: (WebView) -> Unit = {},
    callbacks: WebViewCallbacks,
    chromeClient: WebViewChromeClient,
) {
    ConstraintBoxes.layout(modifier) {
        WebViewContent(
            state = state,
            layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT,
            ),
            enabled = enabled,
            loadingState = loadingState,
            onAction = onAction,
            onDismiss = onDismiss,
            callbacks = callbacks,
            chromeClient = chromeClient,
        )
    }
}
