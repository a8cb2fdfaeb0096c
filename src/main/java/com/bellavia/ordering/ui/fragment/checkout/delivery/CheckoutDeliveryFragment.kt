/*
 * Runs the delivery tab of checkout by tying two view models to one layout. The first is this
 * tab's own model; the second is a checkout model owned by the parent fragment. The checkout
 * model's order, sign-in state, online-ordering status, meal price and saved cards are copied into
 * the tab model's state. The tab's refresh trigger goes back to the checkout model, which
 * processes the payment. setupRecyclerViews runs before setupObservers, so each list already holds
 * its adapter when the first observed values arrive, and every observer stops with the view's
 * lifecycle.
 */
package com.bellavia.ordering.ui.fragment.checkout.delivery

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bellavia.ActivityLayoutObserver
import com.bellavia.BooleanUtils
import androidx.recyclerview.widget.PagerSnapHelper
import com.bellavia.CheckoutDeliveryBinding
import com.bellavia.CheckoutViewModel3
import com.bellavia.CheckoutViewModel
import com.bellavia.NonFoodItemsAdapter
import com.bellavia.ContentAdapter
import com.bellavia.DeliveryFragmentAction
import com.bellavia.DeliveryFragmentProducer
import com.bellavia.DeliveryTimesState
import com.bellavia.DeliveryObserver
import androidx.lifecycle.MutableLiveData
import com.bellavia.DialogContentObserver
import androidx.lifecycle.distinctUntilChanged
import com.bellavia.KeyboardFocusCallback
import androidx.lifecycle.map
import com.bellavia.LocationTracker
import com.bellavia.NumberFormatUtils
import com.bellavia.NoArgProducer
import com.bellavia.PaymentCardsAdapter
import androidx.lifecycle.asLiveData
import com.bellavia.PaymentCardsScrollListener
import com.bellavia.RecyclerViewUtils
import com.bellavia.DeliveryScrollAttacher
import com.bellavia.TrackerCallback
import com.bellavia.BindingAdapters2
import androidx.lifecycle.lifecycleScope
import com.bellavia.data.network.model.order.order.Order
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import com.bellavia.ordering.R
import com.bellavia.ordering.util.AmountUtils
import com.bellavia.ordering.ui.fragment.checkout.common.SubmitOrderRequest
import com.bellavia.ordering.extensions.view.addNonFocusableLayoutManager
import com.bellavia.ordering.ui.base.BaseViewBindingFragment
import com.fullstory.FS
import kotlin.LazyThreadSafetyMode

/**
 * Every use of binding here asserts it is non-null with !!, so each method must run only while the
 * base class holds a binding, or it throws NullPointerException.
 */
class CheckoutDeliveryFragment : BaseViewBindingFragment<CheckoutViewModel, CheckoutDeliveryBinding>() {

    /**
     * Koin's viewModel() with no owner argument scopes this model to the fragment itself, so each
     * instance of the tab gets its own; the viewModel override below reads it.
     */
    private val viewModelLazy: Lazy<CheckoutViewModel> = viewModel()
    // The checkout screen's own view model, held by the parent CheckoutFragment (the pager's host).
    private val checkoutViewModelLazy: Lazy<CheckoutViewModel3> = viewModel(
        ownerProducer = { requireParentFragment() }
    )

    /**
     * The three adapters are built on first access through the getters below, which cast the
     * produced value to a concrete adapter type; a producer yielding any other type makes that
     * getter throw ClassCastException.
     */
    private val paymentCardsAdapterLazy = lazy(DeliveryFragmentProducer(this, 1))

    private val tipsAdapterLazy = lazy(DeliveryFragmentProducer(this, 3))

    private val nonFoodItemsAdapterLazy = lazy(NoArgProducer(11))

    val tipsAdapter: ContentAdapter
        get() = tipsAdapterLazy.value as ContentAdapter

    val nonFoodItemsAdapter: NonFoodItemsAdapter
        get() = nonFoodItemsAdapterLazy.value as NonFoodItemsAdapter

    val paymentCardsAdapter: PaymentCardsAdapter
        get() = paymentCardsAdapterLazy.value as PaymentCardsAdapter

    override val viewModel: CheckoutViewModel
        get() = viewModelLazy.value

