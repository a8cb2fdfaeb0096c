package com.bellavia

import android.graphics.Bitmap
import android.webkit.WebView
import com.google.accompanist.web.AccompanistWebViewClient

import androidx.lifecycle.viewModelScope

import com.bellavia.core.logevent.LogEvent
import com.bellavia.core.logevent.event.WebViewEvent
import com.bellavia.ordering.ui.fragment.chasepayment.ChasePaymentFragment

import kotlinx.coroutines.launch

/**
 * [AccompanistWebViewClient] subclass that forwards WebView navigation events to the
 * Chase payment fragment's view model.
 *
 * Page start and finish are logged as [WebViewEvent]s with a [LogDestination.CONSOLE]
 * destination and dispatched to [ChasePaymentViewModel] as loading state changes. When a
 * finished URL contains "CallbackUK", verification is started in the view model's scope.
 *
 * @property fragment the [ChasePaymentFragment] hosting the WebView (for view
 * model access)
 * @see ChasePaymentFragment
 */
class ChasePaymentWebViewClient(
    private val fragment: ChasePaymentFragment,
) : AccompanistWebViewClient() {

    /**
     * Clears the loading state and, for the "CallbackUK" redirect, starts verification.
     *
     * Logs a [WebViewEvent.PageFinished] event with the URL (empty when `null`).
     *
     * @param view the WebView that finished loading
     * @param url the URL that finished loading
     */
    override fun onPageFinished(
        view: WebView,
        url: String?,
    ) {
        // The base handling runs first so the log and loading state follow it.
        super.onPageFinished(view, url)
        LogEvent.d(eventType = WebViewEvent.PageFinished(url.orEmpty()), logDestination = LogDestination.CONSOLE)
        // Loading is cleared on every finished page, including the callback page, before
        // verification starts.
        fragment.viewModel.actions.update(WebViewLoadingAction(false, 4))
        // The match is case-sensitive and a null URL never matches, so only a finished load whose
        // URL holds "CallbackUK" triggers verification.
        if (url?.contains("CallbackUK", ignoreCase = false) == true) {
            // Verification runs in the view model's scope, so it is cancelled with the view model
            // rather than tied to the WebView or fragment.
            fragment.viewModel.let { vm ->
                vm.viewModelScope.launch {
                    vm.addPaymentToken()
                }
            }
        }
    }

    /**
     * Marks the WebView as loading when a page navigation begins.
     *
     * Logs a [WebViewEvent.PageStarted] event with the URL (empty when `null`).
     *
     * @param view the WebView that started loading
     * @param url the URL being loaded, or `null`
     * @param favicon the URL's favicon, or `null` if not yet available
     */
    override fun onPageStarted(
        view: WebView,
        url: String?,
        favicon: Bitmap?,
    ) {
        super.onPageStarted(view, url, favicon)
        LogEvent.d(eventType = WebViewEvent.PageStarted(url.orEmpty()), logDestination = LogDestination.CONSOLE)
        // Each page start sets loading to true; the matching finish sets it back to false.
        fragment.viewModel.actions.update(WebViewLoadingAction(true, 4))
    }

}
