/*
 * Drives the order status screen: it loads the active order, renders pickup or delivery details,
 * and then offers follow-up prompts such as loyalty opt-in, text subscription, birthday entry and
 * location preference. Every repository call is an Rx stream whose subscriber is added to
 * compositeDisposable, and results go to the view only while one is attached. The prompts form a
 * chain (checkLoyaltyOptIn, then checkTextSubscription, then checkIfBirthdayAdded). Each step is
 * skipped once orderRepository.currentOrderHasHandledCTA is set, so one completed prompt
 * suppresses the rest for the current order. The cached currentActiveOrder and profileInfo, loaded
 * by earlier calls, are what later calls such as saveOrderDeliveryAddress,
 * updateLocationPreference and updateProfileBirthday act on.
 */
package com.bellavia.ordering.ui.feature.orderstatus

import com.bellavia.ordering.manager.SessionManager
import com.bellavia.ordering.model.marketing.PickupOrderAd
import com.bellavia.ordering.model.menu.menu.Menu
import com.bellavia.ordering.model.menu.metadata.MetaData
import com.bellavia.ordering.model.order.ActiveOrder
import com.bellavia.ordering.model.order.Delivery
import com.bellavia.ordering.model.order.Order
import com.bellavia.ordering.model.order.VendorDeliveryInfo
import com.bellavia.ordering.model.restaurant.Restaurant
import com.bellavia.ordering.model.result.DataResult
import com.bellavia.ordering.model.user.CommunicationChannel
import com.bellavia.ordering.model.user.ProfileInfo
import com.bellavia.ordering.model.user.SubscriptionContext
import com.bellavia.ordering.network.model.customer.CustomerUpdateResponse
import com.bellavia.ordering.repository.AccountRepository
import com.bellavia.ordering.repository.LoyaltyRepository
import com.bellavia.ordering.repository.MarketingRepository
import com.bellavia.ordering.repository.MenuRepository
import com.bellavia.ordering.repository.OrderRepository
import com.bellavia.ordering.repository.PreferenceRepository
import com.bellavia.ordering.repository.RestaurantRepository
import com.bellavia.ordering.ui.feature.base.BaseViewModel
import com.bellavia.ordering.util.AddressUtil
import com.bellavia.ordering.util.OrderUtil

import io.reactivex.subscribers.DisposableSubscriber

import javax.inject.Inject