    override val layoutId: Int get() = R.layout.fragment_checkout_delivery

    /**
     * At most one observer is kept at a time, since onResume stops the old one before replacing
     * it; null until the first resume.
     */
    private var layoutObserver: ActivityLayoutObserver? = null

    /** True while the scroll container reports scrolling to this tab (set during loading). */
    val scrollTracking = MutableLiveData<Boolean>(false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The layout's binding variable receives the shared checkout model, not this tab's model.
        binding!!.setCheckoutViewModel(getCheckoutViewModel())
        setupRecyclerViews()
        // setEnabled gets whether the order total, read through unwrapOrZero, equals exactly 0.0;
        // a total of 12.5 passes false. The comparison is an exact Double equality.
        binding!!.paymentView.submitButton.setOnClickListener { viewModel.setEnabled(NumberFormatUtils.unwrapOrZero(viewModel.uiState.getValue().order?.orderTotalAmount) == 0.0) }
        // The hold button routes through performClick, so both buttons run the one click handler
        // set just above, which must therefore be set first.
        binding!!.paymentView.holdToPayButton.setSubmitListener { binding!!.paymentView.submitButton.performClick() }
        setupFSMasks()
        setupObservers()
    }

    override fun onResume() {
        super.onResume()
        // This is created again on every resume, after the previous one is stopped, and is tied
        // to the view lifecycle, so it stops when the view is stopped.
        layoutObserver?.onStop(viewLifecycleOwner)
        layoutObserver = ActivityLayoutObserver(
            requireActivity(),
            viewLifecycleOwner.lifecycle,
            KeyboardFocusCallback(this)
        )
    }

    override fun onPause() {
        super.onPause()
        // viewState is read and written through value, so the copy keeps every other field of the
        // shared state and changes only maintainCurrentPage; nothing in this class sets the flag
        // back to true.
        val uiState = getCheckoutViewModel().viewState
        uiState.value = uiState.value.copy(maintainCurrentPage = false)
    }

    override fun onLoadingChanged(isLoading: Boolean) {
        if (isLoading) {
            // A new DeliveryScrollAttacher, built with this fragment, is added on each switch to
            // loading; the switch back to not loading resets tracking through clearScrollListener.
            binding!!.scrollContainer.addOnLayoutChangeListener(DeliveryScrollAttacher(this))
        } else {
            clearScrollListener()
        }
    }

    /**
     * The first call resolves the model through requireParentFragment, which throws
     * IllegalStateException if this fragment has no parent fragment.
     */
    fun getCheckoutViewModel(): CheckoutViewModel3 {
        return checkoutViewModelLazy.value
    }

    private fun setupRecyclerViews() {
        // Setup tips RecyclerView
        binding!!.paymentView.deliveryList.apply {
            // OVER_SCROLL_NEVER removes the edge glow; both scrollbars are hidden as well.
            overScrollMode = View.OVER_SCROLL_NEVER
            isVerticalScrollBarEnabled = false
            isHorizontalScrollBarEnabled = false
            RecyclerViewUtils.applyDefaults(this)
            // With no item animator, changed items redraw in place instead of animating; the other
            // two lists do the same.
            itemAnimator = null
            adapter = tipsAdapter
        }
        // Unlike the other two lists, this one gets its layout manager from
        // addNonFocusableLayoutManager rather than RecyclerViewUtils.configure, and only after its
        // adapter is set.
        binding!!.paymentView.deliveryList.addNonFocusableLayoutManager(0)

        // Setup cards RecyclerView
        binding!!.paymentView.paymentMethodsList.apply {
            // A horizontal, non-reversed LinearLayoutManager places the cards side by side from
            // left to right.
            RecyclerViewUtils.configure(
                this,
                LinearLayoutManager(context, RecyclerView.HORIZONTAL, false),
                View.OVER_SCROLL_NEVER,
                false,
                false
            )
            RecyclerViewUtils.applyDefaults(this)
            itemAnimator = null
            adapter = paymentCardsAdapter
            // PagerSnapHelper settles each fling on a single centred card; attaching a snap helper
            // to a list that already has one throws IllegalStateException, so this block must run
            // once per view.
            PagerSnapHelper().attachToRecyclerView(this)
        }

        // Setup non-food items RecyclerView
        binding!!.paymentView.paymentDetailsList.apply {
            // A LinearLayoutManager built from the context alone lays the non-food items out
            // vertically.
            RecyclerViewUtils.configure(
                this,
                LinearLayoutManager(context),
                View.OVER_SCROLL_NEVER,
                false,
                false
            )
            RecyclerViewUtils.applyDefaults(this)
            itemAnimator = null
            adapter = nonFoodItemsAdapter
        }

        // The card list's scroll listener is added after the snap helper and adapter, and is built
        // with this fragment and 0.
        binding!!.paymentView.paymentMethodsList.addOnScrollListener(PaymentCardsScrollListener(this, 0))
    }

