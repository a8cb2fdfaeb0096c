/*
 * Runs a Chase payment screen in Compose, driven by a Koin view model built from the navigation
 * arguments' flow, amount and order id. Content turns the view model's provider session into a
 * page address taken from the injected payment provider config, then renders PaymentScaffold with
 * a web view state. onViewCreated listens for the view model's cancel and select-payment signals
 * and answers each one with navigation.
 */
package com.bellavia.ordering.ui.fragment.chasepayment

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.google.accompanist.web.AccompanistWebChromeClient
import com.bellavia.ChasePaymentFragmentArgs
import com.bellavia.ChasePaymentWebViewClient
import com.bellavia.NoOpLoadingState
import com.bellavia.PaymentProvidersConfig
import com.bellavia.PaymentScaffold
import com.bellavia.collectIn
import com.bellavia.ordering.R
import com.bellavia.ordering.ui.base.BaseComposeFragment
import com.google.accompanist.web.rememberWebViewState
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class ChasePaymentFragment : BaseComposeFragment<ChasePaymentViewModel>() {

    private val args: ChasePaymentFragmentArgs by navArgs()

    private val appConfig: PaymentProvidersConfig by inject()

    override val viewModel : ChasePaymentViewModel by viewModel { parametersOf(args.flow, args.amount, args.orderId) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply { setContent { this@ChasePaymentFragment.Content() } }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.cancelStartPaymentFlow.collectIn(this@ChasePaymentFragment, Lifecycle.State.RESUMED) {
            findNavController().popBackStack()
        }
        viewModel.navigateToSelectPayment.collectIn(this@ChasePaymentFragment, Lifecycle.State.RESUMED) {
            // Popping first takes this payment screen off the back stack, so pressing back from
            // the select-payment destination does not return to the Chase page.
            findNavController().popBackStack()
            findNavController().navigate(R.id.action_global_nav_checkout_payment_select)
        }
    }

    @Composable
    fun Content() {
        val pageLoaded  = viewModel.pageLoaded.collectAsState(true).value
        val providerSession = viewModel.providerSession.collectAsState(null).value
        // Finds the credential whose label matches the session's providerId, ignoring case, and
        // uses its description as the base address. For example, providerId "abc" matches label
        // "ABC". With no session, or with no matching entry, the result is an empty string.
        val urlWithToken = providerSession?.let {
            val urlWithoutToken = appConfig.chasePaymentCredentials
                .firstOrNull { it.label.equals(providerSession.providerId, ignoreCase = true) }
                ?.description ?: return@let ""
            val builder = Uri.parse(urlWithoutToken).buildUpon()
            builder.appendQueryParameter("token", null)
            val iframeUrl = builder.build()
            iframeUrl.toString()
        } ?: run { "" }
        val state = rememberWebViewState(urlWithToken)
        // pageLoaded stays true until the view model emits, so the scaffold is composed only after
        // the flow reports false.
        if (!pageLoaded) {
            PaymentScaffold(
                state = state,
                loadingState = NoOpLoadingState,
                isErrorDialogVisible = false,
                hideErrorDialogCallback = {},
                navigatorClient = remember { ChasePaymentWebViewClient(fragment = this@ChasePaymentFragment) },
                navigatorCallbacks = remember { AccompanistWebChromeClient() },
            )
        }
    }
}