class OrderStatusViewModel @Inject constructor(
    private var accountRepository: AccountRepository,
    private var loyaltyRepository: LoyaltyRepository,
    private var marketingRepository: MarketingRepository,
    private var orderRepository: OrderRepository,
    private var preferenceRepository: PreferenceRepository,
    private var restaurantRepository: RestaurantRepository,
    private var menuRepository: MenuRepository,
    private var sessionManager: SessionManager
) : BaseViewModel<OrderStatusView>() {

    /**
     * Last order returned by getOrderStatusDetails; saveOrderDeliveryAddress uses it to reload the
     * screen, and getProfileInfo uses it to decide whether location prompts apply.
     */
    private var currentActiveOrder: ActiveOrder? = null
    /**
     * Profile cached by the profile fetches below; updateLocationPreference and
     * updateProfileBirthday do nothing to the server until it has been loaded.
     */
    private var profileInfo: ProfileInfo? = null
    /**
     * One-shot flag: set after a successful profile update and cleared by the next getProfileInfo
     * result, which shows the location confirmation exactly once.
     */
    private var shouldShowLocationPrefConfirmation: Boolean = false
    // -1 means no location preference chosen yet
    private var locationPreference = -1

    /**
     * Fetches the active order and picks a rendering path. Delivery orders wait for vendor
     * delivery info before anything is drawn. Pickup orders are drawn at once, and then the
     * restaurant, the ads and the location preference check are started as separate requests.
     * showIndicator only controls whether the spinner appears at start.
     */
    fun getOrderStatusDetails(orderId: String?, showIndicator: Boolean) {
        compositeDisposable.add(orderRepository.getActiveOrder(orderId)
            .subscribeWith(object : DisposableSubscriber<DataResult<ActiveOrder>>() {
                override fun onStart() {
                    super.onStart()
                    view?.showLoadingIndicator(showIndicator)
                }

                override fun onNext(data: DataResult<ActiveOrder>) {
                    // If no view is attached the result is dropped before it is cached, so
                    // currentActiveOrder keeps its old value.
                    val view = view ?: return
                    val activeOrder = data.data ?: return
                    // Cached before the order null check, so a result without an order is still
                    // kept for a later reload.
                    currentActiveOrder = activeOrder
                    val order = activeOrder.order ?: return
                    if (OrderUtil.isDeliveryOrder(order)) {
                        displayDeliveryOrderStatus(activeOrder)
                    }
                    else {
                        view.showLoadingIndicator(false)
                        view.showOrderConfirmation(activeOrder)
                        view.showOrderFulfillmentTime(OrderUtil.getOrderFulfillmentDate(activeOrder, false), false)
                        view.showLoyaltyPointsBanner(sessionManager.isEnrolledInLoyaltyPointsBanner)
                        // Restaurant info is requested by the order id, not the restaurant id, so
                        // the repository resolves which restaurant the order belongs to.
                        showPickupRestaurantInfo(activeOrder.order?.orderId)
                        showOrderConfirmationAds()
                        // Runs last on the pickup path; for signed-in users it starts a profile
                        // fetch, which decides whether a location dialog or confirmation appears.
                        showLocationPreference()
                    }
                }

                override fun onError(t: Throwable) {
                    view?.showLoadingIndicator(false)
                    view?.showErrors(emptyList())
                }

                override fun onComplete() {
                }
            }))
    }

    fun isGuestUser(): Boolean {
        return accountRepository.isGuestUser
    }

    fun isEnrolledInLoyalty(): Boolean {
        return accountRepository.isEnrolledInLoyalty
    }

    /**
     * First step of the post-order prompt chain. The loyalty opt-in is shown only if the
     * repository still wants it, the user is not enrolled, and no prompt has been handled for this
     * order. Otherwise the chain moves on to the text subscription check.
     */
    fun checkLoyaltyOptIn() {
        if (loyaltyRepository.shouldShowLoyaltyOptIn() &&
            !accountRepository.isEnrolledInLoyalty && !orderRepository.currentOrderHasHandledCTA) {
            view?.showLoyaltyOptIn()
        }
        else {
            checkTextSubscription()
        }
    }

    /**
     * True only when the order has a non-null, non-empty discounts list; a null list counts as no
     * reward.
     */
    fun hasRewardApplied(order: Order): Boolean {
        val discounts = order.discounts
        return (discounts != null && discounts.isNotEmpty())
    }

    /**
     * Second step of the prompt chain. A profile fetch is needed only while the text setting is
     * unhandled and the order has no handled prompt; otherwise the chain goes straight to the
     * birthday check.
     */
    fun checkTextSubscription() {
        if (!preferenceRepository.handledTextSubscriptionSetting && !orderRepository.currentOrderHasHandledCTA) {
            getProfileInfoForSubscriptions()
        }
        else {
            checkIfBirthdayAdded()
        }
    }

    /**
     * Saves the order as a favorite under the given name and reports success or the returned
     * errors to the view.
     */
    fun favoriteOrder(orderId: String?, favoriteName: String?) {
        compositeDisposable.add(
            orderRepository.addFavoriteOrder(orderId, favoriteName)
                .subscribeWith(object : DisposableSubscriber<DataResult<Void>>() {
                    override fun onStart() {
                        super.onStart()
                        view?.showLoadingIndicator(true)
                    }

                    override fun onNext(data: DataResult<Void>) {
                        val view = view
                        view?.showLoadingIndicator(false)
                        // Any non-null errors list, including an empty one, is treated as a
                        // failure here, unlike the isNullOrEmpty checks used elsewhere.
                        if (data.errors != null) {
                            this@OrderStatusViewModel.view?.showErrors(data.errors)
                        }
                        else {
                            this@OrderStatusViewModel.view?.showFavoriteOrderSuccess(favoriteName)
                        }
                    }

                    override fun onError(t: Throwable) {
                        view?.showLoadingIndicator(false)
                        view?.showErrors(emptyList())
                    }

                    override fun onComplete() {
                    }
                })
        )
    }

    /**
     * Returns without a request for a non-positive restaurant id or an empty name. Neither case
     * reaches the view, so no error is shown.
     */
    fun favoriteRestaurant(orderId: String?, restaurantId: Int, favoriteName: String) {
        if (restaurantId <= 0 || favoriteName.isEmpty()) { return }

        compositeDisposable.add(
            accountRepository.addFavoriteRestaurant(restaurantId, favoriteName)
                .subscribeWith(object : DisposableSubscriber<DataResult<Restaurant>>() {
                    override fun onStart() {
                        super.onStart()
                        view?.showLoadingIndicator(true)
                    }

                    override fun onNext(data: DataResult<Restaurant>) {
                        val view = view
                        if (view != null) {
                            view.showLoadingIndicator(false)
                            if (!data.errors.isNullOrEmpty()) {
                                view.showErrors(data.errors)
                            }
                            else {
                                // On success the order's restaurant is fetched again, so the
                                // pickup restaurant card is redrawn from fresh data.
                                showPickupRestaurantInfo(orderId)
                            }
                        }
                    }

                    override fun onError(t: Throwable) {
                        view?.showLoadingIndicator(false)
                        view?.showErrors(emptyList())
                    }

                    override fun onComplete() {
                    }
                })
        )
    }

    /**
     * Stores the chosen preference for the later confirmation. Guests keep it locally and see the
     * confirmation at once, with false as the second argument. Signed-in users write it into the
     * cached profile and send an update; the confirmation appears only after the update succeeds
     * and the profile is reloaded. If no profile has been loaded yet, the signed-in branch sends
     * nothing.
     */
    fun updateLocationPreference(locationPreference: Int) {
        this.locationPreference = locationPreference
        if (accountRepository.isGuestUser) {
            view?.showTimedLoadingIndicator()
            preferenceRepository.setLocationPreference(locationPreference)
            // The guest path does not wait for any response, so a timed spinner stands in for a
            // request-bound one.
            view?.showLocationPreferenceConfirmation(this.locationPreference, false)
        }
        else {
            val profileInfo = profileInfo
            if (profileInfo != null) {
                profileInfo.restaurantSelectionPreference = locationPreference
                updateProfileInfo(profileInfo)
            }
        }
        // Runs on both paths right away, before a signed-in profile update has finished.
        restaurantRepository.refreshFulfillment(true)
    }

    /**
     * On success the screen is reloaded for the cached order, with the spinner shown. If no order
     * was cached, or errors were returned, nothing more happens; errors are not shown here.
     */
    fun saveOrderDeliveryAddress() {
        compositeDisposable.add(
            accountRepository.saveOrderDeliveryAddress()
                .subscribeWith(object : DisposableSubscriber<DataResult<Void>>() {
                    override fun onStart() {
                        super.onStart()
                        view?.showLoadingIndicator(true)
                    }

                    override fun onNext(data: DataResult<Void>) {
                        val view = view
                        if (view != null) {
                            view.showLoadingIndicator(false)
                            if (data.errors.isNullOrEmpty()) {
                                currentActiveOrder?.let {
                                    getOrderStatusDetails(it.orderId, true)
                                }
                            }
                        }
                    }

                    override fun onError(t: Throwable) {
                        view?.showLoadingIndicator(false)
                    }

                    override fun onComplete() {
                    }
                })
        )
    }

    /**
     * Subscribes the user's email to loyalty marketing. On success the session is marked as
     * enrolled, so later loads of this screen also show the points banner (the pickup path and the
     * delivery path both read that flag). The current order's prompt is then marked handled, which
     * stops the rest of the chain.
     */
    fun subscribeToLoyalty() {
        compositeDisposable.add(
            preferenceRepository.subscribeToChannel(
                CommunicationChannel.EMAIL, SubscriptionContext.MARKETING_LOYALTY.value)
                .subscribeWith(object : DisposableSubscriber<DataResult<CustomerUpdateResponse>>() {
                    override fun onStart() {
                        super.onStart()
                        view?.showLoadingIndicator(true)
                    }

                    override fun onNext(data: DataResult<CustomerUpdateResponse>) {
                        val view = view
                        if (view != null) {
                            view.showLoadingIndicator(false)
                            if (!data.errors.isNullOrEmpty()) {
                                view.showErrors(data.errors)
                            }
                            else {
                                view.showLoyaltyPointsBanner(true)
                                sessionManager.isEnrolledInLoyaltyPointsBanner = true
                                view.showLoyaltyEnrollmentSuccess()
                                orderRepository.setCurrentOrderHasHandledCTA(true)
                            }
                        }
                    }

                    override fun onError(t: Throwable) {
                        view?.showLoadingIndicator(false)
                        // No errors lets the view show its generic error.
                        view?.showErrors(emptyList())
                    }

                    override fun onComplete() {
                    }
                })
        )
    }

    /**
     * Answering the opt-in in either direction counts as handling this order's prompt, so later
     * steps of the chain are skipped.
     */
    fun setShouldShowLoyaltyOptIn(shouldShow: Boolean) {
        loyaltyRepository.setShouldShowLoyaltyOptIn(shouldShow)
        orderRepository.setCurrentOrderHasHandledCTA(true)
    }

    /**
     * Records the birthday interest, which checkIfBirthdayAdded reads later, and marks this
     * order's prompt as handled.
     */
    fun setInterestedInAddingBirthday(isInterested: Boolean) {
        loyaltyRepository.setInterestedInAddingBirthday(isInterested)
        orderRepository.setCurrentOrderHasHandledCTA(true)
    }

    /**
     * Needs a cached profile and a non-empty value. The value must split on "-" into exactly three
     * parts after trailing empty parts are dropped. For example, "aa-bb-cc" and "aa-bb-cc-" both
     * give three parts and are sent, while "aa-bb" gives two and is ignored without feedback.
     */
    fun updateProfileBirthday(birthDate: String) {
        val profileInfo = profileInfo ?: return
        if (birthDate.isEmpty()) {
            return
        }

        val dateComponents = birthDate.split("-".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        if (dateComponents.size == 3) {
            // The cached profile is changed before the request, so it keeps the new value even if
            // the update fails.
            profileInfo.birthDate = birthDate
            compositeDisposable.add(
                accountRepository.updateProfileInfo(profileInfo, true)
                    .subscribeWith(object : DisposableSubscriber<DataResult<CustomerUpdateResponse>>() {
                        override fun onStart() {
                            super.onStart()
                            view?.showLoadingIndicator(true)
                        }

                        override fun onNext(data: DataResult<CustomerUpdateResponse>) {
                            view?.showLoadingIndicator(false)
                            if (!data.errors.isNullOrEmpty()) {
                                view?.showErrors(data.errors)
                            }
                            else {
                                orderRepository.setCurrentOrderHasHandledCTA(true)
                                view?.showLoyaltyBirthdayEnrolled(birthDate)
                                // Reloads the profile after saving. This can also trigger the
                                // location dialog or confirmation logic in getProfileInfo.
                                getProfileInfo()
                            }
                        }

                        override fun onError(t: Throwable) {
                            view?.showLoadingIndicator(false)
                            view?.showErrors(emptyList())
                        }

                        override fun onComplete() {
                        }
                    })
            )
        }
    }

    /**
     * Accepting starts the SMS subscription request, whose success also marks the setting handled.
     * Declining marks the setting handled in stored preferences (so checkTextSubscription skips it
     * from then on) and marks this order's prompt handled.
     */
    fun enrollInTextSubscription(enrollInTextSubscription: Boolean) {
        if (enrollInTextSubscription) {
            subscribeToText()
        }
        else {
            preferenceRepository.setHandledTextSubscriptionSetting(true)
            orderRepository.setCurrentOrderHasHandledCTA(true)
        }
    }

    /**
     * Reads the menu repository's current cached value; null when it holds no value or that value
     * has no menu.
     */
    fun getMenu(): Menu? {
        return (menuRepository.menuDataSubject.value)?.menu
    }

    fun getMetaData(): MetaData? {
        return (menuRepository.menuDataSubject.value)?.metaData
    }

    /**
     * Ads are optional: a null payload or a stream error leaves the screen without ads and shows
     * no error.
     */
    private fun showOrderConfirmationAds() {
        compositeDisposable.add(
            marketingRepository.getPostOrderAds()
                .subscribeWith(object : DisposableSubscriber<DataResult<List<PickupOrderAd>>>() {
                    override fun onNext(data: DataResult<List<PickupOrderAd>>) {
                        val ads = data.data
                        if (ads != null) {
                            view?.showOrderConfirmationAds(ads)
                        }
                    }

                    override fun onError(t: Throwable) {
                    }

                    override fun onComplete() {
                    }
                })
        )
    }

    /**
     * Errors returned in the result are shown to the user, but a stream error is ignored silently.
     */
    private fun showPickupRestaurantInfo(orderId: String?) {
        compositeDisposable.add(
            restaurantRepository.getOrderRestaurant(orderId)
                .subscribeWith(object : DisposableSubscriber<DataResult<Restaurant>>() {
                    override fun onNext(data: DataResult<Restaurant>) {
                        val view = view
                        if (view != null) {
                            if (!data.errors.isNullOrEmpty()) {
                                view.showErrors(data.errors)
                            }
                            else {
                                data.data?.let {
                                    view.showPickupOrderRestaurantInfo(it)
                                }
                            }
                        }
                    }

                    override fun onError(t: Throwable) {
                    }

                    override fun onComplete() {
                    }
                })
        )
    }

    /**
     * Guests are asked only while the locally stored preference is still the -1 sentinel. For
     * signed-in users the decision waits for the profile, because the saved preference lives
     * there.
     */
    private fun showLocationPreference() {
        if (accountRepository.isGuestUser) {
            if (preferenceRepository.locationPreference == -1) {
                view?.showLocationPreferenceDialog()
            }
        }
        else {
            // fetch profile save preference
            getProfileInfo()
        }
    }

    /**
     * Caches the fetched profile and, for pickup orders only, picks one location action. It shows
     * the dialog when the profile has no preference (-1) and no loyalty signup attempt has
     * succeeded. Otherwise it shows the pending one-shot confirmation, whose second argument tells
     * the view whether the user has any favorite restaurants.
     */
    private fun getProfileInfo() {
        compositeDisposable.add(
            accountRepository.getProfileInfo(false)
                .subscribeWith(object : DisposableSubscriber<DataResult<ProfileInfo>>() {
                    override fun onNext(data: DataResult<ProfileInfo>) {
                        val view = view
                        if (view != null) {
                            if (!data.errors.isNullOrEmpty()) {
                                view.showErrors(data.errors)
                            } else {
                                data.data?.let { profileInfo ->
                                    this@OrderStatusViewModel.profileInfo = profileInfo
                                    // Does nothing when no order is cached or the order is a
                                    // delivery, because location preference is only prompted for
                                    // pickup.
                                    currentActiveOrder?.order?.let { order ->
                                        if (!OrderUtil.isDeliveryOrder(order)) {
                                            if (profileInfo.restaurantSelectionPreference == -1 &&
                                                !loyaltyRepository.isLoyaltySignupAttemptSuccess()) {
                                                view.showLocationPreferenceDialog()
                                            }
                                            else if (shouldShowLocationPrefConfirmation) {
                                                shouldShowLocationPrefConfirmation = false
                                                view.showLocationPreferenceConfirmation(
                                                    locationPreference,
                                                    !profileInfo.favoriteRestaurants.isNullOrEmpty())
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }

                    override fun onError(t: Throwable) {
                    }

                    override fun onComplete() {
                    }
                })
        )
    }

    /**
     * Sends the cached profile with the new location preference. On success it arms the one-shot
     * confirmation and reloads the profile, which then shows that confirmation.
     */
    private fun updateProfileInfo(profileInfo: ProfileInfo) {
        compositeDisposable.add(
            accountRepository.updateProfileInfo(profileInfo, true)
                .subscribeWith(object : DisposableSubscriber<DataResult<CustomerUpdateResponse>>() {
                    override fun onStart() {
                        super.onStart()
                        view?.showLoadingIndicator(true)
                    }

                    override fun onNext(data: DataResult<CustomerUpdateResponse>?) {
                        val view = view
                        if (view != null) {
                            view.showLoadingIndicator(false)
                            // The data null check matters because this override accepts a nullable
                            // result; a null result takes the success branch.
                            if (data != null && data.errors != null) {
                                view.showErrors(data.errors)
                            }
                            else {
                                shouldShowLocationPrefConfirmation = true
                                getProfileInfo()
                            }
                        }
                    }

                    override fun onError(t: Throwable) {
                        view?.showLoadingIndicator(false)
                        view?.showErrors(emptyList())
                    }

                    override fun onComplete() {
                    }
                })
        )
    }

    /**
     * Guests get no request at all, so for them the chain ends here and the birthday check is
     * never reached.
     */
    private fun getProfileInfoForSubscriptions() {
        if (!isGuestUser()) {
            compositeDisposable.add(
                accountRepository.getProfileInfo(false)
                    .subscribeWith(object : DisposableSubscriber<DataResult<ProfileInfo>>() {
                        override fun onStart() {
                            super.onStart()
                            view?.showLoadingIndicator(false)
                        }

                        override fun onNext(data: DataResult<ProfileInfo>) {
                            val view = view
                            if (view != null) {
                                view.showLoadingIndicator(false)
                                // Any non-null errors list, even an empty one, stops the chain and
                                // is reported.
                                if (data.errors != null) {
                                    view.showErrors(data.errors)
                                }
                                else {
                                    data.data?.let { profileInfo ->
                                        this@OrderStatusViewModel.profileInfo = profileInfo
                                        // The phone prompt is shown only when SMS is not
                                        // subscribed, not marked undeliverable and not pending.
                                        // Any of those states moves straight on to the birthday
                                        // check.
                                        if (!preferenceRepository.isSubscribedToSms &&
                                            !preferenceRepository.isSmsUndeliverable &&
                                            !preferenceRepository.isSmsSubscriptionPending) {
                                            view.showEnrollTextSubscription(profileInfo.phone)
                                        }
                                        else {
                                            checkIfBirthdayAdded()
                                        }
                                    }
                                }
                            }
                        }

                        override fun onError(t: Throwable) {
                        }

                        override fun onComplete() {
                        }
                    })
            )
        }
    }

    /**
     * Last step of the prompt chain, for signed-in loyalty members who said they want to add a
     * birthday and have no handled prompt on this order. The birthday prompt appears only if the
     * freshly fetched profile has no birth date. Errors and failures end the chain silently.
     */
    private fun checkIfBirthdayAdded() {
        if (!isGuestUser()) {
            if (accountRepository.isEnrolledInLoyalty &&
                loyaltyRepository.isInterestedInAddingBirthday() &&
                !orderRepository.currentOrderHasHandledCTA) {
                compositeDisposable.add(
                    accountRepository.getProfileInfo(false)
                        .subscribeWith(object : DisposableSubscriber<DataResult<ProfileInfo>>() {
                            override fun onNext(data: DataResult<ProfileInfo>) {
                                if (data.errors.isNullOrEmpty()) {
                                    data.data?.let { profileInfo ->
                                        this@OrderStatusViewModel.profileInfo = profileInfo

                                        profileInfo.let {
                                            if (it.birthDate.isNullOrEmpty()) {
                                                view?.showLoyaltyAddBirthday()
                                            }
                                        }
                                    }
                                }
                            }

                            override fun onError(t: Throwable) {
                            }

                            override fun onComplete() {
                            }
                        })
                )
            }
        }
    }

    /**
     * Subscribes the user to SMS marketing. Only on success does it mark the text setting and this
     * order's prompt as handled. On error the setting stays unhandled, so checkTextSubscription
     * can offer it again.
     */
    private fun subscribeToText() {
        compositeDisposable.add(
            preferenceRepository.subscribeToChannel(
                CommunicationChannel.SMS, SubscriptionContext.MARKETING.value)
                .subscribeWith(object : DisposableSubscriber<DataResult<CustomerUpdateResponse>>() {
                    override fun onStart() {
                        super.onStart()
                        view?.showLoadingIndicator(true)
                    }

                    override fun onNext(data: DataResult<CustomerUpdateResponse>) {
                        val view = view
                        if (view != null) {
                            view.showLoadingIndicator(false)
                            if (!data.errors.isNullOrEmpty()) {
                                view.showErrors(data.errors)
                            }
                            else {
                                view.showTextSubscriptionEnrolled()
                                preferenceRepository.setHandledTextSubscriptionSetting(true)
                                orderRepository.setCurrentOrderHasHandledCTA(true)
                            }
                        }
                    }

                    override fun onError(t: Throwable) {
                        view?.showLoadingIndicator(false)
                        view?.showErrors(emptyList())
                    }

                    override fun onComplete() {
                    }
                })
        )
    }

    /**
     * Everything for a delivery order is drawn inside the vendor info result, including hiding the
     * spinner. Without a delivery id no request is made and nothing is drawn for the order.
     */
    private fun displayDeliveryOrderStatus(activeOrder: ActiveOrder) {
        if (OrderUtil.isDeliveryOrder(activeOrder.order)) {
            if (!activeOrder.order?.delivery?.deliveryId.isNullOrEmpty()) {
                compositeDisposable.add(
                    orderRepository.getVendorDeliveryInfo(activeOrder.order?.delivery?.deliveryId
                        ?: throw NullPointerException())
                        .subscribeWith(object : DisposableSubscriber<DataResult<VendorDeliveryInfo>>() {
                            override fun onNext(data: DataResult<VendorDeliveryInfo>) {
                                val view = view
                                if (view != null) {
                                    view.showLoadingIndicator(false)
                                    view.showOrderConfirmation(activeOrder)
                                    view.showLoyaltyPointsBanner(sessionManager.isEnrolledInLoyaltyPointsBanner)
                                    view.showOrderFulfillmentTime(OrderUtil.getOrderFulfillmentDate(
                                        activeOrder, false), true)
                                    showDeliveryAddressAndMap(activeOrder.order?.delivery)
                                    showOrderConfirmationAds()
                                    // With errors, the order's own delivery status fills both
                                    // status arguments, and there is no courier name or tracking
                                    // link. With no errors but no data, the status row is not
                                    // updated at all.
                                    if (data.errors.isNullOrEmpty()) {
                                        data.data?.let { deliveryInfo ->
                                            view.showOrderStatus(activeOrder.deliveryStatus,
                                                deliveryInfo.status, deliveryInfo.courier?.firstName,
                                                deliveryInfo.trackingUrl)
                                        }
                                    }
                                    else {
                                        view.showOrderStatus(activeOrder.deliveryStatus,
                                            activeOrder.deliveryStatus, null, null)
                                    }
                                }
                            }

                            override fun onError(t: Throwable) {
                                view?.showErrors(emptyList())
                            }

                            override fun onComplete() {
                            }
                        })
                )
            }
        }
    }

    /**
     * The map is shown when a local drop-off id exists, or when a drop-off id exists that
     * AddressUtil does not consider temporary. For example, no local id plus a non-temporary
     * drop-off id gives true. No local id plus a temporary drop-off id gives false, and a null
     * delivery gives false.
     */
    private fun showDeliveryAddressAndMap(orderDelivery: Delivery?) {
        val dropOffAddressId = orderDelivery?.dropOffAddressId
        val localDropOffAddressId = orderDelivery?.localDropOffAddressId
        val showMap = localDropOffAddressId.isNullOrEmpty().not() ||
            (dropOffAddressId.isNullOrEmpty().not() &&
                AddressUtil.isTemporaryDeliveryAddress(dropOffAddressId).not())

        view?.showDeliveryAddress(orderDelivery, showMap)
    }
}
