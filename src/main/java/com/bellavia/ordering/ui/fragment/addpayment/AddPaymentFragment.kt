package com.bellavia.ordering.ui.fragment.addpayment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import com.bellavia.AddPaymentCollectLambda
import com.bellavia.AddPaymentFragmentArgs
import com.bellavia.AddPaymentJsBridge
import com.bellavia.AddPaymentViewModel
import com.bellavia.AddPaymentWebViewClient
import com.bellavia.ArgumentsLazy
import com.bellavia.LazyInitializer
import com.bellavia.LazyViewModelFactory
import androidx.lifecycle.Lifecycle.State as LifecycleState
import com.bellavia.PageInfo
import com.bellavia.ParametersProducer
import com.bellavia.PaymentJsBridge
import com.bellavia.ViewDataBindingBase
import com.bellavia.ordering.R
import com.bellavia.ordering.ui.base.BaseViewBindingFragment
import kotlin.LazyThreadSafetyMode
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

/**
 * Lint warnings for enabled JavaScript and the added JavaScript interface are suppressed for the
 * whole fragment.
 */
@SuppressLint("SetJavaScriptEnabled", "JavascriptInterface")
class AddPaymentFragment : BaseViewBindingFragment<AddPaymentViewModel, ViewDataBindingBase>() {
    override val layoutId: Int
        get() = R.layout.fragment_add_payment
    override val page: PageInfo?
        get() = PageInfo(pageName = "add-credit-card", pageType = "payment")

    /**
     * Navigation arguments are read lazily, so they are only touched after the fragment is
     * attached.
     */
    private val args: AddPaymentFragmentArgs by ArgumentsLazy(
        AddPaymentFragmentArgs::class,
        LazyInitializer(this, 1)
    )

    /**
     * SYNCHRONIZED lets this value be read safely from more than one thread, unlike the NONE
     * lazies.
     */
    private val injectedDependency = lazy(LazyThreadSafetyMode.SYNCHRONIZED, LazyInitializer(this, 0))

    /**
     * NONE mode skips locking; the view model must first be read on the main thread.
     */
    override val viewModel: AddPaymentViewModel by lazy(
        LazyThreadSafetyMode.NONE,
        LazyViewModelFactory(this, LazyInitializer(this, 2), ParametersProducer(this, 4), 3)
    )

    /**
     * Clients and bridge are built with the fragment instance, so they live and die with it.
     */
    private val webViewClient = AddPaymentWebViewClient(this)

    private val webChromeClient = PaymentJsBridge(this)

    private val javaScriptBridge = AddPaymentJsBridge(this)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding.addPaymentWebView.settings) {
            // The payment form in the web view needs JavaScript to run.
            javaScriptEnabled = true
        }

        with(binding.addPaymentWebView) {
            // Passing true also drops cached disk files, so a fresh copy of the payment page loads
            // each time the view is created.
            clearCache(true)
        }

        // Each state flow is collected in the fragment's scope while RESUMED
        this.lifecycleScope.launch(block = AddPaymentCollectLambda(this, LifecycleState.RESUMED, viewModel.buttonState, null, this, 0))

        // Error and content states get their own coroutines, so a slow collector for one never
        // holds up the others.
        this.lifecycleScope.launch(block = AddPaymentCollectLambda(this, LifecycleState.RESUMED, viewModel.errorState, null, this, 1))

        this.lifecycleScope.launch(block = AddPaymentCollectLambda(this, LifecycleState.RESUMED, viewModel.contentState, null, this, 2))
    }
}
