/*
 * Holds one immutable snapshot of checkout state: seventeen constructor properties plus values
 * derived from them once, during construction. Every with* method returns a new instance through
 * copy, often swapping one nested state (payment, order or outage) through that object's own copy.
 * Because the constructor runs again, every derived value is recomputed for the new instance.
 * equals, hashCode and toString are written out over the same seventeen properties, and the
 * derived values take no part in them.
 */
package com.bellavia

import android.location.Location
import com.bellavia.data.model.ChipotleCardToken
import com.bellavia.data.model.Fulfilment
import com.bellavia.data.network.model.charity.CharitableCampaign
import com.bellavia.data.network.model.onlineorderingstatus.OnlineOrderingStatusResponse
import com.bellavia.data.network.model.order.order.Order
import com.bellavia.data.network.model.payments.PaymentCard
import com.bellavia.data.network.model.payments.PaymentProvider
import com.bellavia.data.network.model.restaurant.Restaurant
import com.bellavia.domain.analytics.model.AnalyticsRewardInfo
import com.bellavia.domain.enums.CardType
import com.bellavia.domain.model.wallet.Card
import com.bellavia.ordering.R
import com.bellavia.ordering.enums.FulfilmentType
import com.bellavia.ordering.model.StringResourceHolder
import com.google.android.gms.maps.model.LatLng
import com.bellavia.LoadStatus as CheckoutStatus
import java.util.Calendar

