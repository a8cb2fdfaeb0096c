package com.bellavia.ordering.ui.fragment.checkout.pickup

import android.os.Bundle
import android.view.View
import com.bellavia.CheckoutPickUpBinding
import com.bellavia.CheckoutViewModel3
import com.bellavia.CheckoutViewModel4
import com.bellavia.ItemAdapter
import com.bellavia.PaymentCardsAdapter
import com.bellavia.ViewType
import com.bellavia.ordering.R
import com.bellavia.ordering.ui.fragment.checkout.common.SubmitOrderRequest
import com.bellavia.ordering.ui.base.BaseViewBindingFragment
import androidx.core.view.doOnLayout
import androidx.lifecycle.asLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The checkout screen's pickup tab (page 0 of CheckoutTabPagerAdapter). Its layout's binding does
 * the UI through its two view-model variables: the tab's own CheckoutViewModel4 (variable 82, set
 * by the base) and the checkout screen's CheckoutViewModel3, held by the parent CheckoutFragment.
 */
class CheckoutPickUpFragment : BaseViewBindingFragment<CheckoutViewModel4, CheckoutPickUpBinding>() {

    private val viewModelLazy: Lazy<CheckoutViewModel4> = viewModel()

    // The checkout screen's own view model, held by the parent CheckoutFragment (the pager's host).
    private val checkoutViewModelLazy: Lazy<CheckoutViewModel3> = viewModel(
        ownerProducer = { requireParentFragment() }
    )

    override val viewModel: CheckoutViewModel4
        get() = viewModelLazy.value

    /** The shared checkout view model. */
    val viewModel2: CheckoutViewModel3
        get() = checkoutViewModelLazy.value

    override val layoutId: Int get() = R.layout.fragment_checkout_pickup

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The shared checkout view model is bound after the base has bound this tab's own one.
        binding!!.setCheckoutState(viewModel2)
        binding!!.executePendingBindings()
        // The account's saved cards: the checkout's wallet cards go into this tab's payment state,
        // whose list the card list shows, as the delivery tab lists them (its setupRecyclerViews).
        val cards = PaymentCardsAdapter()
        viewModel2.walletCards.observe(viewLifecycleOwner) { wallet -> viewModel.uiState.update { it.copy(paymentCardsState = it.paymentCardsState.withPaymentCards(wallet)) } }
        // A held hold-to-pay button pays as the submit button does.
        binding!!.payment.holdToPayButton.setSubmitListener { binding!!.payment.submitButton.performClick() }
        binding!!.payment.paymentMethodsList.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        binding!!.payment.paymentMethodsList.adapter = cards
        viewModel.paymentMethods.observe(viewLifecycleOwner) { methods ->
            cards.items = methods.orEmpty()
            // Once the list is laid out, the card in view is the selected payment card (the delivery tab's snap).
            binding!!.payment.paymentMethodsList.doOnLayout { list ->
                val position = ((list as RecyclerView).layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition()
                cards.items.getOrNull(position)?.let { card -> viewModel.uiState.update { it.copy(paymentCardsState = it.paymentCardsState.copy(selectedCard = card)) } }
            }
        }
        // The first five pickup times as pills (the rest are in PickupTimesCallback's dialog); a tap selects the time.
        val times = ItemAdapter(viewModel.orderListener)
        binding!!.pickupTimes.multipickup_time_toggle.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        binding!!.pickupTimes.multipickup_time_toggle.adapter = times
        viewModel.pickupTimesState.observe(viewLifecycleOwner) { state ->
            times.setItems(state.times.take(5).map { time -> object : ViewType { override fun getPayload() = time; override fun getViewType() = R.layout.row_pickup_pill } })
        }
        // The checkout's sign-in status is the tab's: a signed-in order needs no guest details.
        viewModel2.viewState.asLiveData().map { it.authState.isAuthenticated }.distinctUntilChanged().observe(viewLifecycleOwner) { signedIn ->
            if (signedIn != null) viewModel.uiState.update { it.copy(authStatus = signedIn) }
        }
        // The checkout's online-ordering status (its payment services) is the tab's: payment and the donation option follow it.
        viewModel2.tipDetails.map { it.onlineOrderingStatus }.distinctUntilChanged().observe(viewLifecycleOwner) { status -> viewModel.uiState.update { it.copy(onlineOrderingStatus = status) } }
        // The tab's submit request (the chosen card and pickup time) is paid and placed by the checkout.
        viewModel.refreshTrigger.observe(viewLifecycleOwner) { viewModel2.processPayment(it as SubmitOrderRequest) }
    }
}
