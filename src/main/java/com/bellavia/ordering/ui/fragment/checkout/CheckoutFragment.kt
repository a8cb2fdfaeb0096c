/*
 * Runs the checkout screen: a two-page pager for pickup and delivery, switched by the segment
 * control or by state, with the view model's viewState as the shared record of current page, order
 * and payment options. Results from other screens arrive through onResult and either update that
 * state or start view model checks. A Google Pay payment passes through the payments client built
 * in onViewCreated, the PaymentRequestState held by the view model, and onActivityResult, which
 * builds the payment list and submits the order. onSaveState and onRestoreState carry the pending
 * request and a pending order-status navigation across recreation.
 */
package com.bellavia.ordering.ui.fragment.checkout

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.core.os.BundleCompat
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import androidx.lifecycle.asLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.navArgs
import com.bellavia.CheckoutFragmentArgs
import com.bellavia.CheckoutViewModel3
import com.bellavia.EventBus
import com.bellavia.FragmentCheckoutBinding
import com.bellavia.GooglePayResponse
import com.bellavia.PageInfo
import com.bellavia.CheckoutTabPagerAdapter
import com.bellavia.PaymentReadinessChecker
import com.bellavia.RestaurantElectionEvent
import com.bellavia.applyInsets
import com.bellavia.data.model.ChipotleCardToken
import com.bellavia.domain.model.wallet.GooglePayToken
import com.bellavia.domain.model.wallet.Card
import com.bellavia.domain.enums.CardType
import com.bellavia.navigateExternal
import com.bellavia.orZero
import com.bellavia.ordering.R
import com.bellavia.ordering.ui.base.BaseViewBindingFragment
import com.bellavia.SegmentControlListener
import com.bellavia.TabNavigation
import com.bellavia.ActionToOrderStatus
import com.bellavia.ordering.enums.ToolbarType
import androidx.viewpager2.widget.ViewPager2
import com.fullstory.FS
import com.google.android.gms.wallet.PaymentData
import com.google.android.gms.wallet.PaymentsClient
import com.google.android.gms.wallet.Wallet
import com.google.android.gms.wallet.WalletConstants
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

internal class CheckoutFragment : BaseViewBindingFragment<CheckoutViewModel3, FragmentCheckoutBinding>() {
    override val page: PageInfo
        get() = PageInfo("order:checkout", "home")

    /**
     * Read in onViewCreated to copy analyticsRewardInfo into the view state.
     */
    private val args: CheckoutFragmentArgs by navArgs()
    override val viewModel: CheckoutViewModel3 by viewModel()

    /**
     * Both lateinit fields are assigned in onViewCreated and must not be read before it runs.
     */
    private lateinit var adapter: CheckoutTabPagerAdapter
    private lateinit var paymentsClient: PaymentsClient

    override val layoutId: Int get() = R.layout.fragment_checkout

    override val menuResId: Int? get() = R.menu.menu_checkout

    override fun setupWindow() {
        super.setupWindow()

        // Pads the root view by the bottom system inset only.
        requireView().applyInsets {
            bottom = true
        }
    }

    override fun onResult(result: Bundle) {
        with(viewModel) {
            val state = viewModel.viewState
            // Each result key is checked on its own, so one bundle can run several of the branches
            // below.
            BundleCompat.getParcelable(result, "result_one_time_payment", ChipotleCardToken::class.java)?.let { token ->
                viewModelScope.launch {
                    // The one-time card is stored (VM3's one-time payment reads it back through
                    // cardTokenFetcher) and shown as the checkout's one-time payment.
                    saveTokenUseCase.saveToken(token)
                    viewState.update { it.withCardToken(token) }
                }
            }
            if (result.getBoolean("result_restaurant_elected")) {
                // Uses the state as it is when the result arrives; a null isAuthenticated counts
                // as not reauthenticated.
                analyticsClient.track(
                    RestaurantElectionEvent(
                        reauthentication = state.value.authState.isAuthenticated == true,
                        activeOrder = state.value.orderState.order != null
                    )
                )
            }
            result.getString("result_card_added_token")?.let { token ->
                selectCardByToken(token)
            }
            // Only the key's presence matters; the token value is not used here.
            if (result.getString("result_gift_card_added_token") != null) {
                checkGiftCardPresence()
            }
            // "pickup" runs the balance check, "delivery" moves to page 1 (PAGE_DELIVERY), and any
            // other action is ignored.
            result.getString("fromAction")?.let { action ->
                when (action) {
                    "pickup" -> {
                        checkBalanceStatus()
                    }
                    "delivery" -> {
                        viewState.update { it.copy(currentPage = 1) }
                    }
                }
            }
        }
    }

