/*
 * Suspend lambda that applies one value to an AddPaymentFragment, with kind choosing the action: 0
 * toggles loading, 1 sets up the payment web view for a PaymentProviderSession, and any other kind
 * shows a string resource whose id is the value. Each call to invoke builds a fresh instance
 * through create, stores the incoming value on it and runs invokeSuspend once. invokeSuspend never
 * suspends and returns Unit. For kind 1 the order matters: the web view client and the JavaScript
 * bridge are attached before the provider form URL is loaded.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package com.bellavia

import android.net.Uri
import com.bellavia.core.logevent.LogEvent
import com.bellavia.ordering.ui.fragment.addpayment.AddPaymentFragment
import com.fullstory.FS
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

class AddPaymentLambda(
    completion: Continuation<Any?>?,
    val fragment: AddPaymentFragment,
    val kind: Int,
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {

    /**
     * Value for this run, set by create before invokeSuspend reads it and cast there according to
     * kind.
     */
    var value: Any? = null

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        @Suppress("UNCHECKED_CAST")
        val lambda =
            AddPaymentLambda(
                completion as Continuation<Any?>,
                fragment,
                kind,
            )
        lambda.value = value
        return lambda
    }

    override fun invoke(value: Any?, completion: Any?): Any? {
        // Runs synchronously in a new instance, so separate calls never share value; the Unit
        // passed as result is ignored by invokeSuspend.
        return (create(value, completion as Continuation<*>) as AddPaymentLambda).invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        // value must match the kind: Boolean for 0, PaymentProviderSession or null for 1, and a
        // Number holding a string resource id otherwise; a mismatch throws ClassCastException.
        when (kind) {
            0 -> fragment.setLoading(value as Boolean)
            1 -> {
                // A null session skips all web view work and leaves the current page as it is.
                val paymentProviderSession = value as PaymentProviderSession?
                if (paymentProviderSession != null) {
                    // providerId is compared with each configured credential's label, ignoring
                    // case; the first matching entry decides both the bridge and the URL.
                    val text = paymentProviderSession.providerId
                    // Installs PaymentWebViewClient through FS; binding!! throws if the fragment's
                    // view binding is null.
                    FS.setWebViewClient(
                        fragment.binding!!.webView,
                        PaymentWebViewClient(
                            fragment,
                            paymentProviderSession,
                        ),
                    )
                    // The bridge object differs per provider type but is exposed to page scripts
                    // under the name Android in each case; a provider of none of the three types
                    // is only logged.
                    val providers = fragment.paymentViewModel().chasePaymentCredentials
                    when (
                        val provider = providers.firstOrNull {
                            it.label.equals(
                                text,
                                ignoreCase = true,
                            )
                        }
                    ) {
                        is Payeezy -> fragment.binding!!.webView.addJavascriptInterface(
                            fragment.webChromeClient,
                            "Android",
                        )
                        is UcomPayment -> fragment.binding!!.webView.addJavascriptInterface(
                            fragment.webViewClient,
                            "Android",
                        )
                        is CanadianMarket -> fragment.binding!!.webView.addJavascriptInterface(
                            fragment.javaScriptBridge,
                            "Android",
                        )
                        else -> LogEvent.e(message = "Provider not found $provider")
                    }
                    val selectedProvider = fragment.paymentViewModel().chasePaymentCredentials.firstOrNull {
                        it.label.equals(
                            text,
                            ignoreCase = true,
                        )
                    }

                    // Builds the page to load: Payeezy uses its form as is, UcomPayment adds
                    // session keys and an add-card flag, and CanadianMarket adds the session uId
                    // and a fixed English locale.
                    val newUrl = when (selectedProvider) {
                        is Payeezy -> {
                            selectedProvider.form
                        }
                        is UcomPayment -> {
                            val ucomProvider = paymentProviderSession.uComSession
                            // isAddCard is the negation of isOneTimePayment, so a one-time payment
                            // sends false. redirectUrl and pageUrl are appended as raw text after
                            // build, unlike the parameters before them, and a null uComSession or
                            // missing page link puts the text null into them.
                            Uri.parse(selectedProvider.form)
                                .buildUpon()
                                .appendQueryParameter("apiKey", ucomProvider?.apiKey)
                                .appendQueryParameter("accessToken", ucomProvider?.tokenId)
                                .appendQueryParameter(
                                    "encryptionKey",
                                    ucomProvider?.encryptionKey,
                                )
                                .appendQueryParameter(
                                    "isAddCard",
                                    (!fragment.args.isOneTimePayment).toString(),
                                )
                                .build()
                                .toString() +
                                "&redirectUrl=${ucomProvider?.redirectUrl}" +
                                "&pageUrl=${ucomProvider?.pageLinks?.links?.firstOrNull()?.url}"
                        }
                        is CanadianMarket -> {
                            Uri
                                .parse(selectedProvider.form)
                                .buildUpon()
                                .appendQueryParameter("uid", paymentProviderSession.uId)
                                .appendQueryParameter(
                                    "lang",
                                    "en_US",
                                )
                                .build().toString()
                        }
                        else -> ""
                    }

                    val webView = fragment.binding!!.webView
                    // The web view is registered with FS before the load starts.
                    FS.trackWebView(webView)
                    webView.loadUrl(newUrl ?: "")
                }
            }
            else -> fragment.showMessage(fragment.getString((value as Number).toInt()))
        }
        // Returning Unit marks the lambda as finished without suspending.
        return Unit
    }
}
