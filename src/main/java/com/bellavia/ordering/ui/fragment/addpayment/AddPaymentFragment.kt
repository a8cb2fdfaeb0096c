/*
 * Sets up a web view for a payment provider's card form, with JavaScript turned on and its cache
 * cleared each time the view is created. Three coroutines on the view lifecycle scope collect the
 * view model's button, error and content states while RESUMED, each routed by the index passed to
 * AddPaymentCollectLambda. The view model is built from the one-time-payment navigation argument.
 * The handle methods drive the progress indicator: submitting shows it, a tokenize failure hides
 * it and asks for a generic error, and success submits the session's uid.
 */
package com.bellavia.ordering.ui.fragment.addpayment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import com.bellavia.AddPaymentCollectLambda
import com.bellavia.AddPaymentFragmentArgs
import com.bellavia.AddPaymentJsBridge
import com.bellavia.AddPaymentViewModel
import com.bellavia.AddPaymentWebViewClient
import androidx.lifecycle.Lifecycle.State as LifecycleState
import com.bellavia.PageInfo
import com.bellavia.PaymentProvidersConfig
import com.bellavia.PaymentJsBridge
import com.bellavia.ViewDataBindingBase
import com.bellavia.ordering.R
import com.bellavia.ordering.ui.base.BaseViewBindingFragment
import kotlin.LazyThreadSafetyMode
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import androidx.navigation.fragment.navArgs
import com.squareup.moshi.Moshi
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import com.google.android.material.snackbar.Snackbar

@SuppressLint("SetJavaScriptEnabled", "JavascriptInterface")
class AddPaymentFragment : BaseViewBindingFragment<AddPaymentViewModel, ViewDataBindingBase>() {
    override val layoutId: Int
        get() = R.layout.fragment_add_payment
    override val page: PageInfo?
        get() = PageInfo(pageName = "add-credit-card", pageType = "payment")

    val args: AddPaymentFragmentArgs by navArgs()

    /**
     * Held as a Lazy, so Koin resolves the config only when paymentViewModel() first reads its
     * value.
     */
    private val injectedDependency: Lazy<PaymentProvidersConfig> = inject()

    val moshi: Moshi by inject()

    /**
     * parametersOf hands args.isOneTimePayment to the view model's Koin definition, so the
     * fragment's navigation arguments must be set before the view model is first read.
     */
    override val viewModel: AddPaymentViewModel by viewModel { parametersOf(args.isOneTimePayment) }

    val webViewClient = AddPaymentWebViewClient(this)

    val webChromeClient = PaymentJsBridge(this)

    val javaScriptBridge = AddPaymentJsBridge(this)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding!!.webView.settings) {
            javaScriptEnabled = true
        }

        with(binding!!.webView) {
            // Passing true also removes cached files on disk, not only those in memory.
            clearCache(true)
        }

        // Each state flow is collected in the view's scope while RESUMED
        viewLifecycleOwner.lifecycleScope.launch(block = AddPaymentCollectLambda(this, LifecycleState.RESUMED, viewModel.buttonState, null, this, 0))

        // Index 1 routes errorState, as 0 did buttonState above and 2 does contentState below;
        // each state gets its own coroutine, so one suspended collect never holds up the others.
        viewLifecycleOwner.lifecycleScope.launch(block = AddPaymentCollectLambda(this, LifecycleState.RESUMED, viewModel.errorState, null, this, 1))

        viewLifecycleOwner.lifecycleScope.launch(block = AddPaymentCollectLambda(this, LifecycleState.RESUMED, viewModel.contentState, null, this, 2))
    }

    /** The payment providers' hosted forms (label = provider id). */
    fun paymentViewModel(): PaymentProvidersConfig = injectedDependency.value

    fun setLoading(loading: Boolean) {
        setProgressVisible(loading)
    }

    /** The card form was submitted: its tokenizing has started. */
    fun handleFormSelected() {
        setLoading(true)
    }

    /**
     * Undoes the progress shown by handleFormSelected before the view model shows its generic
     * error, here with false as its flag.
     */
    fun handleTokenizeFailure() {
        setLoading(false)
        viewModel.showGenericError(false)
    }

    /** The Chase form stores the card under the session's uid, which stands for the token. */
    fun handleTokenizeSuccess() {
        // The current state is read once; if providerSession or its uId is null, let skips the
        // call and submitCard is not invoked.
        viewModel.stateHolder.state.value.providerSession?.uId?.let { viewModel.submitCard(it) }
    }
}
