/*
 * Injects provider-specific CSS and scripts into the add-payment web view. When a page's content
 * first becomes visible for a ucom session, a bundled stylesheet is base64-encoded and appended to
 * the page head. After each page load, the session's provider id picks a credential by label, and
 * that credential's type selects a bundled script, which is loaded as a javascript: URL before the
 * fragment's tokenizing flag is cleared.
 */
package com.bellavia

import android.util.Base64
import android.webkit.WebView
import android.webkit.WebViewClient
import com.bellavia.ordering.ui.fragment.addpayment.AddPaymentFragment
import com.fullstory.FS
import java.io.ByteArrayInputStream
import java.io.InputStream

class PaymentWebViewClient(
    val fragment: AddPaymentFragment,
    val paymentDetails: PaymentProviderSession
) : WebViewClient() {

    override fun onPageCommitVisible(view: WebView?, url: String?) {
        // Only sessions whose provider id is ucom, ignoring case, get the stylesheet; a null view
        // skips injection but still reaches the super call.
        if (paymentDetails.providerId.equals("ucom", ignoreCase = true) && view != null) {
            val css = AssetReader.readAsset(fragment.requireContext(), "raw", "ucom.css")
            val encodedCss = try {
                val stream: InputStream = ByteArrayInputStream(css.toByteArray())
                // available() on a ByteArrayInputStream is the full remaining length, so the
                // single read fills the buffer; any exception leaves the encoded CSS empty.
                val buffer = ByteArray(stream.available())
                stream.read(buffer)
                stream.close()
                Base64.encodeToString(buffer, Base64.NO_WRAP)
            } catch (e: Exception) {
                ""
            }
            // The CSS travels as base64 and is decoded in the page by atob, so quotes or newlines
            // in the stylesheet cannot break the script literal.
            val javascript = """
            javascript:(function() {
                    var parent = document.getElementsByTagName('head').item(0);
                    var style = document.createElement('style');
                    style.type = 'text/css';
                    style.innerHTML = window.atob('$encodedCss');
                    parent.appendChild(style)
                    })()
            """
            FS.trackWebView(view)
            view.loadUrl(javascript)
        }
        super.onPageCommitVisible(view, url)
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        // The provider script is appended after this prefix; the Payeezy script is then formatted
        // with the client token followed by the payment token.
        val javaScript = StringBuilder("javascript:")
        // Inject payment provider specific values
        val provider =
            fragment.paymentViewModel().chasePaymentCredentials
                .find { paymentProvider -> paymentProvider.label.equals(paymentDetails.providerId, ignoreCase = true) }
        // Nothing is injected when the fragment has no context or no credential label matches the
        // provider id, and provider types not listed return early.
        fragment.context?.let { _ ->
            provider?.let { paymentProvider ->
                val javascriptFunction = when (paymentProvider) {
                    is Payeezy -> javaScript.append(
                        AssetReader.readAsset(
                            fragment.requireContext(),
                            "paymentProvidersJS",
                            "payeezy.js"
                        )
                    )
                        .toString().format(paymentDetails.clientToken, paymentDetails.paymentToken)
                    is UcomPayment -> javaScript.append(
                        AssetReader.readAsset(
                            fragment.requireContext(),
                            "paymentProvidersJS",
                            "ucom.js"
                        )
                    )
                        .toString().format()
                    is CanadianMarket -> javaScript.append(
                        AssetReader.readAsset(
                            fragment.requireContext(),
                            "paymentProvidersJS",
                            "chase.js"
                        )
                    )
                        .toString()
                    else -> return@let
                }
                val webView = fragment.binding!!.webView
                FS.trackWebView(webView)
                webView.loadUrl(javascriptFunction)
                // Tokenizing ends only after the provider script has been loaded into the web
                // view.
                fragment.viewModel.stateHolder.update {
                    it.copy(isTokenizing = false)
                }
            }
        }
    }
}
