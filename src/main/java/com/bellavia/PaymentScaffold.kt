package com.bellavia

import android.annotation.SuppressLint
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.viewinterop.AndroidView
import com.bellavia.ordering.R

/** The hosted payment page to show: the URL the web view loads. */
@Immutable
data class PaymentPageState(val url: String)

/** Remembers the page state for [url]; a new URL gives a new state. */
@Composable
fun rememberPaymentPageState(url: String): PaymentPageState = remember(url) { PaymentPageState(url) }

/** What the payment page draws over its web view while the page loads. */
interface PaymentLoadingState {
    @Composable
    fun Indicator()
}

/** Draws nothing: the screen's view model shows the loading itself. */
object NoOpLoadingState : PaymentLoadingState {
    @Composable
    override fun Indicator() {}
}

/**
 * The hosted payment page: a web view loading the state's URL with the given clients, the
 * loading state's indicator over it, and the generic error dialog while [isErrorDialogVisible].
 */
@SuppressLint("SetJavaScriptEnabled")
@Composable
fun PaymentScaffold(
    state: PaymentPageState,
    loadingState: PaymentLoadingState,
    isErrorDialogVisible: Boolean,
    hideErrorDialogCallback: () -> Unit,
    navigatorClient: WebViewClient,
    navigatorCallbacks: WebChromeClient,
) {
    Box(modifier = Modifier.fillMaxSize()) {
        AndroidView(
            factory = { context ->
                WebView(context).apply {
                    settings.javaScriptEnabled = true
                    settings.domStorageEnabled = true
                    webViewClient = navigatorClient
                    webChromeClient = navigatorCallbacks
                }
            },
            modifier = Modifier.fillMaxSize(),
            update = { webView ->
                // Loaded once per URL, so a recomposition does not reload the page.
                if (state.url.isNotEmpty() && webView.tag != state.url) {
                    webView.tag = state.url
                    webView.loadUrl(state.url)
                }
            },
        )
        loadingState.Indicator()
    }
    if (isErrorDialogVisible) {
        AlertDialog(
            onDismissRequest = hideErrorDialogCallback,
            title = { Text(stringResource(R.string.error_generic_title)) },
            text = { Text(stringResource(R.string.error_generic_message)) },
            confirmButton = {
                TextButton(onClick = hideErrorDialogCallback) { Text(stringResource(R.string.okay)) }
            },
        )
    }
}