class CheckoutState2(
    val appContext: AppContext,
    val progress: Boolean,
    val progressRestaurant: Boolean,
    val progressPayment: Boolean,
    val status: CheckoutStatus,
    val currentPage: Int,
    val currentCharitableCampaign: CharitableCampaign?,
    val maintainCurrentPage: Boolean,
    val authState: AuthState,
    val checkoutPaymentState: CheckoutPaymentState,
    val orderState: CheckoutOrderState,
    val checkoutOutageState: CrewTipSettingsCopier,
    val globalCrewTippingEnabled: Boolean,
    val userLocation: Location?,
    val locationServicesEnabled: Boolean,
    val fulfilment: Fulfilment?,
    val analyticsRewardInfo: AnalyticsRewardInfo?,
) {

    /**
     * Read once from orderState, so only a new instance built by copy picks up a changed order.
     */
    val order: Order? = orderState.order
    /**
     * All three must hold: the global flag, the restaurant's pickup crew-tipping flag (a missing
     * restaurant or experience counts as false), and no delivery on the order. A null order has no
     * delivery, so this can be true before any order exists.
     */
    val crewTippingAvailable: Boolean = globalCrewTippingEnabled && (orderState.restaurant?.experience?.pickupCrewTippingEnabled ?: false) &&
            order?.delivery == null
    /**
     * Only an explicit false makes authentication required.
     */
    val authRequired: Boolean = authState.isAuthenticated == false
    val environment: AppCountry = appContext.currentRestaurantCountry
    /**
     * Online payment is allowed only for Canada and only when the shopper is not a border shopper
     * (the one flag AppContext holds).
     */
    val canPayOnline: Boolean = appContext.currentRestaurantCountry === CanadaRegionSettings && !appContext.isBorderShopper
    /**
     * The formatted total is used only when the order has orderTotalAmount and its delivery's
     * minimum-order flag comes out of orFalse as true. Otherwise the label names the page: 0 gives
     * pick_up and any other page gives delivery.
     */
    val totalLabel: StringResourceHolder = if (order?.orderTotalAmount != null && order.delivery?.meetsMinimumOrderValue.orFalse()) {
        // Pay-in-store or disabled tip settings fall back to the meals subtotal
        val totalAmount = if (!(checkoutPaymentState.isSelectedCardPayInStore && !orderState.isDelivery) && checkoutOutageState.tipSettingsEnabled) {
            order.orderTotalAmount
        } else {
            order.orderMealsSubTotalAmount
        }
        // The chosen amount is formatted for the current restaurant country and passed as the
        // single argument of total_value.
        StringResourceHolder(R.string.total_value, listOf(PriceFormatter.format(totalAmount, appContext.currentRestaurantCountry)))
    } else if (currentPage == 0) {
        StringResourceHolder(R.string.pick_up)
    } else {
        StringResourceHolder(R.string.delivery)
    }
    /**
     * Descriptions longer than 100 characters are cut to 99 plus an ellipsis, so a 150-character
     * text becomes exactly 100 characters; one of exactly 100 is kept whole.
     */
    val campaignTitle: String? = currentCharitableCampaign?.charityDescriptionShort?.let {
        if (it.length > 100) it.take(99).plus("…") else it
    }
    /**
     * True only when location services are enabled and the user is more than 10 miles from the
     * fulfilment point. With no user location the distance counts as 0, so the result is false.
     */
    val isOutsideDeliveryRange: Boolean = run {
        // Pickup measures to the restaurant, delivery to the delivery address, and no selection to
        // no point at all. As an expression, this when must cover every FulfilmentType.
        val fulfilmentLatLng: LatLng? = when (FulfilmentUtils.fulfilmentTypeOf(fulfilment)) {
            FulfilmentType.NOT_SELECTED -> null
            FulfilmentType.PICKUP -> getLatLng(fulfilment?.restaurant)
            FulfilmentType.DELIVERY -> FulfilmentUtils.deliveryLatLng(fulfilment?.deliveryAddress)
        }
        val distance = userLocation?.let { LocationUtils.distanceInMeters(it, fulfilmentLatLng?.latitude, fulfilmentLatLng?.longitude) }
        // Meters to miles: 20,000 m is about 12.43 miles and counts as out of range, while 16,000
        // m is about 9.94 miles and does not.
        val metersToMiles = (distance ?: 0) * 0.000621371192
        metersToMiles > 10.0 && locationServicesEnabled
    }

    /**
     * Works like a data-class copy: each argument defaults to this instance's value.
     */
    fun copy(
        appContext: AppContext = this.appContext,
        progress: Boolean = this.progress,
        progressRestaurant: Boolean = this.progressRestaurant,
        progressPayment: Boolean = this.progressPayment,
        status: CheckoutStatus = this.status,
        currentPage: Int = this.currentPage,
        currentCharitableCampaign: CharitableCampaign? = this.currentCharitableCampaign,
        maintainCurrentPage: Boolean = this.maintainCurrentPage,
        authState: AuthState = this.authState,
        checkoutPaymentState: CheckoutPaymentState = this.checkoutPaymentState,
        orderState: CheckoutOrderState = this.orderState,
        checkoutOutageState: CrewTipSettingsCopier = this.checkoutOutageState,
        globalCrewTippingEnabled: Boolean = this.globalCrewTippingEnabled,
        userLocation: Location? = this.userLocation,
        locationServicesEnabled: Boolean = this.locationServicesEnabled,
        fulfilment: Fulfilment? = this.fulfilment,
        analyticsRewardInfo: AnalyticsRewardInfo? = this.analyticsRewardInfo
    ): CheckoutState2 {
        return CheckoutState2(
            appContext = appContext,
            progress = progress,
            progressRestaurant = progressRestaurant,
            progressPayment = progressPayment,
            status = status,
            currentPage = currentPage,
            currentCharitableCampaign = currentCharitableCampaign,
            maintainCurrentPage = maintainCurrentPage,
            authState = authState,
            checkoutPaymentState = checkoutPaymentState,
            orderState = orderState,
            checkoutOutageState = checkoutOutageState,
            globalCrewTippingEnabled = globalCrewTippingEnabled,
            userLocation = userLocation,
            locationServicesEnabled = locationServicesEnabled,
            fulfilment = fulfilment,
            analyticsRewardInfo = analyticsRewardInfo
        )
    }

    /**
     * A null token clears the one-time payment. Otherwise the token becomes a ONE_TIME card typed
     * by its brand. Only oneTimePayment changes in the payment state.
     */
    fun withCardToken(card: ChipotleCardToken?): CheckoutState2 {
        return copy(checkoutPaymentState = checkoutPaymentState.copy(
            oneTimePayment = if (card != null) {
                val cardInfo = card.card
                val type = CardType.ONE_TIME
                val detectCreditCardType = CheckoutPaymentState.detectCreditCardType(cardInfo.brand)
                val expiration = cardInfo.expiration
                // A card without a complete expiration date counts as expired
                var isExpired = true
                // Both parts must be non-empty before parsing; toInt throws NumberFormatException
                // if either holds non-digits.
                if (!expiration?.month.isNullOrEmpty() && !expiration?.year.isNullOrEmpty()) {
                    val expiryMonth = (expiration?.month ?: "").toInt()
                    // Keeps only the last two characters, so 2027 and 27 both become 27.
                    val takeLast = expiration?.year?.takeLast(2)
                    val expiryYear = (takeLast ?: "").toInt()
                    val calendar = Calendar.getInstance()
                    // MONTH is zero-based, hence the +1; YEAR is reduced to two digits.
                    val currentMonth = calendar.get(Calendar.MONTH) + 1
                    val currentYear = calendar.get(Calendar.YEAR) % 100
                    // The card stays valid through its whole expiry month. With today in March of
                    // year 27, 03/27 is valid, 02/27 is expired and any 28 date is valid.
                    if (currentYear <= expiryYear && (currentYear != expiryYear || currentMonth <= expiryMonth)) {
                        isExpired = false
                    }
                }
                Card(type = type, creditCardType = detectCreditCardType, oneTimeCardToken = card, isCardExpired = isExpired)
            } else {
                null
            }
        ))
    }

    fun withCharitableCampaign(charitableCampaign: CharitableCampaign?): CheckoutState2 {
        return copy(currentCharitableCampaign = charitableCampaign)
    }

    /**
     * Stores the response and copies its aboveStorePaymentOnline into the outage state in the same
     * step, so both come from one response.
     */
    fun withOnlineOrderingStatus(onlineOrderingStatus: OnlineOrderingStatusResponse): CheckoutState2 {
        return copy(checkoutOutageState = checkoutOutageState.copy(onlineOrderingStatus = onlineOrderingStatus, aboveStorePaymentOnline = onlineOrderingStatus.aboveStorePaymentOnline))
    }

    /**
     * Both flags are recomputed from the new order, overwriting earlier values.
     * hasCharitableCampaign is called on the nullable order itself, so a null order is accepted.
     */
    fun withOrder(order: Order?): CheckoutState2 {
        val hasDelivery = order?.delivery != null
        val hasDonations = order.hasCharitableCampaign()
        return copy(orderState = orderState.copy(order = order, isDelivery = hasDelivery, isCharitableDonationOpted = hasDonations))
    }

    /**
     * Compares all seventeen constructor properties and none of the derived values. A property
     * added to the constructor belongs here, in hashCode and in toString too.
     */
    override fun equals(other: Any?): Boolean {
        return this === other || (other is CheckoutState2 && appContext == other.appContext && progress == other.progress && progressRestaurant == other.progressRestaurant && progressPayment == other.progressPayment && status == other.status && currentPage == other.currentPage && currentCharitableCampaign == other.currentCharitableCampaign && maintainCurrentPage == other.maintainCurrentPage && authState == other.authState && checkoutPaymentState == other.checkoutPaymentState && orderState == other.orderState && checkoutOutageState == other.checkoutOutageState && globalCrewTippingEnabled == other.globalCrewTippingEnabled && userLocation == other.userLocation && locationServicesEnabled == other.locationServicesEnabled && fulfilment == other.fulfilment && analyticsRewardInfo == other.analyticsRewardInfo)
    }

    fun withPaymentProvider(paymentProvider: PaymentProvider?): CheckoutState2 {
        return copy(checkoutPaymentState = checkoutPaymentState.copy(paymentProvider = paymentProvider))
    }

    fun withProgress(progress: Boolean): CheckoutState2 {
        return copy(progress = progress)
    }

    fun withRestaurant(restaurant: Restaurant?): CheckoutState2 {
        return copy(orderState = orderState.copy(restaurant = restaurant))
    }

    /**
     * Combines the same properties as equals in constructor order, multiplying by 31 at each step
     * and using 0 for nulls, so equal states give equal hashes.
     */
    override fun hashCode(): Int {
        var result = appContext.hashCode()
        result = 31 * result + progress.hashCode()
        result = 31 * result + progressRestaurant.hashCode()
        result = 31 * result + progressPayment.hashCode()
        result = 31 * result + status.hashCode()
        result = 31 * result + currentPage.hashCode()
        result = 31 * result + (currentCharitableCampaign?.hashCode() ?: 0)
        result = 31 * result + maintainCurrentPage.hashCode()
        result = 31 * result + authState.hashCode()
        result = 31 * result + checkoutPaymentState.hashCode()
        result = 31 * result + orderState.hashCode()
        result = 31 * result + checkoutOutageState.hashCode()
        // isSubmitted is always false
        result = 31 * result + false.hashCode()
        result = 31 * result + globalCrewTippingEnabled.hashCode()
        result = 31 * result + (userLocation?.hashCode() ?: 0)
        result = 31 * result + locationServicesEnabled.hashCode()
        result = 31 * result + (fulfilment?.hashCode() ?: 0)
        result = 31 * result + (analyticsRewardInfo?.hashCode() ?: 0)
        return result
    }

    /**
     * The payment-processing flag is stored as progressPayment.
     */
    fun withPaymentProcessing(paymentProcessing: Boolean): CheckoutState2 {
        return copy(progressPayment = paymentProcessing)
    }

    fun withRememberCard(rememberCard: Boolean): CheckoutState2 {
        return copy(checkoutPaymentState = checkoutPaymentState.copy(showPaymentProcessingError = rememberCard))
    }

    fun withStatus(status: CheckoutStatus): CheckoutState2 {
        return copy(status = status)
    }

    /**
     * Converts every wallet entry to a Card, gift cards as GIFT_CARD and all others as
     * CREDIT_CARD. The same list is stored as both walletCards and paymentCards, replacing what
     * was there, so an empty list clears both.
     */
    fun withWalletCards(walletCards: List<PaymentCard>): CheckoutState2 {
        return walletCards.map {
            Card(
                type = if (it.isGiftCard) CardType.GIFT_CARD else CardType.CREDIT_CARD,
                paymentCard = it,
                creditCardType = CheckoutPaymentState.detectCreditCardType(it.paymentMethod),
                isCardExpired = if (!it.isGiftCard) {
                    val expiration = it.expiration
                    // A card with no expiration counts as expired; otherwise it is expired once
                    // the current instant is strictly after its expiration. Gift cards are never
                    // marked expired.
                    expiration == null || Calendar.getInstance().time.after(expiration)
                } else {
                    false
                }
            )
        }.let { cards -> copy(checkoutPaymentState = checkoutPaymentState.copy(walletCards = cards, paymentCards = cards)) }
    }

    /**
     * Labels itself CheckoutState and prints a fixed isSubmitted=false entry, matching the
     * constant slot in hashCode.
     */
    override fun toString(): String {
        return "CheckoutState(appContext=" + appContext + ", progress=" + progress + ", progressRestaurant=" + progressRestaurant + ", progressPayment=" + progressPayment + ", status=" + status + ", currentPage=" + currentPage + ", currentCharitableCampaign=" + currentCharitableCampaign + ", maintainCurrentPage=" + maintainCurrentPage + ", authState=" + authState + ", checkoutPaymentState=" + checkoutPaymentState + ", orderState=" + orderState + ", checkoutOutageState=" + checkoutOutageState + ", isSubmitted=" + false + ", globalCrewTippingEnabled=" + globalCrewTippingEnabled + ", userLocation=" + userLocation + ", locationServicesEnabled=" + locationServicesEnabled + ", fulfilment=" + fulfilment + ", analyticsRewardInfo=" + analyticsRewardInfo + ")"
    }
}
