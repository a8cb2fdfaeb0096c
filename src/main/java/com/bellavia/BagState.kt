/*
 * Holds an immutable snapshot of the bag screen, where the constructor takes raw auth, order,
 * rewards and loading inputs and every other property is derived from them. The with methods
 * return copies, and a data class copy runs the constructor again, so each derived flag and label
 * is recomputed from the new inputs. withOrder is the one update that changes two nested states
 * together, keeping the order state and the rewards state's copy of it in step.
 */
package com.bellavia

import com.bellavia.data.model.Fulfilment
import com.bellavia.data.network.model.order.order.Order
import com.bellavia.data.network.model.rewards.Reward
import com.bellavia.ordering.R
import com.bellavia.ordering.model.StringResourceHolder
import com.bellavia.AuthState as AppAuthState
import com.bellavia.Formatters.formatNumber
// The bag's meal rows are the order's meals.
import com.bellavia.data.network.model.order.order.Meal as MealDetails
// The offers withRewardsOffers hands on are the rewards state's store offers.
import com.bellavia.data.network.model.rewardsexchange.RewardsExchangeOffers

data class BagState(
    val appContext: AppContext,
    val authState: AppAuthState,
    val orderState: OrderState,
    val rewardsState: BagRewardsState,
    val progress: Boolean,
    val ignoreProgressView: Boolean,
    val disableCheckout: Boolean,
    val status: LoadStatus,
    val mealData: List<MealDetails>,
    val verifyMealsWithMenu: Boolean,
    val upsellMenuItems: List<UpsellMenuItem>,
    val bagBadgeCount: Int,
    val promoCode: String,
    val promoError: StringResourceHolder?,
    val bagNonMenuSection: BuilderItemSection?,
    val isResumingFromEditMeal: Boolean,
    val fulfilment: Fulfilment?,
    val bottomSheetMode: BottomSheetMode,
    val isGroupOrderParticipant: Boolean = false,
    val upsellSectionTitle: StringResourceHolder?,
    val groupOrderToSuccessfulLogin: Boolean,
    val currentPointsBalance: Int?,
    // Set while the rewards must be reloaded when the cart screen next resumes.
    val needsRewardsRefresh: Boolean = false,
    // The snackbar messages waiting to be shown; the cart clears them when its screen is created.
    val messages: List<StringResourceHolder> = emptyList()
) {

    // 1. Local Boolean Flags
    val hasRewardApplied = orderState.order?.discountWithCode != null
    /**
     * Property initialisers run in declaration order, so this must stay above the derivations
     * below that read order.
     */
    private val order = orderState.order
    /**
     * True only when there is an order and it reports itself as a group order.
     */
    val hasOrderItems = order != null && order.isGroupOrder()

    // 2. Labels & Holders
    val promoCodeLabel = if (promoError != null) {
        // Any non-null promo error, whatever its kind, switches the label to the error variant.
        StringResourceHolder(R.string.promo_code_error_label)
    } else {
        StringResourceHolder(R.string.promo_code)
    }

    /**
     * The formatted balance becomes the string's single argument, so a balance of 250 gives one
     * argument, formatNumber(250), while a null balance gives no arguments.
     */
    val balanceLabel = StringResourceHolder(R.string.current_balance_is, currentPointsBalance?.let { listOf(formatNumber(it)) }.orEmpty())

    /**
     * Group orders are checked first, and within them a retryable error wins over an applied
     * reward; outside a group order, an applied reward shows its discount name.
     */
    val emptyBagMessage = when {
        order.isGroupOrder() -> StringResourceHolder(
            when {
                this.status == LoadStatus.ERROR_RETRY -> R.string.error_something_went_wrong
                hasRewardApplied -> order.discountWithCode?.discountName.orEmpty()
                else -> R.string.group_bag_empty_title
            }
        )
        this.hasRewardApplied  -> StringResourceHolder(R.string.reward_applied, listOf(
            order.discountWithCode?.discountName.orEmpty()
        ))
        else -> StringResourceHolder(R.string.your_bag_is_empty)
    }

    /**
     * A group order without a reward has no footer at all, while a non-group order with a reward
     * reuses the rewards state's expiry text.
     */
    val footerMessage = when {
        order.isGroupOrder() && hasRewardApplied -> StringResourceHolder(R.string.bag_so_close)
        order.isGroupOrder() && !hasRewardApplied -> null
        this.hasRewardApplied  -> rewardsState.expiresText
        else -> StringResourceHolder(R.string.its_lonely_in_here)
    }

    val actionLabel = if (order.isGroupOrder()) {
        StringResourceHolder(R.string.add_your_meal)
    } else {
        StringResourceHolder(R.string.order_now)
    }

    // 3. Simple Direct Mappings
    val appSettings = appContext.getFeatures()
    val isUserSignedIn = authState.isAuthenticated == true

    // 4. Complex State Derivations
    val isBagEmpty = !this.progress
        && this.mealData.isEmpty()
        && order?.meals?.firstNotNullOfOrNull { it.takeIf { it.isHostMeal } } == null

    /**
     * isBagEmpty needs no progress, no meal data and no order meal flagged isHostMeal, so an order
     * holding only non-host meals still counts as empty.
     */
    val hasDeliveryDetails = orderState.order?.groupOrderId != null && !isBagEmpty

    /**
     * This and showLoginCheckout differ only in hasRewardApplied, so at most one is true; both
     * need a signed-in user, an empty bag and no progress.
     */
    val showRewardCheckout = this.isUserSignedIn
        && this.hasRewardApplied
        && this.isBagEmpty
        && !this.progress

    val showLoginCheckout = this.isUserSignedIn
        && !this.hasRewardApplied
        && this.isBagEmpty
        && !this.progress

    val showAnyCheckout= showLoginCheckout || showRewardCheckout

    /**
     * The upsell applies to an empty bag and waits for progress to end, while the prompt below
     * applies to a non-empty bag whatever the progress.
     */
    val showRewardsUpsell= rewardsState.canApplyReward
        && this.isUserSignedIn
        && this.isBagEmpty
        && !this.progress

    val showRewardsPrompt = rewardsState.canApplyReward
        && this.isUserSignedIn
        && !this.isBagEmpty

    val needsMenuVerification = !this.progress && this.verifyMealsWithMenu

    /**
     * Only selected items count: selected prices 3.5 and 2.0 give 5.5, and with none selected the
     * sum is 0.0.
     */
    val upsellSubtotal: Double =
        upsellMenuItems
            .filter { it.isSelected }
            .sumOf { it.unitPrice }

    /**
     * True when authenticated, or when not authenticated with an empty bag; with isAuthenticated
     * null and meals in the bag it is false.
     */
    val hasAuthToken = (this.authState.isAuthenticated == true) || this.authState.isAuthenticated != true && this.isBagEmpty

    /**
     * This is exactly the case where hasAuthToken is false: not authenticated and a non-empty bag.
     */
    val showSignIn = this.authState.isAuthenticated != true && !this.isBagEmpty

    /**
     * hasDonations is recomputed from the new order, and the same new order state goes into
     * rewardsState so both copies agree.
     */
    fun withOrder(order: Order?): BagState {
        val newOrderState = orderState.copy(
            order = order,
            hasDonations = order.hasDonations
        )
        return copy(
            orderState = newOrderState,
            rewardsState = rewardsState.copy(orderState = newOrderState)
        )
    }

    fun withMealData(data: List<MealDetails>): BagState =
        copy(mealData = data)

    /**
     * OTHER and null both clear any promo error, and TIME_NOT_ALLOWED uses validPeriod, then the
     * order's discountErrorContent, or no argument if both are null.
     */
    fun withPromoError(error: PromoError?, validPeriod: String?): BagState {
        val holder = when (error) {
            PromoError.NO_PROMO -> StringResourceHolder(R.string.promo_required)
            PromoError.INVALID_PROMO -> StringResourceHolder(R.string.promo_invalid)
            PromoError.EXPIRED -> StringResourceHolder(R.string.promo_expired)
            PromoError.MISSING_ITEMS -> StringResourceHolder(R.string.missing_items)
            PromoError.MEMBER_ONLY -> StringResourceHolder(R.string.member_only)
            PromoError.DUPLICATE_DISCOUNT -> StringResourceHolder(R.string.duplicate_reward)
            PromoError.UNKNOWN_ERROR -> StringResourceHolder(R.string.unknown_error)
            PromoError.TIME_NOT_ALLOWED -> StringResourceHolder(R.string.promo_only_valid_between, listOfNotNull(validPeriod ?: order?.discountErrorContent))
            PromoError.OTHER -> null
            PromoError.LOCATION_NOT_ALLOWED -> StringResourceHolder(R.string.promo_error_offer_not_valid_at_location)
            PromoError.DELIVERY_ONLY -> StringResourceHolder(R.string.promo_error_delivery_only)
            PromoError.PICKUP_ONLY -> StringResourceHolder(R.string.promo_error_pickup_only)
            PromoError.MINIMUM_PURCHASE_NOT_MET -> StringResourceHolder(R.string.promo_error_minimum_purchase_not_met)
            PromoError.ALL_CLAIMED -> StringResourceHolder(R.string.promo_code_is_all_used_up)
            null -> null
        }

        return copy(promoError = holder)
    }
    fun withMessages(messages: List<StringResourceHolder>): BagState =
        copy(messages = messages)

    fun withPromoCode(promoCode: String): BagState =
        copy(promoCode = promoCode)

    /**
     * Setting progress makes isBagEmpty false, which hides the checkout and upsell flags and holds
     * back menu verification.
     */
    fun withProgressShown(): BagState =
        copy(progress = true)

    fun withStatus(status: LoadStatus): BagState =
        copy(status = status)

    fun withUpsellMenuItems(upsellMenuItems: List<UpsellMenuItem>): BagState =
        copy(upsellMenuItems = upsellMenuItems)

    /**
     * A null list or a size other than 1 is then split on size: null or 0 gives NO_REWARD, 1 gives
     * SINGLE_REWARD, and 3 gives MULTIPLE_REWARDS. The list is stored as given, null included.
     */
    fun withRewards(rewards: List<Reward>?): BagState {
        val rewardState = if (rewards.isNullOrEmpty() || rewards.size != 1) {
            if (rewards.isNullOrEmpty() || rewards.size <= 1) {
                ContentMode.NO_REWARD
            } else {
                ContentMode.MULTIPLE_REWARDS
            }
        }  else {
            ContentMode.SINGLE_REWARD
        }

        return copy(
            rewardsState = rewardsState.copy(
                bagRewardState = rewardState,
                rewardsList = rewards
            )
        )
    }

    fun withReward(reward: Reward?): BagState =
        copy(rewardsState = rewardsState.copy(
            selectedReward = reward
        ))

    fun withGroupOrderToSuccessfulLogin(groupOrderParticipant: Boolean) : BagState =
        copy(groupOrderToSuccessfulLogin =  groupOrderParticipant)

    /**
     * Replaces only the store offers, leaving the rewards state's other fields as they were.
     */
    fun withRewardsOffers(offers: List<RewardsExchangeOffers>): BagState =
        copy(rewardsState = rewardsState.copy(
            rewardStoreOffers = offers
        ))

}
