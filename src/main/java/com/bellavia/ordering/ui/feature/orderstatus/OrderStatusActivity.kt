/*
 * Shows the confirmation and live status of one order, whose id comes from the launching Intent,
 * and serves as the view side of OrderStatusViewModel. Each onResume asks the view model for the
 * order details. The view model answers through the OrderStatusView callbacks, which fill in
 * totals, the pickup restaurant or delivery address, the fulfillment time, loyalty and
 * text-subscription prompts, and one of three bottom sheets. EventBus events received between
 * onStart and onStop pass dialog choices back to the view model and trigger a refresh when a
 * matching delivery update arrives. Fields such as currentOrder, currentActiveOrder,
 * isOnlinePayment and activeOrderStatus are written by showOrderConfirmation and the status
 * callbacks, and later callbacks read them.
 */
package com.bellavia.ordering.ui.feature.orderstatus

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.provider.Settings
import android.text.Spannable
import android.text.SpannableString
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks
import com.bellavia.ordering.BaseApplication
import com.bellavia.ordering.R
import com.bellavia.ordering.di.ManagerComponent
import com.bellavia.ordering.manager.AnalyticsManager
import com.bellavia.ordering.manager.AnalyticsManager.Event
import com.bellavia.ordering.model.event.Bus
import com.bellavia.ordering.model.event.account.AccountBus
import com.bellavia.ordering.model.event.bag.PickupOrderAdSelectedEvent
import com.bellavia.ordering.model.event.bag.UpdateLocationPreferenceEvent
import com.bellavia.ordering.model.event.checkout.DeliveryOrderStatusEvent
import com.bellavia.ordering.model.event.menu.FavoriteOrderNamedEvent
import com.bellavia.ordering.model.event.restaurant.FavoriteRestaurantNamedEvent
import com.bellavia.ordering.model.marketing.PickupOrderAd
import com.bellavia.ordering.model.order.ActiveOrder
import com.bellavia.ordering.model.order.Delivery
import com.bellavia.ordering.model.order.Order
import com.bellavia.ordering.model.restaurant.Phone
import com.bellavia.ordering.model.restaurant.Restaurant
import com.bellavia.ordering.network.model.Error
import com.bellavia.ordering.ui.adapter.BagMealAdapter
import com.bellavia.ordering.ui.adapter.PickupOrderAdAdapter
import com.bellavia.ordering.ui.feature.bag.GetFavoriteOrderNameFragment
import com.bellavia.ordering.ui.feature.bag.location.GetLocationPreferenceFragment
import com.bellavia.ordering.ui.feature.base.BaseViewModel
import com.bellavia.ordering.ui.feature.base.BaseViewModelActivity
import com.bellavia.ordering.ui.feature.login.LoginActivity
import com.bellavia.ordering.ui.feature.restaurant.RestaurantSearchActivity
import com.bellavia.ordering.ui.feature.restaurant.pickup.GetFavoriteRestaurantNameFragment
import com.bellavia.ordering.ui.feature.rewards.RewardsInfoActivity
import com.bellavia.ordering.ui.feature.signup.SignUpActivity
import com.bellavia.ordering.ui.view.LinkTextView
import com.bellavia.ordering.ui.view.PickupOrderStatusBottomSheetView
import com.bellavia.ordering.util.AddressUtil
import com.bellavia.ordering.util.CollectionUtils
import com.bellavia.ordering.util.DateUtil
import com.bellavia.ordering.util.DialogUtil
import com.bellavia.ordering.util.ErrorUtil
import com.bellavia.ordering.util.LocationUtil
import com.bellavia.ordering.util.MenuDisplayUtils
import com.bellavia.ordering.util.OrderUtil
import com.bellavia.ordering.util.PermissionUtil
import com.bellavia.ordering.util.StoreUtil
import com.bellavia.ordering.util.StringUtils
import com.bellavia.ordering.util.UIUtil
import com.bellavia.ordering.util.ViewUtility
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapsInitializer
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.material.bottomsheet.BottomSheetBehavior

import javax.inject.Inject

