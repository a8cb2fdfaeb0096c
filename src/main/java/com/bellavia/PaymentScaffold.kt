package com.bellavia

import android.annotation.SuppressLint
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.bellavia.ordering.R
import com.google.accompanist.web.AccompanistWebChromeClient
import com.google.accompanist.web.AccompanistWebViewClient
import com.google.accompanist.web.WebView
import com.google.accompanist.web.WebViewState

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
 * The hosted payment page: accompanist's web view loading the state's URL with the given clients, the
 * loading state's indicator over it, and the generic error dialog while [isErrorDialogVisible].
 */
@SuppressLint("SetJavaScriptEnabled")
@Composable
fun PaymentScaffold(
    state: WebViewState,
    loadingState: PaymentLoadingState,
    isErrorDialogVisible: Boolean,
    hideErrorDialogCallback: () -> Unit,
    navigatorClient: AccompanistWebViewClient,
    navigatorCallbacks: AccompanistWebChromeClient,
) {
    Box(modifier = Modifier.fillMaxSize()) {
        WebView(
            state = state,
            modifier = Modifier.fillMaxSize(),
            onCreated = { webView ->
                webView.settings.javaScriptEnabled = true
                webView.settings.domStorageEnabled = true
            },
            client = navigatorClient,
            chromeClient = navigatorCallbacks,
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