    private fun setupFSMasks() {
        // The delivery address is masked in FullStory session capture. The views below are
        // unmasked, so their text is recorded. All other views keep the default masking.
        FS.mask(binding!!.deliveryAddressView.root)
        FS.unmask(binding!!.paymentView.warningText)
        FS.unmask(binding!!.paymentView.paymentMessageText)
        FS.unmask(binding!!.paymentView.sectionMessageText)
        FS.unmask(binding!!.paymentView.disclaimerText)
    }

    private fun setupObservers() {
        // This tab's view model has no order source of its own: the checkout's current order is
        // handed to it here, and the delivery estimate is refreshed for that order.
        getCheckoutViewModel().paymentDetails.observe(viewLifecycleOwner) { order: Order? ->
            viewModel.uiState.update { it.copy(order = order) }
            nonFoodItemsAdapter.items = order?.nonFoodItems.orEmpty()
            // Each emission launches a fresh refresh in the view's lifecycle scope, so refreshes
            // still running are cancelled when the view is destroyed; earlier launches are not
            // cancelled by later ones.
            viewLifecycleOwner.lifecycleScope.launch { viewModel.refreshDeliveryEstimate(false) }
        }

        // Observe view model state changes
        viewModel.isLoading.observe(
            viewLifecycleOwner,
            DialogContentObserver(DeliveryFragmentAction(this, 5), 1)
        )

        // In this method, each DeliveryFragmentAction number from 0 to 23 appears once, and each
        // DeliveryObserver number appears once. Every action is built with this fragment, and
        // every DialogContentObserver gets the same trailing 1. Reusing a number would pair two
        // streams with the same action.
        viewModel.deliveryEstimate.observe(
            viewLifecycleOwner,
            DialogContentObserver(DeliveryFragmentAction(this, 12), 1)
        )

        // navigationFlow is a Flow; asLiveData collects it only while the LiveData has an active
        // observer, which here means while the view is at least started.
        viewModel.navigationFlow.asLiveData().observe(viewLifecycleOwner, DeliveryObserver(this, 9))

        getCheckoutViewModel().orderSubmittedEvent.observe(viewLifecycleOwner, DeliveryObserver(this, 10))
        // The checkout's sign-in status is the tab's: a signed-in order needs no guest details.
        getCheckoutViewModel().viewState.asLiveData().map { it.authState.isAuthenticated }.distinctUntilChanged().observe(viewLifecycleOwner) { signedIn ->
            if (signedIn != null) viewModel.uiState.update { it.copy(authStatus = signedIn) }
        }
        // The checkout's online-ordering status (its payment services) is the tab's: payment and the donation option follow it.
        getCheckoutViewModel().tipDetails.map { it.onlineOrderingStatus }.distinctUntilChanged().observe(viewLifecycleOwner) { status -> viewModel.uiState.update { it.copy(onlineOrderingStatus = status) } }
        // The order's quick tips are the tab's tip pills, as the legacy delivery checkout shows them (AmountUtils: 10, 15 and 20% of the meals' price over 25, else 2, 3 and 5).
        getCheckoutViewModel().paymentDetails.map { NumberFormatUtils.unwrapOrZero(it?.orderMealsExtendedPrice) }.distinctUntilChanged().observe(viewLifecycleOwner) { price -> viewModel.formState.update { it.copy(deliveryTipsState = it.deliveryTipsState.withQuickTips(AmountUtils.calculateTipAmounts(price).map { tip -> Math.round(tip.displayAmount * 100) / 100.0 })) } }
        // The tab's submit request (the chosen card, the delivery estimate) is paid and placed by the checkout.
        viewModel.refreshTrigger.observe(viewLifecycleOwner) { getCheckoutViewModel().processPayment(it as SubmitOrderRequest) }

        viewModel.addressEvents.observe(
            viewLifecycleOwner,
            DialogContentObserver(DeliveryFragmentAction(this, 15), 1)
        )

        viewModel.headerTitle.observe(
            viewLifecycleOwner,
            DialogContentObserver(DeliveryFragmentAction(this, 16), 1)
        )

        viewModel.paymentSummary.observe(
            viewLifecycleOwner,
            DialogContentObserver(DeliveryFragmentAction(this, 17), 1)
        )

        viewModel.paymentMethods.observe(
            viewLifecycleOwner,
            DialogContentObserver(DeliveryFragmentAction(this, 18), 1)
        )

        viewModel.deliveryEvents.observe(
            viewLifecycleOwner,
            DialogContentObserver(DeliveryFragmentAction(this, 19), 1)
        )

        viewModel.estimateEvents.observe(
            viewLifecycleOwner,
            DialogContentObserver(DeliveryFragmentAction(this, 20), 1)
        )

        viewModel.restaurantEvents.observe(
            viewLifecycleOwner,
            DialogContentObserver(DeliveryFragmentAction(this, 6), 1)
        )

        viewModel.submitEnabled.observe(
            viewLifecycleOwner,
            DialogContentObserver(DeliveryFragmentAction(this, 7), 1)
        )

        viewModel.priceSummary.observe(
            viewLifecycleOwner,
            DialogContentObserver(DeliveryFragmentAction(this, 8), 1)
        )

        viewModel.tipEvents.observe(
            viewLifecycleOwner,
            DialogContentObserver(DeliveryFragmentAction(this, 9), 1)
        )

        scrollTracking.observe(
            viewLifecycleOwner,
            DialogContentObserver(DeliveryFragmentAction(this, 10), 1)
        )

        viewModel.address.observe(viewLifecycleOwner, DeliveryObserver(this, 4))

        viewModel.selectedOption.observe(viewLifecycleOwner, DeliveryObserver(this, 5))

        viewModel.notice.observe(viewLifecycleOwner, DeliveryObserver(this, 6))
        viewModel.paymentCardsState.observe(viewLifecycleOwner, DeliveryObserver(this, 7))

        viewModel.paymentStatus.observe(
            viewLifecycleOwner,
            DialogContentObserver(DeliveryFragmentAction(this, 11), 1)
        )

        viewModel.errorEvents.observe(
            viewLifecycleOwner,
            DialogContentObserver(DeliveryFragmentAction(this, 13), 1)
        )

        viewModel.dismissEvents.observe(
            viewLifecycleOwner,
            DialogContentObserver(DeliveryFragmentAction(this, 14), 1)
        )

        viewModel.tipSummary.observe(viewLifecycleOwner, DeliveryObserver(this, 8))

        // The tracker is constructed for its effects with the view lifecycle and TrackerCallback;
        // no reference to it is kept here.
        LocationTracker(
            requireContext(),
            viewLifecycleOwner.lifecycle,
            TrackerCallback(this, 23)
        )

        // Observe checkout view model state changes
        getCheckoutViewModel().openTipEvent.observe(
            viewLifecycleOwner,
            DialogContentObserver(DeliveryFragmentAction(this, 21), 1)
        )

        getCheckoutViewModel().openDeliveryAddressEvent.observe(
            viewLifecycleOwner,
            DialogContentObserver(DeliveryFragmentAction(this, 3), 1)
        )

        getCheckoutViewModel().paymentUnsuccessfulEvent.observe(
            viewLifecycleOwner,
            DialogContentObserver(DeliveryFragmentAction(this, 4), 1)
        )

        (
            getCheckoutViewModel().viewState.asLiveData().map { it.currentPage }
        ).distinctUntilChanged().observe(viewLifecycleOwner, DeliveryObserver(this, 1))

        // map { it } forwards each value unchanged, and with no distinctUntilChanged, equal values
        // emitted again still reach DeliveryObserver 2.
        getCheckoutViewModel().orderDetails.map {
            it
        }.observe(viewLifecycleOwner, DeliveryObserver(this, 2))

        // The account's saved cards go into this tab's payment state, whose payment methods the card list shows.
        getCheckoutViewModel().walletCards.observe(viewLifecycleOwner) { wallet -> viewModel.uiState.update { it.copy(paymentCardsState = it.paymentCardsState.withPaymentCards(wallet)) } }

        // Only currentRestaurantCountry is passed on; with no distinctUntilChanged, every
        // pickupDetails emission delivers it again even when the country is unchanged.
        getCheckoutViewModel().pickupDetails.map {
            it.currentRestaurantCountry
        }.observe(viewLifecycleOwner, DeliveryObserver(this, 11))

        (
            getCheckoutViewModel().viewState.asLiveData().map { it.isOutsideDeliveryRange }
        ).distinctUntilChanged().observe(
            viewLifecycleOwner,
            DialogContentObserver(DeliveryFragmentAction(this, 22), 1)
        )

        // This is the checkout model's submitEnabled, observed apart from the tab model's
        // submitEnabled, which goes to action 7 above.
        getCheckoutViewModel().submitEnabled.observe(
            viewLifecycleOwner,
            DialogContentObserver(DeliveryFragmentAction(this, 23), 1)
        )

        // As with orderDetails, the identity map forwards every campaignDetails value, repeats
        // included.
        getCheckoutViewModel().campaignDetails.map {
            it
        }.observe(viewLifecycleOwner, DeliveryObserver(this, 0))

        (
            getCheckoutViewModel().viewState.asLiveData().map { it.status }
        ).distinctUntilChanged().observe(
            viewLifecycleOwner,
            DialogContentObserver(DeliveryFragmentAction(this, 0), 1)
        )

        getCheckoutViewModel().deliveryUnavailableEvent.observe(
            viewLifecycleOwner,
            DialogContentObserver(DeliveryFragmentAction(this, 1), 1)
        )

        getCheckoutViewModel().outsideDeliveryRangeEvent.observe(
            viewLifecycleOwner,
            DialogContentObserver(DeliveryFragmentAction(this, 2), 1)
        )
    }