import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.bellavia.ordering.ui.view.DeliveryFeeView
import com.bellavia.ordering.ui.view.DeliveryOrderStatusBottomSheetView
import com.bellavia.ordering.ui.view.OrderFinalStatusBottomSheetView
import com.bellavia.ordering.ui.view.TaxAndFeesView

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class OrderStatusActivity : BaseViewModelActivity<OrderStatusView>(), OrderStatusView, OnMapReadyCallback, NestedScrollView.OnScrollChangeListener {

    /**
     * Filled by managerComponent.inject in initializeViewModel, and used on the very next step
     * there to build viewModel.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * Assigned only in initializeViewModel. Being lateinit, any read before that assignment throws
     * UninitializedPropertyAccessException, and onResume, the event handlers and the click
     * listeners all read it.
     */
    internal lateinit var viewModel: OrderStatusViewModel
    /**
     * Each view below is found once, on first access, and the result is cached by lazy for the
     * activity's lifetime. None of them may be touched before setContentView in onCreate.
     */
    private val amountCharged by lazy { findViewById<TextView>(R.id.amountCharged) }
    private val cardCharged by lazy { findViewById<TextView>(R.id.cardCharged) }
    private val deliveryAddressCity by lazy { findViewById<TextView>(R.id.deliveryAddressCity) }
    private val deliveryAddressLine1 by lazy { findViewById<TextView>(R.id.deliveryAddressLine1) }
    private val deliveryAddressLine2 by lazy { findViewById<TextView>(R.id.deliveryAddressLine2) }
    private val deliveryAddressName by lazy { findViewById<TextView>(R.id.deliveryAddressName) }
    private val deliveryRewardDiscount by lazy { findViewById<TextView>(R.id.deliveryRewardDiscount) }
    private val deliveryRewardName by lazy { findViewById<TextView>(R.id.deliveryRewardName) }
    private val deliveryTip by lazy { findViewById<TextView>(R.id.deliveryTip) }
    private val favoriteOrderTitle by lazy { findViewById<TextView>(R.id.favoriteOrderTitle) }
    private val favoriteRestaurantName by lazy { findViewById<TextView>(R.id.favoriteRestaurantName) }
    private val inTheLoopDescription by lazy { findViewById<TextView>(R.id.inTheLoopDescription) }
    private val joinLoyalty by lazy { findViewById<TextView>(R.id.joinLoyalty) }
    private val meridiem by lazy { findViewById<TextView>(R.id.meridiem) }
    private val orderFulfillmentDate by lazy { findViewById<TextView>(R.id.orderFulfillmentDate) }
    private val orderFulfillmentTime by lazy { findViewById<TextView>(R.id.orderFulfillmentTime) }
    private val orderTotal by lazy { findViewById<TextView>(R.id.orderTotal) }
    private val payAtPickup by lazy { findViewById<TextView>(R.id.payAtPickup) }
    private val pickupAppliedRewardDiscount by lazy { findViewById<TextView>(R.id.pickupAppliedRewardDiscount) }
    private val pickupAppliedRewardName by lazy { findViewById<TextView>(R.id.pickupAppliedRewardName) }
    private val restaurantCity by lazy { findViewById<TextView>(R.id.restaurantCity) }
    private val restaurantDirections by lazy { findViewById<TextView>(R.id.restaurantDirections) }
    private val restaurantPhoneNumber by lazy { findViewById<TextView>(R.id.restaurantPhoneNumber) }
    private val restaurantStreet by lazy { findViewById<TextView>(R.id.restaurantStreet) }
    private val taxes by lazy { findViewById<TextView>(R.id.taxes) }
    private val timeContext by lazy { findViewById<TextView>(R.id.timeContext) }
    private val toolbarTitle by lazy { findViewById<TextView>(R.id.toolbarTitle) }
    private val total by lazy { findViewById<TextView>(R.id.total) }
    private val addBirthdaySuccessDescription by lazy { findViewById<TextView>(R.id.addBirthdaySuccessDescription) }
    private val addBirthdayNotInterested by lazy { findViewById<View>(R.id.addBirthdayNotInterested) }
    private val amountChargedContainer by lazy { findViewById<View>(R.id.amountChargedContainer) }
    private val chipotlane by lazy { findViewById<View>(R.id.chipotlane) }
    private val deliveryAddressContainer by lazy { findViewById<View>(R.id.deliveryAddressContainer) }
    private val deliveryOrderStatus by lazy { findViewById<View>(R.id.deliveryOrderStatus) }
    private val deliveryRewardContainer by lazy { findViewById<View>(R.id.deliveryRewardContainer) }
    private val deliverySaveAddress by lazy { findViewById<View>(R.id.deliverySaveAddress) }
    private val deliveryTipContainer by lazy { findViewById<View>(R.id.deliveryTipContainer) }
    private val favoriteOrderButton by lazy { findViewById<View>(R.id.favoriteOrderButton) }
    private val favoriteRestaurantButton by lazy { findViewById<View>(R.id.favoriteRestaurantButton) }
    private val howItWorks by lazy { findViewById<View>(R.id.howItWorks) }
    private val howLoyaltyWorks by lazy { findViewById<View>(R.id.howLoyaltyWorks) }
    private val inTheLoopContainer by lazy { findViewById<View>(R.id.inTheLoopContainer) }
    private val inTheLoopEnroll by lazy { findViewById<View>(R.id.inTheLoopEnroll) }
    private val inTheLoopEnrollSuccess by lazy { findViewById<View>(R.id.inTheLoopEnrollSuccess) }
    private val inTheLoopInterested by lazy { findViewById<View>(R.id.inTheLoopInterested) }
    private val inTheLoopNotInterested by lazy { findViewById<View>(R.id.inTheLoopNotInterested) }
    private val loadingIndicator by lazy { findViewById<View>(R.id.loadingIndicator) }
    private val loyaltyAddBirthday by lazy { findViewById<View>(R.id.loyaltyAddBirthday) }
    private val loyaltyAddBirthdaySuccessContainer by lazy { findViewById<View>(R.id.loyaltyAddBirthdaySuccessContainer) }
    private val loyaltyBanner by lazy { findViewById<View>(R.id.loyaltyBanner) }
    private val loyaltyBirthdayContainer by lazy { findViewById<View>(R.id.loyaltyBirthdayContainer) }
    private val loyaltyNotInterested by lazy { findViewById<View>(R.id.loyaltyNotInterested) }
    private val loyaltySignupContainer by lazy { findViewById<View>(R.id.loyaltySignupContainer) }
    private val loyaltySignupSuccessContainer by lazy { findViewById<View>(R.id.loyaltySignupSuccessContainer) }
    private val mapContainer by lazy { findViewById<View>(R.id.mapContainer) }
    private val orderInfoContainer by lazy { findViewById<View>(R.id.orderInfoContainer) }
    private val orderStatusTaxContainer by lazy { findViewById<View>(R.id.orderStatusTaxContainer) }
    private val orderTotalContainer by lazy { findViewById<View>(R.id.orderTotalContainer) }
    private val paymentChargedDivider by lazy { findViewById<View>(R.id.paymentChargedDivider) }
    private val pickupRewardDiscountContainer by lazy { findViewById<View>(R.id.pickupRewardDiscountContainer) }
    private val restaurantAddressDetailsContainer by lazy { findViewById<View>(R.id.restaurantAddressDetailsContainer) }
    private val restaurantLocationContainer by lazy { findViewById<View>(R.id.restaurantLocationContainer) }
    private val signIn by lazy { findViewById<View>(R.id.signIn) }
    private val upDownCaret by lazy { findViewById<View>(R.id.upDownCaret) }
    private val orderStatusScrollView by lazy { findViewById<NestedScrollView>(R.id.orderStatusScrollView) }
    private val marketingAdsRecyclerView by lazy { findViewById<RecyclerView>(R.id.marketingAdsRecyclerView) }
    private val orderedMeals by lazy { findViewById<RecyclerView>(R.id.orderedMeals) }
    private val loyaltySignupFooter by lazy { findViewById<LinkTextView>(R.id.loyaltySignupFooter) }
    private val deliverFeeView by lazy { findViewById<DeliveryFeeView>(R.id.deliverFeeView) }
    private val orderStatusTaxAndFeeContainer by lazy { findViewById<TaxAndFeesView>(R.id.orderStatusTaxAndFeeContainer) }
    private val deliveryStatusBottomSheet by lazy { findViewById<DeliveryOrderStatusBottomSheetView>(R.id.deliveryStatusBottomSheet) }
    private val pickupOrderStatusBottomSheet by lazy { findViewById<PickupOrderStatusBottomSheetView>(R.id.pickupOrderStatusBottomSheet) }
    private val orderFinalStatusBottomSheet by lazy { findViewById<OrderFinalStatusBottomSheetView>(R.id.orderFinalStatusBottomSheet) }
    private val toolbar by lazy { findViewById<Toolbar>(R.id.toolbar) }


    /**
     * Order part of the most recent confirmation. It stays null until showOrderConfirmation runs
     * with a non-null order, and the favorite handlers and showFavoriteOrderSuccess do nothing
     * while it is null.
     */
    private var currentOrder: Order? = null
    /**
     * Full active order from the view model. Its order id and delivery id are matched against
     * incoming delivery events, and its fulfillment time decides whether a pickup order is shown
     * as finished.
     */
    private var currentActiveOrder: ActiveOrder? = null

    /**
     * Set when the map fragment reports ready and cleared in onDestroy. While it is null,
     * showDeliveryAddress shows neither the map nor a marker, so an address that arrives before
     * onMapReady gets no marker.
     */
    private var map: GoogleMap? = null
    /**
     * Created in initMealRecycler during onCreate. Gets the menu on each onResume and the meals
     * once an order whose meals all resolve is shown.
     */
    private var mealAdapter: BagMealAdapter? = null

    /**
     * Restaurant last shown for a pickup order. It is passed to LocationUtil.startMapIntent when
     * the address block is tapped and stays null until displayRestaurantInfo runs.
     */
    private var pickupRestaurant: Restaurant? = null

    /**
     * Target rotation of the expand caret. Each tap flips it between 0f and 180f, so it mirrors
     * whether the meal list was last opened or closed.
     */
    private var mCaretRotationAngle = 0f

    /**
     * Starts true and is set false only when the payment type matches the localized pay-in-store
     * text. Nothing in this class sets it back to true. showPickupOrderRestaurantInfo reads it to
     * choose the pay-at-pickup sheet.
     */
    private var isOnlinePayment: Boolean = true

    /**
     * Compared against "Delivered" and "Cancelled" by showFinalOrderStatus. The delivery path
     * writes it from each status update, and the pickup path forces it to "Delivered" once the
     * fulfillment time is no longer valid.
     */
    private var activeOrderStatus: String? = ""

    /**
     * Fetched from the application's manager component in onCreate. Every record call goes through
     * ?., so events are dropped silently while it is null.
     */
    var analyticsManager: AnalyticsManager? = null

    /**
     * Inflates the layout before any lazy view is read, wires the toolbar, meal list, scroll
     * listener and click listeners, then requests the map asynchronously; onMapReady arrives
     * later.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_order_status)

        analyticsManager = (applicationContext as BaseApplication).managerComponent.analyticsManager


        setupToolbar()

        initMealRecycler()
        // Scrolling the page collapses whichever status sheet is present; see onScrollChange.
        orderStatusScrollView.setOnScrollChangeListener(this)
        setClickListeners()

        // Only the final-status sheet gets its BottomSheetBehavior here. The pickup and delivery
        // sheets get theirs in showOrderConfirmation, once the order type is known.
        orderFinalStatusBottomSheet?.bottomSheetBehavior = BottomSheetBehavior.from<View>(orderFinalStatusBottomSheet)

        // If the layout has no map fragment, no map callback ever arrives and map stays null.
        val mapFragment = supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment?

        mapFragment?.let {
            it.getMapAsync(this)
            // Initializes the Maps classes so BitmapDescriptorFactory and CameraUpdateFactory can
            // be used when a delivery address is drawn.
            MapsInitializer.initialize(this)
        }
    }

    /**
     * Reloads the order every time the screen comes to the foreground, with the loading indicator
     * on. It also hands the current menu and metadata to the meal adapter.
     */
    override fun onResume() {
        super.onResume()
        getOrderStatus(true)
        mealAdapter?.setMenudata(viewModel.getMenu(), viewModel.getMetaData())

        // Recomputed on every resume, so the sign-in button disappears once the user is no longer
        // a guest, for example after returning from LoginActivity.
        signIn.visibility = if (viewModel.isGuestUser()) View.VISIBLE else View.GONE
    }
    /**
     * Subscriptions exist only between onStart and onStop, so events posted while the activity is
     * stopped are not handled by these methods.
     */
    override fun onStart() {
        super.onStart()
        Bus.register(this)
    }

    override fun onPause() {
        super.onPause()

        // Hides the final-status sheet's content whenever the screen leaves the foreground; the
        // next status refresh decides whether it comes back.
        orderFinalStatusBottomSheet.hideContent()
    }

    override fun onStop() {
        super.onStop()
        // Pairs with the registration in onStart, so the bus holds no reference to a stopped
        // activity.
        Bus.unregister(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the map reference so no later call can draw on a map that belonged to the
        // destroyed fragment.
        map = null
    }

    /**
     * Injection must happen first because viewModelFactory is read on the next line. The view
     * model obtained through ViewModelProviders is kept across configuration changes, so the same
     * instance comes back after a rotation.
     */
    override fun initializeViewModel(managerComponent: ManagerComponent): BaseViewModel<OrderStatusView> {
        managerComponent.inject(this)

        viewModel = ViewModelProviders.of(this, viewModelFactory).get(OrderStatusViewModel::class.java)

        return viewModel
    }

    // region OrderStatusView block
    override fun showErrors(errors: List<Error>) {
        // Callbacks can still arrive after finish(), so error dialogs are skipped once the
        // activity is finishing.
        if (!isFinishing) {
            ErrorUtil.showErrors(this, layoutInflater, errors)
        }
    }

    /**
     * Entry point for a loaded order. It stores the order, sets up the bottom sheet for its type,
     * favorites, meals, payment and totals, resets the loyalty blocks to hidden and, for users not
     * yet in loyalty, asks the view model whether to offer enrollment. When activeOrder.order is
     * null, only currentActiveOrder is updated.
     */
    override fun showOrderConfirmation(activeOrder: ActiveOrder) {
        currentActiveOrder = activeOrder
        activeOrder.order?.let { order ->
            currentOrder = order

            orderStatusScrollView.visibility = View.VISIBLE
            payAtPickup.visibility = View.GONE
            favoriteOrderTitle.visibility = View.GONE

            // A bottom-sheet behavior is attached only to the sheet that matches the order type.
            // The other sheet never gets one from this method.
            if (OrderUtil.isDeliveryOrder(activeOrder.order)) {
                deliveryStatusBottomSheet.bottomSheetBehavior = BottomSheetBehavior.from<View>(deliveryStatusBottomSheet)
            } else {
                pickupOrderStatusBottomSheet.bottomSheetBehavior = BottomSheetBehavior.from<View>(pickupOrderStatusBottomSheet)
            }

            // A favorite order shows its saved name in place of the button. Otherwise the button
            // appears only for signed-in users, since guests cannot save favorites.
            if (order.isFavorite) {
                favoriteOrderButton.visibility = View.GONE
                favoriteOrderTitle.text = order.favoriteName
                favoriteOrderTitle.visibility = View.VISIBLE
            }
            else {
                favoriteOrderButton.visibility = if (viewModel.isGuestUser()) View.GONE else View.VISIBLE
            }
            // Meals are listed only when every meal resolves against the current menu. Otherwise
            // showOrderMealDetails has already hidden the list and the caret, and the adapter
            // keeps its previous items.
            if (showOrderMealDetails(order)){
                mealAdapter?.disableClicks(true)
                mealAdapter?.swapItems(order.meals)
            }

            // No payment type means nothing is shown as charged, so both the charged amount and
            // its divider are hidden.
            if(StringUtils.isEmpty(activeOrder.paymentType)) {
                amountChargedContainer.visibility = View.GONE
                paymentChargedDivider.visibility = View.GONE
            } else {
                // Pay-in-store is detected by rebuilding the same localized sentence with this
                // order's total and comparing it to the payment type, ignoring case. Both the
                // wording and the formatted amount must match exactly for the branch to be taken.
                val payInStore = getString(R.string.pickup_order_pay_in_store, order.orderTotalAmount)

                if (payInStore.equals(activeOrder.paymentType, ignoreCase = true)) {
                    amountChargedContainer.visibility = View.GONE
                    ViewUtility.setTextAndVisibility(payInStore, payAtPickup)
                    // Read later by showPickupOrderRestaurantInfo to pick the PAY_AT_PICKUP sheet.
                    isOnlinePayment = false
                }
                else {
                    amountChargedContainer.visibility = View.VISIBLE

                    // A total of zero or less leaves amountCharged with whatever text it already
                    // had.
                    if( order.orderTotalAmount > 0) {
                        amountCharged.text = getString(R.string.checkout_pay_amount, order.orderTotalAmount)
                    }

                    // The payment type string itself is shown as the card description.
                    cardCharged.text = activeOrder.paymentType
                }
            }

            showOrderTotals(order)
            // Runs after the totals and before the loyalty check, so any loyalty or text block
            // that the view model reveals afterwards starts from hidden on every refresh.
            setOrderConfirmationViewsInitialVisibility()

            // Members skip the opt-in check. Their banner and text prompts come through
            // showLoyaltyPointsBanner instead.
            if (!viewModel.isEnrolledInLoyalty()) {
                viewModel.checkLoyaltyOptIn()
            }
        }
    }

    /**
     * Guests are offered account creation without the legal links or a decline option. Signed-in
     * users see the privacy and terms links plus a not-interested button. The joinLoyalty click
     * handler branches on the same guest check to choose between sign-up and direct enrollment.
     */
    override fun showLoyaltyOptIn() {
        if (viewModel.isGuestUser()) {
            loyaltySignupFooter.visibility = View.GONE
            loyaltyNotInterested.visibility = View.GONE
            joinLoyalty.text = getString(R.string.create_account)
        } else {
            loyaltySignupFooter.visibility = View.VISIBLE
            loyaltySignupFooter.setLinks(
                    LinkTextView.LinkText(getString(R.string.privacy_policy), getString(R.string.url_privacy_policy)),
                    LinkTextView.LinkText(getString(R.string.terms_and_conditions), getString(R.string.url_terms_conditions)))

            loyaltyNotInterested.visibility = View.VISIBLE
            joinLoyalty.text = getString(R.string.join_now)
        }

        loyaltySignupContainer.visibility = View.VISIBLE
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val itemId = item.itemId
        // The toolbar home button, drawn as a cancel icon in setupToolbar, closes the screen.
        return if (itemId == android.R.id.home) {
            finish()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }
    // endregion

    override fun onMapReady(googleMap: GoogleMap) {
        // The map can become ready after the activity has started finishing. In that case the
        // reference is not kept, and map stays null.
        if (isFinishing) {
            return
        }

        map = googleMap
        map!!.setOnMapClickListener(OrderStatusMapClickListener)

        val mapSettings = map!!.uiSettings
        // Turns off the map toolbar that the map would otherwise show when a marker is tapped.
        mapSettings.isMapToolbarEnabled = false
    }

    /**
     * Any scroll collapses each status sheet that is not GONE, including INVISIBLE ones. This
     * keeps the page content uncovered while the user reads it.
     */
    override fun onScrollChange(v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        if (pickupOrderStatusBottomSheet.visibility != View.GONE) {
            pickupOrderStatusBottomSheet.collapse()
        }

        if (deliveryStatusBottomSheet.visibility != View.GONE) {
            deliveryStatusBottomSheet.collapse()
        }
    }

    override fun showOrderConfirmationAds(pickupOrderAds: List<PickupOrderAd?>?) {
        // A null or empty list hides the carousel. Otherwise a new horizontal layout manager and
        // adapter are installed on each call, replacing any earlier ones.
        if (!pickupOrderAds.isNullOrEmpty()) {
            marketingAdsRecyclerView.visibility = View.VISIBLE
            marketingAdsRecyclerView.layoutManager = LinearLayoutManager(this@OrderStatusActivity, LinearLayoutManager.HORIZONTAL, false)
            marketingAdsRecyclerView.adapter = PickupOrderAdAdapter(this@OrderStatusActivity, pickupOrderAds)
        } else {
            marketingAdsRecyclerView.visibility = View.GONE
        }
    }

    /**
     * Fills the pickup restaurant block and chooses the pickup sheet variant. PAY_AT_PICKUP is
     * used when showOrderConfirmation found a pay-in-store payment; otherwise the store-specific
     * type is used when StoreUtil flags this restaurant, and PICKUP is the default. Pay-at-pickup
     * takes precedence even for a flagged restaurant, whose marker view then stays as it was.
     */
    override fun showPickupOrderRestaurantInfo(restaurant: Restaurant?) {
         analyticsManager?.record(Event.ORDER_STATUS_APP_ORDER_STATUS_AT_WAKE)

        displayRestaurantInfo(restaurant!!)
        displayPickupInfo(restaurant)

        var type = PickupOrderStatusBottomSheetView.OrderStatusType.PICKUP

        if (!isOnlinePayment) {
            type = PickupOrderStatusBottomSheetView.OrderStatusType.PAY_AT_PICKUP
        } else {
            val isChipotlane = StoreUtil.isChipotlaneRestaurant(this, restaurant)

            if (isChipotlane) {
                chipotlane.visibility = View.VISIBLE
                type = PickupOrderStatusBottomSheetView.OrderStatusType.CHIPOTLANE
            }
        }

        // May show the final-status sheet instead when the fulfillment time is no longer valid;
        // see showOrderStatusBottomSheet.
        showOrderStatusBottomSheet(type)
    }

    override fun showOrderFulfillmentTime(fulfillmentTime: String?, isDelivery: Boolean) {
        // Expects date, time and meridiem joined by hyphens. For example, "Today-12:30-PM" gives
        // the date "Today", the time "12:30" and the meridiem "PM". A null or empty value leaves
        // all three texts and the context label unchanged.
        if (!fulfillmentTime.isNullOrEmpty()) {
            orderFulfillmentDate.text = fulfillmentTime.split("-")[0]
            orderFulfillmentTime.text = fulfillmentTime.split("-")[1]
            meridiem.text = fulfillmentTime.split("-")[2]
            timeContext.text = getString(if (isDelivery) R.string.delivery_eta else R.string.pickup_time)
        }
    }

    /**
     * Delivery callback. It updates the delivery sheet, then offers a button that opens
     * deliveryStatusUrl in whatever app handles ACTION_VIEW. Without a URL the button is INVISIBLE
     * rather than GONE, so it keeps its space in the layout.
     */
    override fun showOrderStatus(oldStatus: String?, newStatus: String?, driverName: String?, deliveryStatusUrl: String?) {
        showDeliveryOrderStatusBottomSheet(oldStatus, newStatus, driverName)

        if(!deliveryStatusUrl.isNullOrEmpty()) {
            deliveryOrderStatus.visibility = View.VISIBLE

            InstrumentationCallbacks.setOnClickListenerCalled(deliveryOrderStatus, (object : View.OnClickListener {
                override fun onClick(v: View) {
                    analyticsManager?.record(Event.WHERES_MY_FOOD)
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(deliveryStatusUrl)))
                }
            }))
        } else {
            deliveryOrderStatus.visibility = View.INVISIBLE
        }
    }

    override fun showDeliveryAddress(deliveryAddress: Delivery?, isSavedAddress: Boolean) {
        // Skipped once finishing. Otherwise the restaurant block is swapped for the delivery
        // address, with the drop-off name, an optional second line, the city, state and zip line,
        // a save option, and a map marker when possible.
        if (!isFinishing) {
            analyticsManager?.record(Event.ORDER_STATUS_APP_ORDER_STATUS_AT_WAKE)
            restaurantLocationContainer.visibility = View.GONE
            deliveryAddressContainer.visibility = View.VISIBLE

            val addressTitle = deliveryAddress?.localDropOffName
            if (!addressTitle.isNullOrEmpty()) {
                deliveryAddressName.visibility = View.VISIBLE
                // AddressUtil decides from the drop-off address id whether the address is
                // one-time. A one-time address shows its name wrapped in the R.string.one_time
                // text.
                deliveryAddressName.text = if (AddressUtil.isTemporaryDeliveryAddress(deliveryAddress?.dropOffAddressId))
                    resources.getString(R.string.one_time, deliveryAddress?.localDropOffName)
                else
                    deliveryAddress?.localDropOffName
            } else {
                deliveryAddressName.visibility = View.GONE
            }

            deliveryAddressLine1.text = deliveryAddress?.dropOffAddressLine1

            val addressLine2 = deliveryAddress?.dropOffAddressLine2
            if (!addressLine2.isNullOrEmpty()) {
                deliveryAddressLine2.visibility = View.VISIBLE
                deliveryAddressLine2.text = addressLine2
            } else {
                deliveryAddressLine2.visibility = View.GONE
            }

            deliveryAddressCity.text = AddressUtil.getCityStateZip(
                    deliveryAddress?.dropOffAddressCity,
                    deliveryAddress?.dropOffAddressState,
                    deliveryAddress?.dropOffAddressZipCode)

            // Saving is offered only to signed-in users, for an address that is not already saved
            // and that has a name to save it under.
            deliverySaveAddress.visibility = if (!viewModel.isGuestUser() && !isSavedAddress && !addressTitle.isNullOrEmpty()) View.VISIBLE else View.GONE

            // show map
            if (map != null) {
                var latitude: String? = deliveryAddress?.localDropOffLatitude
                var longitude: String? = deliveryAddress?.localDropOffLongitude

                if (!latitude.isNullOrEmpty() && !longitude.isNullOrEmpty()) {
                    mapContainer.visibility = View.VISIBLE

                    // The info container gets its margins from delivery_info_margin_top and
                    // margin_x_large only when the map is shown. New params replace any margins
                    // set in the layout.
                    var layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    layoutParams.topMargin = resources.getDimension(R.dimen.delivery_info_margin_top).toInt()
                    layoutParams.bottomMargin = resources.getDimension(R.dimen.margin_x_large).toInt()
                    orderInfoContainer.layoutParams = layoutParams

                    val latlng = LatLng(latitude.toDouble(), longitude.toDouble())
                    val marker = map!!.addMarker(MarkerOptions().position(latlng))
                    marker?.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.ic_marker_delivery_selected))
                    // moveCamera jumps to the marker without animation and keeps the current zoom
                    // level.
                    map!!.moveCamera(CameraUpdateFactory.newLatLng(latlng))
                }
            }
        }
    }

    override fun showLocationPreferenceDialog() {
        if (isFinishing) {
            return
        }

        // The dialog is added only when none is attached under its tag, so repeated callbacks
        // don't stack copies. commitAllowingStateLoss lets the add go through even after the
        // activity state has been saved.
        val getPreferenceFragment = supportFragmentManager
                .findFragmentByTag(GetLocationPreferenceFragment.TAG)

        if (getPreferenceFragment == null) {
            supportFragmentManager.beginTransaction()
                    .add(GetLocationPreferenceFragment.newInstance(), GetLocationPreferenceFragment.TAG)
                    .commitAllowingStateLoss()
        }
    }

    /**
     * Confirms the location preference the user just picked. In the favorite case with no
     * favorites, the negative button opens restaurant search so one can be added. In the nearest
     * case without permission or with location settings off, it opens system location settings.
     * Values outside 0 to 2 show nothing.
     */
    override fun showLocationPreferenceConfirmation(locationPreference: Int, hasFavorites: Boolean) {
        // 0: nearest, 1: most recent, 2: favorite
        when (locationPreference) {
            1 -> {
                DialogUtil.showConfirmationDialog(this@OrderStatusActivity, null,
                        getString(R.string.perfect),
                        getString(R.string.loc_pref_description_most_recent), null, null,
                        getString(R.string.got_it))
            }

            2 -> {
                if (hasFavorites) {
                    DialogUtil.showConfirmationDialog(this@OrderStatusActivity, null,
                            getString(R.string.awesome),
                            getString(R.string.loc_pref_description_with_favorite), null, null,
                            getString(R.string.got_it))
                } else {
                    DialogUtil.showConfirmationDialog(
                            this@OrderStatusActivity,
                            object : DialogUtil.DialogActionInterface {
                                override fun onPositiveButtonClicked() {}
                                override fun onNegativeButtonClicked() {
                                    startActivity(
                                            RestaurantSearchActivity.createListIntent(this@OrderStatusActivity))
                                }
                            }, getString(R.string.we_have_set_preference),
                            getString(R.string.loc_pref_description_without_favorite),
                            null,
                            getString(R.string.done),
                            getString(R.string.add_favorite))
                }
            }

            0 -> {
                val permissionUtil = PermissionUtil(this)
                // Both the permission and the device location setting are required. Missing either
                // one leads to the dialog that links to settings.
                if (permissionUtil.hasLocationPermission() && permissionUtil.isLocationSettingsEnabled) {
                    DialogUtil.showConfirmationDialog(this@OrderStatusActivity, null,
                            getString(R.string.excellent),
                            getString(R.string.loc_pref_description_loc_on), null, null,
                            getString(R.string.got_it))
                } else {
                    DialogUtil.showConfirmationDialog(
                            this@OrderStatusActivity,
                            object : DialogUtil.DialogActionInterface {
                                override fun onPositiveButtonClicked() {}
                                override fun onNegativeButtonClicked() {
                                    val settingsIntent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                                    startActivityForResult(settingsIntent, 0)
                                }
                            }, getString(R.string.we_have_set_preference),
                            getString(R.string.loc_pref_description_loc_off),
                            null,
                            getString(R.string.done),
                            getString(R.string.settings))
                }
            }
        }
    }

    override fun showFavoriteOrderSuccess(favoriteName: String?) {
        // Ignored while no order is loaded. Otherwise the favorite button is replaced by the
        // chosen name, as in showOrderConfirmation.
        if (currentOrder == null) return

        favoriteOrderTitle.text = favoriteName
        favoriteOrderTitle.visibility = View.VISIBLE
        favoriteOrderButton.visibility = View.GONE
    }

    override fun showLoyaltyEnrollmentSuccess() {
        // Records the enrollment with the order-status source, announces it on AccountBus and
        // hides the signup prompt. The member-only blocks are left for the view model to reveal.
        analyticsManager?.recordEventWithParam(Event.LOYALTY_ENROLLMENT, AnalyticsManager.Param.LOYALTY_ENROLLED_FROM,
                AnalyticsManager.LoyaltyParamValue.EXISTING_ORDER_STATUS.toString())

        AccountBus.loyaltyEnrollmentSuccessful(false)
        loyaltySignupContainer.visibility = View.GONE
    }

    override fun showLoyaltyAddBirthday() {
        loyaltyBirthdayContainer.visibility = View.VISIBLE
    }

    override fun showLoyaltyBirthdayEnrolled(birthday: String?) {
        // Swaps the birthday prompt for its success block. With a yyyy-MM-dd birthday, DateUtil's
        // day count picks the message: 0 gives the happy-birthday text, 1 the tomorrow text, and
        // any other count formats birth_date_message, so 12 shows the message with 12. A result of
        // -1, or an empty birthday, leaves the description as laid out.
        loyaltyBirthdayContainer.visibility = View.GONE
        loyaltyAddBirthdaySuccessContainer.visibility = View.VISIBLE
        if (!StringUtils.isEmpty(birthday)) {
            val daysUntil = DateUtil.calculateNumberOfDaysUntil(birthday, "yyyy-MM-dd")

            if (daysUntil != -1) {
                when (daysUntil) {
                    0 -> {
                        addBirthdaySuccessDescription.text = getString(R.string.happy_birthday)
                    }
                    1 -> {
                        addBirthdaySuccessDescription.text = getString(R.string.tomorrow_is_your_birthday)
                    }
                    else -> {
                        addBirthdaySuccessDescription.text = getString(R.string.birth_date_message, daysUntil)
                    }
                }
            }
        }
    }

    /**
     * Shows the text-subscription offer with the user's formatted phone number set in bold.
     */
    override fun showEnrollTextSubscription(phone: String?) {
        inTheLoopContainer.visibility = View.VISIBLE
        inTheLoopEnroll.visibility = View.VISIBLE

        val strippedPhone = StringUtils.stripPhoneNumber(phone)
        val formattedNumber = AddressUtil.getFormattedPhoneNumber(strippedPhone)
        val inTheLoopSpan = SpannableString(resources.getString(R.string.in_the_loop_enroll_description, formattedNumber))
        // The bold span assumes the formatted number sits at the very end of the localized
        // description. For example, a 40-character sentence ending in a 14-character number is
        // bolded from index 26 to 40.
        val start = inTheLoopSpan.length - formattedNumber.length
        // With INCLUSIVE_INCLUSIVE, text later inserted at either edge of the span would also be
        // bold.
        inTheLoopSpan.setSpan(UIUtil.getNunitoBoldTypefaceSpan(this), start, inTheLoopSpan.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        inTheLoopDescription.text = inTheLoopSpan
    }

    override fun showTextSubscriptionEnrolled() {
        inTheLoopContainer.visibility = View.VISIBLE
        inTheLoopEnroll.visibility = View.GONE
        inTheLoopEnrollSuccess.visibility = View.VISIBLE
    }

    /**
     * Acts only for loyalty members. When toShowBelow is true, the signup-success block replaces
     * the banner. When it is false, that block is hidden, the points banner may appear, and the
     * view model is asked about text subscriptions next.
     */
    override fun showLoyaltyPointsBanner(toShowBelow: Boolean) {
        if (viewModel.isEnrolledInLoyalty()) {
            if (toShowBelow) {
                loyaltySignupSuccessContainer.visibility = View.VISIBLE
                loyaltyBanner.visibility = View.GONE
            } else {
                loyaltySignupSuccessContainer.visibility = View.GONE

                currentOrder?.let { order ->
                    if (order.orderTotalAmount - (order.orderTaxAmount + order.orderFeeAmount + order.orderTipAmount) >= 1) { // If at least $1
                        loyaltyBanner.visibility = View.VISIBLE
                    }
                }

                viewModel.checkTextSubscription()
            }
        }
    }

    /**
     * Shows the indicator, and a one-second CountDownTimer hides it again in onFinish. If the
     * activity has started finishing by then, showLoadingIndicator returns early and leaves the
     * view as it is.
     */
    override fun showTimedLoadingIndicator() {
        if (isFinishing || loadingIndicator == null) return

        showLoadingIndicator(true)

        object : CountDownTimer(1000, 1000) {
            override fun onFinish() {
                showLoadingIndicator(false)
            }

            override fun onTick(millisUntilFinished: Long) {}
        }.start()
    }

    /**
     * Returns without effect once the activity is finishing.
     */
    override fun showLoadingIndicator(toShow: Boolean) {
        if (isFinishing || loadingIndicator == null) return

        loadingIndicator.visibility = if(toShow) View.VISIBLE else View.GONE
    }
    //endregion

    // region EventBus
    @Subscribe
    fun favoriteOrderNamed(event: FavoriteOrderNamedEvent) {
        // Acts only when the user actually chose a name. The name is stored on the loaded order
        // before the view model is asked to save it, and nothing happens without a loaded order.
        if (event.didName) {
            currentOrder?.let { currentOrder ->
                currentOrder.favoriteName = event.favoriteName
                viewModel.favoriteOrder(currentOrder.orderId, event.favoriteName)
            }
        }
    }

    /**
     * Like the other handlers without a thread mode, this one runs on the thread that posted the
     * event. It is dropped when no order is loaded.
     */
    @Subscribe
    fun favoriteRestaurantNamed(event: FavoriteRestaurantNamedEvent) {
        currentOrder?.let { currentOrder ->
            viewModel.favoriteRestaurant(currentOrder.orderId, currentOrder.restaurantId, event.favoriteName)
        }
    }

    /**
     * Opens the tapped ad's URL in whatever app handles ACTION_VIEW.
     */
    @Subscribe
    fun showSelectedPickupOrderAd(event: PickupOrderAdSelectedEvent) {
        val marketingLinkIntent = Intent(Intent.ACTION_VIEW, Uri.parse(event.adUrl))
        startActivity(marketingLinkIntent)
    }

    /**
     * Passes the chosen preference to the view model, which answers through
     * showLocationPreferenceConfirmation.
     */
    @Subscribe
    fun updateLocationPreference(event: UpdateLocationPreferenceEvent) {
        viewModel.updateLocationPreference(event.locationPreference)
    }

    /**
     * Runs on the main thread. It refreshes only when the event's order id matches
     * case-sensitively and its delivery id equals that of the shown order, and it refreshes
     * without the loading indicator so live updates don't flash it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateDeliveryStatus(event: DeliveryOrderStatusEvent) {
        if (!isFinishing) {
            if (currentActiveOrder?.orderId.equals(event.orderId, false) && currentActiveOrder?.order?.delivery?.deliveryId == event.deliveryOrderId) {
                getOrderStatus(false)
            }
        }
    }
    // endregion

    // region Private Helpers
    internal fun showFinalOrderStatus() {
        // Acts only when activeOrderStatus is "Delivered" or "Cancelled". It shows the
        // final-status sheet with that status and hides whichever pickup or delivery sheet is
        // visible. Delivery orders also give the ads list a bottom margin of status_peek_height,
        // so the list ends above the sheet's peek.
        if (activeOrderStatus == "Delivered" || activeOrderStatus == "Cancelled") {
            if (OrderUtil.isDeliveryOrder(currentActiveOrder?.order)) {
                setContainerBottomMargin(resources.getDimension(R.dimen.status_peek_height).toInt())
            }

            orderFinalStatusBottomSheet?.setOrderData(activeOrderStatus)
            orderFinalStatusBottomSheet?.expandAndShow()
            orderFinalStatusBottomSheet?.visibility = View.VISIBLE

            if (deliveryStatusBottomSheet.visibility == View.VISIBLE) {
                deliveryStatusBottomSheet.visibility = View.GONE
            }

            if (pickupOrderStatusBottomSheet.visibility == View.VISIBLE) {
                pickupOrderStatusBottomSheet.visibility = View.GONE
            }
        }
    }

    /**
     * Without an order id in the Intent there is nothing to load, so the screen closes.
     */
    private fun getOrderStatus(showIndicator: Boolean) {
        if (isFinishing) return

        val orderId = intent.getStringExtra(EXTRA_ORDER_ID)
        if (!StringUtils.isEmpty(orderId)) {
            viewModel.getOrderStatusDetails(orderId, showIndicator)
        } else {
            finish()
        }
    }

    // region Display Helpers
    private fun displayRestaurantInfo(restaurant: Restaurant) {
        // Kept so the address-tap listener can open directions to this restaurant.
        pickupRestaurant = restaurant

        deliveryAddressContainer.visibility = View.GONE
        restaurantLocationContainer.visibility = View.VISIBLE

        // Only the first address is used. A null first line leaves the street text as it was.
        restaurant.addresses?.first()?.let { address ->
            address.addressLine1?.let { addressLine1 ->
                restaurantStreet.text = addressLine1
            }
        }

        restaurantCity.text = StringUtils.getCityStateZip(restaurant)

        // Guests see neither a favorite name nor the favorite button. Signed-in users see the
        // saved name for a favorite restaurant and the button otherwise.
        if (viewModel.isGuestUser()) {
            favoriteRestaurantName.visibility = View.GONE
            favoriteRestaurantButton.visibility = View.GONE
        } else {
            if (restaurant.isFavorite) {
                favoriteRestaurantName.text = restaurant.favoriteName
                favoriteRestaurantName.visibility = View.VISIBLE
                favoriteRestaurantButton.visibility = View.GONE
            } else {
                favoriteRestaurantName.visibility = View.GONE
                favoriteRestaurantButton.visibility = View.VISIBLE
            }
        }
    }

    private fun displayPickupInfo(restaurant: Restaurant) {
        // StoreUtil builds the directions text, and ViewUtility sets it together with the view's
        // visibility.
        val directions = StoreUtil.getDirection(this, restaurant)
        ViewUtility.setTextAndVisibility(directions, restaurantDirections)

        // Only the first public phone is shown, formatted by AddressUtil. Its underlines are
        // stripped after the text is set, and an empty number leaves the phone view untouched.
        val phone = CollectionUtils.firstElement<Phone>(restaurant.publicPhones)
        phone?.let {
            val phoneNumber = phone.phoneNumber
            if (!StringUtils.isEmpty(phoneNumber)) {
                ViewUtility.setTextAndVisibility(AddressUtil.getFormattedPhoneNumber(phoneNumber), restaurantPhoneNumber)
                StringUtils.stripUnderlines(restaurantPhoneNumber.text as Spannable)
            }
        }
    }
    // endregion

    // region View Setup Helpers
    private fun setupToolbar() {
        // The action bar title is turned off and the title goes into the custom toolbarTitle view
        // instead. The up button uses the cancel drawable.
        setSupportActionBar(toolbar)
        supportActionBar?.let {
            it.setDisplayHomeAsUpEnabled(true)
            it.setDisplayShowTitleEnabled(false)
            it.setHomeAsUpIndicator(R.drawable.ic_cancel_brown)

            toolbarTitle.text = getString(R.string.order_confirmation_title)
        }

    }

    private fun initMealRecycler() {
        // Starts with an empty list that swapItems fills once an order loads. Nested scrolling is
        // off, so the list moves with the outer NestedScrollView instead of scrolling by itself.
        mealAdapter = BagMealAdapter(this, ArrayList())

        orderedMeals.apply {
            layoutManager = LinearLayoutManager(this@OrderStatusActivity)
            isNestedScrollingEnabled = false
            adapter = mealAdapter
        }
    }

    /**
     * Hides every loyalty and text-subscription block, so only the blocks that later view-model
     * callbacks reveal are shown. Called on every confirmation, including refreshes.
     */
    private fun setOrderConfirmationViewsInitialVisibility() {
        loyaltyBanner.visibility = View.GONE
        loyaltySignupContainer.visibility = View.GONE
        loyaltySignupSuccessContainer.visibility = View.GONE
        loyaltyBirthdayContainer.visibility = View.GONE
        loyaltyAddBirthdaySuccessContainer.visibility = View.GONE
        inTheLoopContainer.visibility = View.GONE
        inTheLoopEnroll.visibility = View.GONE
        inTheLoopEnrollSuccess.visibility = View.GONE
    }

    /**
     * Toggles the meal list and rotates the caret over 250 ms. Because the target flips between 0
     * and 180 degrees, successive taps turn it back and forth.
     */
    private fun expandCollapseOrder() {
        if (orderedMeals.visibility == View.GONE) {
            orderedMeals.visibility = View.VISIBLE
        } else {
            orderedMeals.visibility = View.GONE
        }

        mCaretRotationAngle = if (mCaretRotationAngle == 0f) 180f else 0f
        upDownCaret.animate().rotation(mCaretRotationAngle).setDuration(250).start()
    }

    private fun showOrderReward(order: Order, discountContainer: View, rewardName: TextView, rewardDiscount: TextView) {
        // The view model decides whether a reward is applied. When it is, the first discount
        // supplies the name, and an amount of zero or less leaves the discount text unset.
        if (viewModel.hasRewardApplied(order)) {
            discountContainer.visibility = View.VISIBLE

            order.discounts?.first()?.let { discount ->
                rewardName.text = discount.discountName
                if (discount.discountAmount > 0) {
                    rewardDiscount.text = getString(R.string.discount, discount.discountAmount)
                }
            }
        }
        else {
            discountContainer.visibility = View.GONE
        }
    }

    /**
     * Both branches show the meal subtotal, taxes and total. Delivery orders also show the reward
     * row, delivery fee, tip and, when available, the tax-and-fee breakdown. Pickup orders hide
     * the delivery rows and use the pickup reward row.
     */
    private fun showOrderTotals(order: Order) {
        if (OrderUtil.isDeliveryOrder(order)) {
            ViewUtility.setTextAndVisibility(
                    getString(R.string.menu_item_price, order.orderMealsExtendedPrice),
                    orderTotal,
                    orderTotalContainer)

            showOrderReward(order, deliveryRewardContainer, deliveryRewardName, deliveryRewardDiscount)

            deliverFeeView.visibility = View.VISIBLE
            deliverFeeView.showDeliveryFee(order.delivery)
            taxes.text = getString(R.string.menu_item_price, order.orderTaxAmount)
            ViewUtility.setTextAndVisibility(
                    getString(R.string.menu_item_price,
                    order.orderTipAmount),
                    deliveryTip,
                    deliveryTipContainer)

            // Show the tax and fee breakdown when the total is more than the tax alone.
            if (order.taxesAndFees != null && order.taxesAndFees?.taxAndFeeTotal!! > order.taxesAndFees?.tax!!) {
                // For example, taxAndFeeTotal 3.50 against tax 1.20 shows the breakdown, while
                // 1.20 against 1.20 falls back to the single tax row.
                orderStatusTaxContainer.visibility = View.GONE
                orderStatusTaxAndFeeContainer.visibility = View.VISIBLE
                orderStatusTaxAndFeeContainer.setCurrentOrder(order)
            }
            // Otherwise, fall back to the raw tax value.
            else {
                orderStatusTaxContainer.visibility = View.VISIBLE
                orderStatusTaxAndFeeContainer.visibility = View.GONE
            }

            total.text = getString(R.string.menu_item_price, order.orderTotalAmount)
        } else {
            ViewUtility.setTextAndVisibility(
                    getString(R.string.menu_item_price, order.orderMealsExtendedPrice),
                    orderTotal,
                    orderTotalContainer)

            // Pickup orders hide the delivery-only rows. The tax row and the breakdown view keep
            // their layout state here.
            deliveryRewardContainer.visibility = View.GONE

            deliverFeeView.visibility = View.GONE
            deliveryTipContainer.visibility = View.GONE
            taxes.text = getString(R.string.menu_item_price, order.orderTaxAmount)

            showOrderReward(order, pickupRewardDiscountContainer, pickupAppliedRewardName, pickupAppliedRewardDiscount)

            total.text = getString(R.string.menu_item_price, order.orderTotalAmount)
        }
    }

    /**
     * When OrderUtil says the active order's fulfillment time is no longer valid, the pickup order
     * is treated as delivered. A visible pickup sheet only has its content hidden; otherwise the
     * final-status sheet is shown. For the three pickup types, the sheet gets its data and is made
     * visible once, and it previews only when the Intent asked for it.
     */
    private fun showOrderStatusBottomSheet(statusType: PickupOrderStatusBottomSheetView.OrderStatusType) {
        if(!OrderUtil.isValidFulfillmentTime(currentActiveOrder?.fulfillmentTime)) {
            activeOrderStatus = "Delivered"
            if (pickupOrderStatusBottomSheet.visibility == View.VISIBLE) {
                pickupOrderStatusBottomSheet.hideContent()
            } else {
                showFinalOrderStatus()
            }
        } else if (statusType == PickupOrderStatusBottomSheetView.OrderStatusType.CHIPOTLANE
                || statusType == PickupOrderStatusBottomSheetView.OrderStatusType.PICKUP
                || statusType == PickupOrderStatusBottomSheetView.OrderStatusType.PAY_AT_PICKUP) {
            pickupOrderStatusBottomSheet.setData(statusType)

            // Only the first time the sheet appears does it become visible and possibly preview.
            // Later refreshes just update its data.
            if (pickupOrderStatusBottomSheet.visibility == View.GONE) {
                pickupOrderStatusBottomSheet.visibility = View.VISIBLE

                if (shouldPreviewBottomSheet()) {
                    pickupOrderStatusBottomSheet.previewContent()
                }
            }
        } else {
            pickupOrderStatusBottomSheet.visibility = View.GONE
        }
    }

    /**
     * Records newStatus as the active status. If the previous status was already terminal, the
     * final-status sheet is tried instead; it appears only when newStatus is terminal too.
     * Otherwise the delivery sheet is filled, the ads list is given room for the sheet's peek, and
     * the change is animated.
     */
    private fun showDeliveryOrderStatusBottomSheet(oldStatus :String?, newStatus :String?, driverName :String?) {
        activeOrderStatus = newStatus

        if (oldStatus == "Delivered" || oldStatus == "Cancelled") {
            showFinalOrderStatus()
        } else {
            val previewState = getBottomSheetPreviewState()

            deliveryStatusBottomSheet.visibility = View.VISIBLE
            deliveryStatusBottomSheet.setData(newStatus, driverName, previewState)
            setContainerBottomMargin(resources.getDimension(R.dimen.delivery_order_status_peek_height).toInt())

            // When both statuses are "Assigned" or "Scheduled", use the new status
            if ((oldStatus == "Assigned" || oldStatus == "Scheduled") && (newStatus == "Assigned" || newStatus == "Scheduled")) {
                // For example, Scheduled to Assigned, or Assigned to Assigned, both go through
                // updateNewStatus, even when the two statuses are equal.
                deliveryStatusBottomSheet.updateNewStatus(oldStatus, newStatus)
            } else {

                // Any other identical pair only refreshes the old status without a transition.
                // Differing or null statuses animate from old to new.
                if (oldStatus != null && newStatus != null && oldStatus.contentEquals(newStatus)) {
                    deliveryStatusBottomSheet.updateOldStatus(oldStatus)
                } else {
                    deliveryStatusBottomSheet.updateNewStatus(oldStatus, newStatus)
                }
            }

            if (shouldPreviewBottomSheet()) {
                // previewState comes from the Intent extra set by createIntent. Any other value
                // leaves the sheet visible without calling a preview method.
                when (previewState) {
                    "home" -> deliveryStatusBottomSheet.previewCollapsedState()
                    "push_notification" -> deliveryStatusBottomSheet.previewPushContent()
                    "order_status" -> deliveryStatusBottomSheet.previewContent()
                }
            } else {
                // Without the preview flag, the sheet filled above is hidden again right away.
                deliveryStatusBottomSheet.visibility = View.GONE
            }
        }
    }

    private fun shouldPreviewBottomSheet() : Boolean {
        // Defaults to false when the extra is absent.
        return intent.getBooleanExtra(EXTRA_PREVIEW_STATUS, false)
    }

    private fun getBottomSheetPreviewState() : String {
        // Reads the preview-state string that createIntent always puts into the Intent.
        return intent.getStringExtra(BOTTOMSHEET_PREVIEW_STATE)!!
    }

    private fun setContainerBottomMargin(bottomMargin :Int) {
        // New LayoutParams start with zero margins, so the ads list keeps only this bottom margin,
        // with full width and wrapped height.
        var layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            this.bottomMargin = bottomMargin
        }
        marketingAdsRecyclerView.layoutParams = layoutParams
    }
    // endregion

    // region ClickListeners
    private fun setClickListeners() {
        // The sign-in listener needs a loaded order. It builds an intent for this same order, with
        // preview off and the "home" state, and passes it to LoginActivity.createIntent.
        InstrumentationCallbacks.setOnClickListenerCalled(signIn, View.OnClickListener {
            currentActiveOrder?.let { order ->
                analyticsManager?.record(Event.ORDER_STATUS_LOGIN_CLICK)
                startActivity(LoginActivity.createIntent(this, createIntent(this@OrderStatusActivity, order.orderId, false, "home")))
            }
        })
        InstrumentationCallbacks.setOnClickListenerCalled(upDownCaret, View.OnClickListener { expandCollapseOrder() })
        InstrumentationCallbacks.setOnClickListenerCalled(restaurantAddressDetailsContainer, View.OnClickListener { LocationUtil.startMapIntent(this@OrderStatusActivity, pickupRestaurant) })
        InstrumentationCallbacks.setOnClickListenerCalled(favoriteOrderButton, View.OnClickListener {
            // The naming dialog opens only if none is already showing under its tag, so a double
            // tap does not open two.
            val getOrderFragment = supportFragmentManager
                    .findFragmentByTag(GetFavoriteOrderNameFragment.TAG)

            if (getOrderFragment == null) {
                GetFavoriteOrderNameFragment.newInstance(false).show(
                        supportFragmentManager, GetFavoriteOrderNameFragment.TAG)
            }
        })
        InstrumentationCallbacks.setOnClickListenerCalled(favoriteRestaurantButton, View.OnClickListener {
            val getRestaurantFragment = supportFragmentManager
                    .findFragmentByTag(GetFavoriteRestaurantNameFragment.TAG)

            // Same single-instance check as the order dialog. It also needs a loaded order to
            // supply the restaurant id.
            if (getRestaurantFragment == null) {
                currentOrder?.let { order ->
                    GetFavoriteRestaurantNameFragment.newInstance(order.restaurantId, null)
                            .show(supportFragmentManager, GetFavoriteRestaurantNameFragment.TAG)
                }
            }
        })
        // The view model decides which address to save; the button is shown only under the
        // conditions set in showDeliveryAddress.
        InstrumentationCallbacks.setOnClickListenerCalled(deliverySaveAddress, View.OnClickListener { viewModel.saveOrderDeliveryAddress() })
        InstrumentationCallbacks.setOnClickListenerCalled(joinLoyalty, View.OnClickListener {
            // Guests go to sign-up and are started for a result with REQUEST_SIGN_UP. Signed-in
            // users are enrolled directly by the view model, which answers through
            // showLoyaltyEnrollmentSuccess.
            if (viewModel.isGuestUser()) {
                startActivityForResult(SignUpActivity.createIntent(this), REQUEST_SIGN_UP)
                analyticsManager?.record(Event.ORDER_STATUS_SIGNUP_CLICK)
            } else {
                viewModel.subscribeToLoyalty()
            }
        })
        // Both how-it-works links record the same event and open the same info screen.
        InstrumentationCallbacks.setOnClickListenerCalled(howLoyaltyWorks, View.OnClickListener {
            analyticsManager?.record(Event.ORDER_STATUS_LOYALTY_HOWITWORKS_CLICK)
            startActivity(RewardsInfoActivity.createIntent(this@OrderStatusActivity, 2))
        })
        InstrumentationCallbacks.setOnClickListenerCalled(howItWorks, View.OnClickListener {
            analyticsManager?.record(Event.ORDER_STATUS_LOYALTY_HOWITWORKS_CLICK)
            startActivity(RewardsInfoActivity.createIntent(this@OrderStatusActivity, 2))
        })
        InstrumentationCallbacks.setOnClickListenerCalled(loyaltyNotInterested, View.OnClickListener {
            // The refusal is stored in the view model as well as hidden on screen.
            viewModel.setShouldShowLoyaltyOptIn(false)
            loyaltySignupContainer.visibility = View.GONE
            analyticsManager?.record(Event.ORDER_STATUS_NOTINTERESTED_CLICK)
        })
        InstrumentationCallbacks.setOnClickListenerCalled(addBirthdayNotInterested, View.OnClickListener {
            // Same as the loyalty decline: the view model remembers the choice, then the prompt is
            // hidden.
            viewModel.setInterestedInAddingBirthday(false)
            loyaltyBirthdayContainer.visibility = View.GONE
            analyticsManager?.record(Event.ORDER_STATUS_ADDBIRTHDAY_NOTHANKS_CLICK)
        })
        InstrumentationCallbacks.setOnClickListenerCalled(inTheLoopInterested, View.OnClickListener {
            // The view model reports back through showTextSubscriptionEnrolled.
            viewModel.enrollInTextSubscription(true)
            analyticsManager?.record(Event.ORDER_STATUS_OPTIN_SMS)
        })
        InstrumentationCallbacks.setOnClickListenerCalled(inTheLoopNotInterested, View.OnClickListener {
            // Declining SMS only hides the block and records the click; the view model is not
            // told.
            inTheLoopContainer.visibility = View.GONE
            analyticsManager?.record(Event.ORDER_STATUS_SMS_NOTHANKS_CLICK)
        })
        InstrumentationCallbacks.setOnClickListenerCalled(loyaltyAddBirthday, BirthdayClickListener(this))
    }
    // endregion

    private fun showOrderMealDetails(order: Order) : Boolean {
        // Returns false at the first meal whose contents the current menu cannot supply, after
        // hiding the list and setting the caret INVISIBLE so its row keeps its space. Null meals,
        // or meals that all resolve, return true.
        order.meals?.let {
            for (meal in it) {
                if (!MenuDisplayUtils.checkMenuContentsAvailable(meal, viewModel.getMenu())) {
                    orderedMeals.visibility = View.GONE
                    upDownCaret.visibility = View.INVISIBLE
                    return false
                }
            }
        }
        return true
    }

    companion object {
        /**
         * Extra keys shared between createIntent and the Intent reads above.
         */
        private const val EXTRA_ORDER_ID = "order_id"
        private const val EXTRA_PREVIEW_STATUS = "preview_status"
        private const val BOTTOMSHEET_PREVIEW_STATE = "status"
        private const val REQUEST_SIGN_UP = 4001

        /**
         * orderId is required by getOrderStatus, which closes the screen when it is missing.
         * previewStatus turns the sheet preview on. view selects the delivery sheet's preview:
         * "home", "push_notification" or "order_status".
         */
        fun createIntent(context: Context, orderId: String?, previewStatus: Boolean, view: String): Intent {
            return Intent(context, OrderStatusActivity::class.java)
                    .putExtra(EXTRA_ORDER_ID, orderId)
                    .putExtra(EXTRA_PREVIEW_STATUS, previewStatus)
                    .putExtra(BOTTOMSHEET_PREVIEW_STATE, view)
        }
    }
}
