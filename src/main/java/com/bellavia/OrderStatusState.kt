/*
 * Holds the immutable state of one order's status screen and derives every display flag from it
 * when an instance is built. The raw inputs are constructor properties: the order, vendor delivery
 * info, restaurant, last-seen and latest status, permission flags and loyalty flags. The body
 * turns these into intermediate booleans, then picks one status model in statusState and at most
 * one renderer in statusItems. Updates go through the with* methods, each a data-class copy, so
 * every derived value, including the clock-based checks, is recomputed on each copy and stays
 * fixed until the next one. hashCode and toString are written by hand, while equals stays the
 * generated one.
 */
package com.bellavia

import com.bellavia.data.network.model.arrival.VehicleInfo
import com.bellavia.data.network.model.charity.CharitableCampaign
import com.bellavia.data.network.model.customer.delivery.DeliveryAddress
import com.bellavia.data.network.model.delivery.VendorDeliveryInfo
import com.bellavia.data.network.model.order.order.Order
import com.bellavia.data.network.model.restaurant.Restaurant
import com.bellavia.ordering.R
import com.bellavia.ordering.model.StringResourceHolder
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Body initializers run top to bottom, so each derived value may read only properties declared
 * above it. Moving one below a property it depends on would make it read an unset field.
 */
data class OrderStatusState(
    val appContext: AppContext,
    val fromAction: String?,
    val orderId: String,
    val progress: Boolean,
    val status: LoadStatus,
    val bottomSheetStatus: LoadStatus,
    val authStatus: Boolean,
    val order: Order?,
    val mealData: List<MealData>,
    val showMealData: Boolean,
    val restaurant: RestaurantItem?,
    val vendorDeliveryInfo: VendorDeliveryInfo?,
    val lastSeenStatus: ChoiceBase?,
    val latestStatus: ChoiceBase?,
    val deliveryAddress: DeliveryAddress?,
    val deliveryAddressList: List<DeliveryAddress?>,
    val showSaveDeliveryAddress: Boolean,
    val favoriteRestaurants: List<Restaurant?>,
    val favoriteOrderName: String?,
    val isLoyaltyEnrolled: Boolean,
    val loyaltyJoinSuccess: Boolean,
    val hideRewards: Boolean,
    val deliveryOrderSupport: ContactInfo?,
    val pickupLocation: FulfilmentMode,
    val vehicleInfo: VehicleInfo?,
    val pepperState: PepperState2,
    val charitableCampaign: CharitableCampaign?,
    val isRated: Boolean,
    val isMapVisible: Boolean,
    val bottomSheetMode: BottomSheetMode,
    val hasPreviewedBottomSheet: Boolean,
    val isEmailSubscribed: Boolean,
    val locationPermissionGranted: Boolean?,
    val isOrderCreEnabled: Boolean,
    val locationPromptDismissedOrderId: String?,
    val isCustomerOnLocation: Boolean,
    val numberOfBags: Int,
    val hasRewardsAnimationPlayed: Boolean,
    val hasShownPermissionsPrompt: Boolean
) {
    /**
     * Yields 4 when pepperState is DISABLED and 0 for every other state.
     */
    val pepperVisibility = if (pepperState == PepperState2.DISABLED) 4 else 0
    /**
     * A missing delivery or a null contactless flag falls back to the leave-at-door text, so
     * pickup orders also get that string.
     */
    val doorInstructionText = StringResourceHolder(if (order?.delivery?.isContactlessDelivery ?: true) R.string.leave_it_at_my_door else R.string.hand_it_to_me)
    val isDeliveryOrder = hasDelivery(order)
    /**
     * Pickup crew tipping applies only to non-delivery orders. A null restaurant, details or
     * experience counts as not eligible.
     */
    val isExperienceEligible = (restaurant?.details?.experience?.pickupCrewTippingEnabled ?: false) && !hasDelivery(order)
    /**
     * Order tip minus crew tip, each passed through unwrapOrZero first. For example, 5 and 2 give
     * 3.
     */
    val tipAmountDifference = NumberFormatUtils.unwrapOrZero(order?.orderTipAmount) - NumberFormatUtils.unwrapOrZero(order?.orderCrewTipAmount)
    val menuHolder: CountrySpecificResources = ResourceProvider2.forCountry(appContext.currentRestaurantCountry)
    /**
     * True only when the app's base country is the Canada settings object, whatever the
     * restaurant's country is.
     */
    val isCurrentStatusMatching = appContext.baseCountry == CanadaRegionSettings
    val menuTitleText = menuHolder.orderStatusResources.title
    private val bottomSheetIsError = LoadStatus.errorStatuses.contains(bottomSheetStatus)
    val currentOrderInfo: AppCountry = appContext.currentRestaurantCountry
    val restaurantNameText = CartItemProperty.getServiceTypeLabel(restaurant?.details)
    val showRestaurantName = !hasDelivery(order) && restaurantNameText != null
    val isReady = status == LoadStatus.READY
    val isError = status == LoadStatus.ERROR
    /**
     * Delivery orders show the vendor's quoted delivery time, and pickup orders show the local
     * pickup time as "hh:mm". Both are null when the source value is missing.
     */
    val formattedTime = if (hasDelivery(order)) {
        vendorDeliveryInfo?.quotedDeliveryTime.normalizeIsoDate()
    } else {
        order?.pickupDateTimeLocal?.let { DateFormatUtils.formatDate(it, "hh:mm") }
    }
    /**
     * The AM/PM suffix paired with formattedTime. The pickup branch formats with Locale.US so the
     * marker text does not follow the device locale.
     */
    val amPm = if (hasDelivery(order)) {
        vendorDeliveryInfo?.quotedDeliveryTime.formatTimeOnly(true)
    } else {
        order?.pickupDateTimeLocal?.let { DateFormatUtils.formatDate(it, "a", Locale.US) }
    }
    /**
     * The restaurant country's resources are looked up even when restaurant is null. The range is
     * then dropped (null) for signed-out users, for no restaurant, and for a restaurant in the
     * base country, so it only survives for a restaurant in another country.
     */
    val deliveryEtaRange = ResourceProvider2.forCountry(restaurant?.country).deliveryResources.etaRange.let { etaRange ->
        if (!authStatus || restaurant == null || appContext.baseCountry == restaurant.country) null else etaRange
    }

    /**
     * Requires loyalty support in both the base country and the restaurant's country.
     */
    private val isEligibleForDelivery = appContext.baseCountry.hasLoyalty() && restaurant?.country?.hasLoyalty().isTrue()
    /**
     * This card and the pickup card differ only in isLoyaltyEnrolled, so at most one of the two is
     * ever true. Both are hidden after loyaltyJoinSuccess.
     */
    val showDeliveryStatusCard = isEligibleForDelivery && !isLoyaltyEnrolled && !loyaltyJoinSuccess && authStatus
    val showPickupStatusCard = isEligibleForDelivery && isLoyaltyEnrolled && !loyaltyJoinSuccess && authStatus

    /**
     * Delivery orders count as delivered when the vendor status string equals DELIVERED's. Pickup
     * orders defer to isOrderFulfilled. The isCanada check on vendorDeliveryInfo overrides both
     * branches.
     */
    private val isDelivered = !RestaurantUtils.isCanada(vendorDeliveryInfo) && if (hasDelivery(order)) {
        vendorDeliveryInfo?.let { it.status == DeliveryStatus.DELIVERED.status }.isTrue()
    } else {
        isOrderFulfilled(order)
    }
    /**
     * Same delivery test as isDelivered, but also gated on the order being loaded.
     */
    private val isDeliveredWhenReady = isReady && hasDelivery(order) && !RestaurantUtils.isCanada(vendorDeliveryInfo) &&
        vendorDeliveryInfo?.let { it.status == DeliveryStatus.DELIVERED.status }.isTrue()
    val showTrackingMap = !hideRewards && isEligibleForDelivery && authStatus

    // Orders stay relevant for three hours (10800 seconds) after their delivery or pickup time
    private val isOrderRecent = if (hasDelivery(order)) {
        // Measures time since the quoted delivery time. If the time does not parse, 0 is used and
        // the elapsed span is huge, so the check fails. The delivery branch also requires the
        // last-seen delivery status to be DELIVERED.
        vendorDeliveryInfo?.let { TimeUnit.MILLISECONDS.toSeconds(Date().time - (DateParseUtils.parse(it.quotedDeliveryTime, "yyyy-MM-dd'T'HH:mm:ss")?.time ?: 0L)) <= 10800L } == true &&
            (lastSeenStatus as Delivery2?)?.status == DeliveryStatus.DELIVERED
    } else {
        // True when there is no order or when less than 10800 seconds have passed since pickup. A
        // null pickup time falls back to epoch 0 and therefore counts as old.
        order?.let { TimeUnit.MILLISECONDS.toSeconds(Date().time - (it.pickupDateTimeLocal?.time ?: 0L)) >= 10800L } != true
    }

    /**
     * Before rating, the delivery card shows. After rating, the tip card shows. Both require
     * sign-in and a recent order.
     */
    private val isDeliveryCardVisible = !isRated && authStatus && isOrderRecent
    private val isTipCardVisible = isRated && authStatus && isOrderRecent
    private val isOrderComplete = isReady && isDelivered
    /**
     * The isCanada check is the same one that blocks isDelivered. So when it holds on a loaded
     * order, the order is treated as cancelled rather than complete.
     */
    private val isOrderCancelled = isReady && vendorDeliveryInfo?.let { RestaurantUtils.isCanada(it) }.isTrue()
    /**
     * Complete and cancelled are mutually exclusive with in-progress, and everything below builds
     * on this flag.
     */
    private val isOrderInProgress = isReady && !isOrderComplete && !isOrderCancelled
    private val isDeliveryInProgress = isOrderInProgress && hasDelivery(order)
    private val isCurbsidePickup = isOrderInProgress && FulfilmentMode.fromValue(order?.pickupType) == FulfilmentMode.CURBSIDE_SELECTION
    /**
     * In-progress orders split into delivery, curbside and standard pickup. Curbside is decided by
     * the order's pickupType, not the pickupLocation property.
     */
    private val isStandardPickup = isOrderInProgress && !isDeliveryInProgress && !isCurbsidePickup
    /**
     * Needs location permission explicitly granted (null does not count) plus the feature flag.
     * Otherwise it selects the same orders as isStandardPickup, so it narrows that case.
     */
    private val showPickupTimeline = locationPermissionGranted.isTrue() && isOrderCreEnabled && isOrderInProgress && !isDeliveryInProgress && !isCurbsidePickup
    // Pickup time lies more than two minutes in the past
    private val isOrderStale = order?.pickupDateTimeLocal?.before(Date(Date().time - 120000)).isTrue()

    /**
     * The first matching branch wins, so order matters. A bottom-sheet error overrides everything,
     * and the timeline branch must come before isStandardPickup because both are true for the same
     * orders. With permission granted and the flag on, a loaded standard pickup gets
     * PickupWithTimelineState, and with the flag off it gets PickupState. A loaded order with
     * nothing in progress, and every unloaded order, falls to NoneState.
     */
    val statusState = when {
        bottomSheetIsError -> ErrorState3(isDeliveryInProgress)
        showPickupTimeline -> {
            // Missing stages default to RECEIVED. The latest stage falls back to the last-seen
            // stage, so the timeline never shows a latest stage earlier than RECEIVED.
            val lastSeenStage = (lastSeenStatus as Pickup2?)?.status ?: PickupStage.RECEIVED
            val latestStage = (latestStatus as Pickup2?)?.status
                ?: if (lastSeenStatus != null) (lastSeenStatus as Pickup2).status else PickupStage.RECEIVED
            PickupWithTimelineState(
                pickupLocation,
                pepperState,
                hasPreviewedBottomSheet,
                latestStage,
                lastSeenStage,
                isCustomerOnLocation && isOrderStale,
                numberOfBags,
                bottomSheetMode
            )
        }
        isStandardPickup -> PickupState(pickupLocation, pepperState, hasPreviewedBottomSheet, bottomSheetMode)
        isCurbsidePickup -> CurbsideState(vehicleInfo, pepperState, hasPreviewedBottomSheet, bottomSheetMode)
        isOrderComplete -> CompleteState(pepperState, isDeliveryCardVisible, isTipCardVisible)
        isOrderCancelled -> CancelledOrderState(deliveryOrderSupport, pepperState)
        isDeliveryInProgress -> {
            // Both delivery statuses default to SCHEDULED when no status has been recorded.
            val lastSeenDeliveryStatus = (lastSeenStatus as Delivery2?)?.status ?: DeliveryStatus.SCHEDULED
            val latestDeliveryStatus = (latestStatus as Delivery2?)?.status ?: DeliveryStatus.SCHEDULED
            DeliveryModel(pepperState, vendorDeliveryInfo, lastSeenDeliveryStatus, hasPreviewedBottomSheet, bottomSheetMode, latestDeliveryStatus)
        }
        else -> NoneState(pepperState)
    }

    /**
     * Maps the chosen status model to one renderer. NoneState maps to nothing, so the list then is
     * empty, and it never holds more than one item.
     */
    val statusItems = listOfNotNull(when {
        statusState is ErrorState3 -> MenuMealCardRenderer(statusState)
        statusState is CancelledOrderState -> MenuNotesCardRenderer(statusState)
        statusState is CompleteState -> CompleteStateRenderer(statusState)
        statusState is CurbsideState -> TrafficCardRenderer(statusState)
        statusState is DeliveryModel -> MenuNutritionCardRenderer(statusState)
        statusState is PickupState -> FallbackDeliveryGoodsAnimationRenderer(statusState)
        statusState is PickupWithTimelineState -> ChockFallRenderer(statusState)
        else -> null
    })

    /**
     * Shown only when permission was explicitly denied (false, not null), for orders other than
     * the one whose prompt was dismissed. It is not shown for deliveries or curbside pickups in
     * progress.
     */
    val showSaveAddressPrompt = isOrderCreEnabled && locationPermissionGranted == false &&
        locationPromptDismissedOrderId != orderId && !isDeliveryInProgress && !isCurbsidePickup

    /**
     * The intro plays until hasRewardsAnimationPlayed is set, and after that only the loop is
     * used.
     */
    val medallionAnimationRes = if (hasRewardsAnimationPlayed) R.raw.rewards_medallion_loop else R.raw.rewards_medallion_intro

    fun withBottomSheetMode(mode: BottomSheetMode) = copy(bottomSheetMode = mode)
    /**
     * Changes only bottomSheetStatus. The main load status is set through withOrder.
     */
    fun withStatus(status: LoadStatus) = copy(bottomSheetStatus = status)
    fun withCharitableCampaign(campaign: CharitableCampaign?) = copy(charitableCampaign = campaign)
    fun withDeliveryAddress(address: DeliveryAddress?) = copy(deliveryAddress = address)
    fun withFavoriteOrderName(name: String) = copy(favoriteOrderName = name)
    /**
     * Only marks the bottom sheet as previewed. Every other field is kept.
     */
    fun reset() = copy(hasPreviewedBottomSheet = true)
    fun withHideRewards(hideRewards: Boolean) = copy(hideRewards = hideRewards)
    /**
     * Records the order whose location prompt was dismissed, which hides showSaveAddressPrompt for
     * that order. It does not change orderId.
     */
    fun withOrderId(orderId: String) = copy(locationPromptDismissedOrderId = orderId)
    /**
     * A null order sets status to ERROR, and a non-null one sets READY. pickupLocation is
     * re-derived from the new order's pickupType, so it always stays in step with the order passed
     * here.
     */
    fun withOrder(order: Order?): OrderStatusState = copy(status = if (order != null) LoadStatus.READY else LoadStatus.ERROR, order = order, pickupLocation = FulfilmentMode.fromValue(order?.pickupType))
    fun withPepperState(pepperState: PepperState2) = copy(pepperState = pepperState)
    fun withProgress(progress: Boolean) = copy(progress = progress)
    fun withVendorDeliveryInfo(info: VendorDeliveryInfo?) = copy(vendorDeliveryInfo = info)
    fun withShowSaveDeliveryAddress(show: Boolean) = copy(showSaveDeliveryAddress = show)

    // Also covers the fixed borderShopperFlag (null), showLottieDeliveryAnimation (4) and isFlyBuyTracked (false) values
    override fun hashCode(): Int {
        // Folds in every constructor property in declaration order, with null as 0. States that
        // the generated equals treats as equal therefore always hash the same. Derived body
        // properties are left out because they follow from the inputs, apart from the clock-based
        // ones.
        var result = appContext.hashCode()
        result = result * 31 + (fromAction?.hashCode() ?: 0)
        result = result * 31 + orderId.hashCode()
        result = result * 31 + progress.hashCode()
        result = result * 31 + status.hashCode()
        result = result * 31 + bottomSheetStatus.hashCode()
        result = result * 31 + authStatus.hashCode()
        result = result * 31 + (order?.hashCode() ?: 0)
        result = result * 31 + mealData.hashCode()
        result = result * 31 + showMealData.hashCode()
        result = result * 31 + (restaurant?.hashCode() ?: 0)
        result = result * 31 + (vendorDeliveryInfo?.hashCode() ?: 0)
        result = result * 31 + (lastSeenStatus?.hashCode() ?: 0)
        result = result * 31 + (latestStatus?.hashCode() ?: 0)
        result = result * 31 + (deliveryAddress?.hashCode() ?: 0)
        result = result * 31 + deliveryAddressList.hashCode()
        result = result * 31 + showSaveDeliveryAddress.hashCode()
        result = result * 31 + favoriteRestaurants.hashCode()
        result = result * 31 + (favoriteOrderName?.hashCode() ?: 0)
        result = result * 31 + isLoyaltyEnrolled.hashCode()
        result = result * 31 + loyaltyJoinSuccess.hashCode()
        result = result * 31 + hideRewards.hashCode()
        result = result * 31 + (deliveryOrderSupport?.hashCode() ?: 0)
        result = result * 31 + pickupLocation.hashCode()
        // Fixed slot hashed as 0, kept in this position so later fields keep their multipliers.
        result = result * 31 + 0
        result = result * 31 + (vehicleInfo?.hashCode() ?: 0)
        result = result * 31 + pepperState.hashCode()
        result = result * 31 + (charitableCampaign?.hashCode() ?: 0)
        result = result * 31 + isRated.hashCode()
        result = result * 31 + isMapVisible.hashCode()
        // Fixed slot hashed from the constant 4.
        result = result * 31 + 4.hashCode()
        result = result * 31 + bottomSheetMode.hashCode()
        result = result * 31 + hasPreviewedBottomSheet.hashCode()
        result = result * 31 + isEmailSubscribed.hashCode()
        result = result * 31 + (locationPermissionGranted?.hashCode() ?: 0)
        result = result * 31 + isOrderCreEnabled.hashCode()
        result = result * 31 + (locationPromptDismissedOrderId?.hashCode() ?: 0)
        result = result * 31 + isCustomerOnLocation.hashCode()
        // Fixed slot hashed from the constant false.
        result = result * 31 + false.hashCode()
        result = result * 31 + numberOfBags.hashCode()
        result = result * 31 + hasRewardsAnimationPlayed.hashCode()
        result = result * 31 + hasShownPermissionsPrompt.hashCode()
        return result
    }

    // Also lists the fixed borderShopperFlag, showLottieDeliveryAnimation and isFlyBuyTracked values
    override fun toString(): String =
        "OrderStatusState(appContext=$appContext, fromAction=$fromAction, orderId=$orderId, progress=$progress, " +
            "status=$status, bottomSheetStatus=$bottomSheetStatus, authStatus=$authStatus, order=$order, " +
            "mealData=$mealData, showMealData=$showMealData, restaurant=$restaurant, " +
            "vendorDeliveryInfo=$vendorDeliveryInfo, lastSeenStatus=$lastSeenStatus, latestStatus=$latestStatus, " +
            "deliveryAddress=$deliveryAddress, deliveryAddressList=$deliveryAddressList, " +
            "showSaveDeliveryAddress=$showSaveDeliveryAddress, favoriteRestaurants=$favoriteRestaurants, " +
            "favoriteOrderName=$favoriteOrderName, isLoyaltyEnrolled=$isLoyaltyEnrolled, " +
            "loyaltyJoinSuccess=$loyaltyJoinSuccess, hideRewards=$hideRewards, " +
            "deliveryOrderSupport=$deliveryOrderSupport, pickupLocation=$pickupLocation, " +
            "borderShopperFlag=null, vehicleInfo=$vehicleInfo, pepperState=$pepperState, " +
            "charitableCampaign=$charitableCampaign, isRated=$isRated, isMapVisible=$isMapVisible, " +
            "showLottieDeliveryAnimation=4, bottomSheetMode=$bottomSheetMode, " +
            "hasPreviewedBottomSheet=$hasPreviewedBottomSheet, isEmailSubscribed=$isEmailSubscribed, " +
            "locationPermissionGranted=$locationPermissionGranted, isOrderCreEnabled=$isOrderCreEnabled, " +
            "locationPromptDismissedOrderId=$locationPromptDismissedOrderId, " +
            "isCustomerOnLocation=$isCustomerOnLocation, isFlyBuyTracked=false, numberOfBags=$numberOfBags, " +
            "hasRewardsAnimationPlayed=$hasRewardsAnimationPlayed, " +
            "hasShownPermissionsPrompt=$hasShownPermissionsPrompt)"
}