    /**
     * The flag is written only when it is currently true, because MutableLiveData delivers a set
     * value even if it is equal, so action 10 gets no repeated false. Any scroll-change listener
     * on the container is then removed.
     */
    fun clearScrollListener() {
        val tracking = scrollTracking
        if (BooleanUtils.isTrue(tracking.value)) {
            tracking.value = false
        }
        binding!!.scrollContainer.setOnScrollChangeListener(null as View.OnScrollChangeListener?)
    }

    /**
     * The container is visible only when an estimate exists and isLoading is exactly false; a null
     * isLoading counts as loading. For example, an estimate with isLoading null leaves the
     * container INVISIBLE, which unlike GONE keeps its space in the layout.
     */
    fun updateTipsVisibility() {
        binding!!.scrollContainer.setVisibility(
            if (viewModel.deliveryEstimate.value != null && viewModel.isLoading.value == false) View.VISIBLE else View.INVISIBLE
        )
    }

    /**
     * Content shows only when the info is not refreshing, has an estimate, and does not mark
     * delivery unavailable; otherwise both the address view and the content are hidden. Example:
     * estimate present, refreshing false, isLoading true hides the address but shows the content.
     * With a null info, hasEstimate is false, so both views are hidden.
     */
    fun updateDeliveryEstimate(
        info: DeliveryTimesState?,
        isLoading: Boolean
    ) {
        val showProgress = BooleanUtils.isTrue(info?.refreshing)
        val hasEstimate = info?.deliveryEstimate != null
        // A null info counts as online, because only an unavailable delivery fails this check.
        val isOnline = info?.deliveryUnavailable != true

        // isLoading affects only the address view, and only in this branch; the content layout
        // ignores it.
        if (!showProgress && hasEstimate && isOnline) {
            BindingAdapters2.setVisible(binding!!.deliveryAddressView.root, !isLoading, null)
            BindingAdapters2.setVisible(binding!!.contentLayout, true, null)
        } else {
            BindingAdapters2.setVisible(binding!!.deliveryAddressView.root, false, null)
            BindingAdapters2.setVisible(binding!!.contentLayout, false, null)
        }
    }

    companion object {
        const val INDEX = 0
    }
}