    override fun onRestoreState(bundle: Bundle) {
        with(viewModel) {
            BundleCompat.getParcelable(bundle, viewStateTag, PaymentRequestState::class.java)?.also {
                // The view model's own request wins; the saved one is used only when the view
                // model has none.
                if (paymentRequestState == null) {
                    paymentRequestState = it
                }
            }
            bundle.getString("arg_navigate_to_order_status")?.also { orderId ->
                paymentRequestState = null
                EventBus.dispatch(this) { it.navigateExternal { ActionToOrderStatus(ToolbarType.TRANSPARENT_CLOSE, orderId, "") } }
            }
        }
    }

    override fun onSaveState(bundle: Bundle) {
        with(viewModel) {
            // Written even when null, so a restored bundle then yields no request.
            bundle.putParcelable(viewStateTag, paymentRequestState)
            // Saved only after navigation to order status, so onRestoreState can repeat it under
            // the same order id.
            if (viewState.value.orderState.didNavigateToOrderStatus) {
                bundle.putString("arg_navigate_to_order_status", viewState.value.orderState.order?.orderId)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only request code 1000 is handled here; its data is read as Google Pay PaymentData.
        if (requestCode == 1000) {
            with(viewModel) {
                val state = viewState
                // Falls back from the current order id to the id saved when submitting, then to an
                // empty string.
                val orderId = state.value.orderState.order?.orderId
                    ?: paymentRequestState?.submittingOrderId
                    ?: ""
                val paymentData = data?.let { PaymentData.getFromIntent(it) }
                val googlePaymentToken = paymentData?.paymentMethodToken
                    ?.token
                    ?.let { json -> jsonConverter.adapter(GooglePayToken::class.java).fromJson(json) }
                // A response needs both the payment data and a token that parses; either missing
                // gives null.
                val response = if (paymentData != null && googlePaymentToken != null) {
                    GooglePayResponse(googlePaymentToken, paymentData.cardInfo.billingAddress?.postalCode)
                } else {
                    null
                }
                // A cancel, error or unreadable token clears the pending request without showing
                // an error.
                if (resultCode != Activity.RESULT_OK || response == null) {
                    paymentRequestState = null
                    return@with
                }
                // A successful payment with no pending request shows a generic error and clears
                // the request.
                val paymentRequest = paymentRequestState?.paymentRequest ?: run {
                    showGenericError(false)
                    paymentRequestState = null
                    return@with
                }
                val giftCardAmount = paymentRequest.primaryPaymentAmount
                // With a secondary card, the primary card is a gift card paying
                // primaryPaymentAmount and Google Pay pays the rest, e.g. total 25.00 and gift
                // card 10.00 give a Google Pay amount of 15.00.
                val payments = if (paymentRequest.secondaryPaymentCard != null) {
                    val giftCardPayment = walletGiftCardPayment(paymentRequest.primaryPaymentCard?.paymentCard!!, giftCardAmount)
                    // The subtraction runs in BigDecimal built from decimal strings, so 20.3 minus
                    // 10.1 gives 10.2 and not the double result 10.200000000000001; a missing
                    // total counts as zero.
                    val orderTotal = state.value.order?.orderTotalAmount.orZero().toBigDecimal().subtract(giftCardAmount.toString().toBigDecimal())
                    val googlePayment = googlePayPayment(response, orderTotal.toDouble())
                    listOf(giftCardPayment, googlePayment)
                } else {
                    // With no secondary card, Google Pay pays the whole order total, or zero when
                    // there is no order.
                    listOf(googlePayPayment(response, state.value.order?.orderTotalAmount.orZero()))
                }
                submitOrder(orderId, paymentRequest, payments)
            }
        }
    }

    override fun onPause() {
        super.onPause()
        with(viewModel) {
            // Set directly rather than through update, so it replaces whatever value is current.
            viewState.value = viewState.value.copy(maintainCurrentPage = false)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_sign_in -> {
                with(viewModel) {
                    TabNavigation.navigateToSignIn(viewModel)
                }
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        adapter = CheckoutTabPagerAdapter(childFragmentManager, viewLifecycleOwner.lifecycle)
        binding!!.pagerCheckout.adapter = adapter
        binding!!.pagerCheckout.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) = onPageSelectedInPager(position)
        })
        // Swiping is off, so pages change only through the segment control, deliveryDetails or
        // currentPage.
        binding!!.pagerCheckout.isUserInputEnabled = false

        // FullStory records the error group's contents unmasked.
        FS.unmask(binding!!.groupError)

        with(viewModel) {
            viewState.value = viewState.value.copy(analyticsRewardInfo = args.analyticsRewardInfo)

            with(binding!!.segmentControl) {
                setSegmentControlListener(object : SegmentControlListener {
                    override fun onLeftSegmentSelected() = onSegmentSelected(PAGE_PICKUP)
                    override fun onRightSegmentSelected() = onSegmentSelected(PAGE_DELIVERY)
                })
            }

            viewState.asLiveData().map {
                it.orderState.isSubmitted
            }.distinctUntilChanged().observe(viewLifecycleOwner) {
            }

            viewState.asLiveData().map {
                it.orderState.didNavigateToOrderStatus
            }.distinctUntilChanged().observe(viewLifecycleOwner) {
            }

            openAddCardEvent.observe(viewLifecycleOwner) {
            }
            paymentUnsuccessfulEvent.observe(viewLifecycleOwner) {
            }
            openContactInfoEvent.observe(viewLifecycleOwner) {
                // Each event swaps which of the catering and contact groups is shown.
                binding!!.groupCatering.isVisible = !binding!!.groupCatering.isVisible
                binding!!.groupContact.isVisible = !binding!!.groupContact.isVisible
            }
            // A placed order goes to its order status screen.
            orderSubmittedEvent.observe(viewLifecycleOwner, Observer {
                val orderId = viewState.value.orderState.order?.orderId ?: ""
                EventBus.dispatch(this) { it.navigateExternal { ActionToOrderStatus(ToolbarType.TRANSPARENT_CLOSE, orderId, "") } }
            })
            deliveryUnavailableEvent.observe(viewLifecycleOwner) {
            }
            deliveryDetails.observe(viewLifecycleOwner) { selectedTab ->
                if (selectedTab != -1) {
                    binding!!.pagerCheckout.setCurrentItem(selectedTab, false)
                }
            }

            // A delivery order opens on the delivery tab (as a tap on the segment control's delivery side).
            viewState.asLiveData().map {
                it.orderState.order
            }.distinctUntilChanged().observe(viewLifecycleOwner) { order ->
                if (order?.delivery != null) binding!!.segmentControl.selectRight(true)
            }

            deliveryUnavailableEvent.observe(viewLifecycleOwner) {
                // When delivery is unavailable, the segment control falls back to its pickup side.
                binding!!.segmentControl.selectLeft(true)
            }
        }

        val context = requireContext()
        // The client is built against the production Wallet environment and kept in the field.
        val paymentsClient = Wallet.getPaymentsClient(
            context,
            Wallet.WalletOptions.Builder()
                .setEnvironment(WalletConstants.ENVIRONMENT_PRODUCTION)
                .build()
        )
        this.paymentsClient = paymentsClient
        // Google Pay is offered as a card only when the readiness check succeeds; otherwise the
        // card is cleared to null.
        PaymentReadinessChecker.checkReadiness(paymentsClient) { success ->
            with(viewModel) {
                viewState.update {
                    it.copy(checkoutPaymentState = it.checkoutPaymentState.copy(googlePayCard = if (success) Card(CardType.GOOGLE_PAY) else null))
                }
            }
        }

        // The submit background starts hidden and the options menu is switched off when the view
        // is created.
        binding!!.viewSubmitBackground.isVisible = false
        setHasOptionsMenu(false)
    }

    /** The pager's page change: a real change of page is written into the state (pickup 0, delivery 1). */
    private fun onPageSelectedInPager(position: Int) {
        with(viewModel) {
            // The check avoids a state update when the page is already current, such as when a
            // state change has just moved the pager.
            if (viewState.value.currentPage != position) {
                viewState.update { it.copy(currentPage = position) }
            }
        }
    }

    /** A tap on the segment control: the page follows the user's choice and is not kept over it. */
    private fun onSegmentSelected(position: Int) {
        with(viewModel) {
            viewState.update { it.copy(maintainCurrentPage = false, currentPage = position) }
        }
    }

    companion object {
        /**
         * The values match the pager positions and currentPage, as in the "delivery" result
         * setting page 1.
         */
        const val PAGE_PICKUP = 0
        const val PAGE_DELIVERY = 1
    }
}
