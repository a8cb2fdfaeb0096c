/*
 * Holds the rewards state for the bag and works out, once at construction, the labels and flags a
 * rewards section shows from the auth state, the order, the reward-store offers and the reward
 * list. Every derived value is computed from the seven constructor properties only, so changing
 * the state means building a new instance through copy. The equals and copy methods cover just
 * those seven properties. The hashCode method also mixes in a constant false and a final multiply
 * by 31, and toString prints isBorderShopper=false and pointsResponse=null.
 */
package com.bellavia

import com.bellavia.data.network.model.rewards.Reward
import com.bellavia.data.network.model.rewardsexchange.RewardsExchangeOffers
import com.bellavia.ordering.R
import com.bellavia.ordering.model.StringResourceHolder
import com.bellavia.OrderState as OrderState2

/**
 * top level state for the rewards options
 */
class BagRewardsState(
	val authState: AuthState,
	val orderState: OrderState2,
	val rewardStoreOffers: List<RewardsExchangeOffers>,
	val bagRewardState: ContentMode,
	val rewardsList: List<Reward>?,
	val selectedReward: Reward?,
	val rewardsTitle: StringResourceHolder?
) {
	/**
	 * True when there is at least one store offer but the order's discounts are null or empty.
	 */
	val isOfferUnavailable: Boolean = rewardStoreOffers.isNotEmpty() && orderState.order?.discounts.isNullOrEmpty()
	/**
	 * Only a single offer whose title contains "Entree" (case-sensitive) picks
	 * you_have_enough_points; no offers, several offers or one non-entree offer all give
	 * you_have_enough_points_for.
	 */
	val enoughPointsMessage: StringResourceHolder = if(rewardStoreOffers.count() > 1) {
		StringResourceHolder(R.string.you_have_enough_points_for)
	} else if(rewardStoreOffers.firstOrNull()?.title?.contains("Entree").isTrue()) {
		StringResourceHolder(R.string.you_have_enough_points)
	} else {
		StringResourceHolder(R.string.you_have_enough_points_for)
	}
	/**
	 * Uses the same branching as enoughPointsMessage: one offer titled with "Entree" gives
	 * use_free_entree, and every other case gives use_a_reward.
	 */
	val useRewardLabel: StringResourceHolder = if(rewardStoreOffers.count() > 1) {
		StringResourceHolder(R.string.use_a_reward)
	} else if(rewardStoreOffers.firstOrNull()?.title?.contains("Entree").isTrue()) {
		StringResourceHolder(R.string.use_free_entree)
	} else {
		StringResourceHolder(R.string.use_a_reward)
	}
	/**
	 * All four must hold: no store offers, a user known to be authenticated (a null
	 * isAuthenticated counts as false), a mode other than NO_REWARD, and no code discount already
	 * on the order.
	 */
	val canApplyReward: Boolean = rewardStoreOffers.isEmpty() && (authState.isAuthenticated ?: false) && bagRewardState != ContentMode.NO_REWARD && orderState.order.discountWithCode == null

	/**
	 * For example, one reward gives use_reward with its campaign, three rewards give
	 * ready_to_use_with_count with 3, and a null or empty list gives null.
	 */
	val rewardCountText: StringResourceHolder? = if(rewardsList != null && rewardsList.count() == 1) {
		// Display title for specific reward
		StringResourceHolder(R.string.use_reward, listOf(rewardsList.first().campaign))
	} else if(!rewardsList.isNullOrEmpty() && rewardsList.count() > 1) {
		// display number of rewards available
		StringResourceHolder(R.string.ready_to_use_with_count, listOf(rewardsList.count()))
	} else {
		null
	}

	/**
	 * Built only for exactly one offer; a null points value is passed through as a null format
	 * argument.
	 */
	val ptsValueText: StringResourceHolder? = if(rewardStoreOffers.size == 1) {
		StringResourceHolder(R.string.pts_value, listOf(rewardStoreOffers.first().points?.let { NumberFormats.formatPoints(it) }))
	} else {
		null
	}

	/**
	 * True only when the order's applied code discount reports itself as a reward.
	 */
	val hasDiscount: Boolean = orderState.order?.discountWithCode?.isReward().isTrue()

	// Return the expire date of the reward that has already been applied
	val expiresText: StringResourceHolder? = rewardsList?.firstOrNull { r ->
		r.code == orderState.order?.discountWithCode?.discountCode
	}?.expirationDate?.let { StringResourceHolder(R.string.expires_on, listOf(it.toUsDate())) }

	/**
	 * The checks run in order, and the first match wins, so adding a case above another changes
	 * which header wins.
	 */
	fun rewardsHeaderTitle(): StringResourceHolder? {
		val order = orderState.order
		// A null item list compares unequal to 0, so one offer with an unknown item list falls
		// through to the next checks.
		if (rewardStoreOffers.size > 1 || (rewardStoreOffers.size == 1 && order.itemList()?.size == 0)) {
			return StringResourceHolder(R.string.redeem_your_points)
		}
		if (rewardStoreOffers.isNotEmpty()) {
			// a single quesadilla in the bag also points to redeeming points
			val quesadillas = order?.meals?.flatMap { meal ->
				meal.entrees.filter { it.menuItemName?.contains("Quesadilla").isTrue() }
			}
			// Exactly one entree whose name contains "Quesadilla" across all meals, or any
			// eligible item, is enough; two quesadillas alone do not match.
			if (quesadillas?.size == 1 || order.hasEligibleItems()) {
				return StringResourceHolder(R.string.redeem_your_points)
			}
		}
		if (rewardStoreOffers.size == 1) {
			// The offer title is used as literal text, and an empty title gives no header at all
			// (null).
			return rewardStoreOffers.first().title.takeIf { it.isNotEmpty() }?.let { StringResourceHolder(it) }
		}
		// Reached only when there are no store offers.
		return StringResourceHolder(R.string.free_entree)
	}

	fun copy(
		authState: AuthState = this.authState,
		orderState: OrderState2 = this.orderState,
		rewardStoreOffers: List<RewardsExchangeOffers> = this.rewardStoreOffers,
		bagRewardState: ContentMode = this.bagRewardState,
		rewardsList: List<Reward>? = this.rewardsList,
		selectedReward: Reward? = this.selectedReward,
		rewardsTitle: StringResourceHolder? = this.rewardsTitle
	): BagRewardsState = BagRewardsState(authState, orderState, rewardStoreOffers, bagRewardState, rewardsList, selectedReward, rewardsTitle)

	/**
	 * Compares only the constructor properties; the derived values follow from them, so they need
	 * no comparison.
	 */
	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is BagRewardsState) return false
		return authState == other.authState && orderState == other.orderState &&
			rewardStoreOffers == other.rewardStoreOffers && bagRewardState == other.bagRewardState &&
			rewardsList == other.rewardsList && selectedReward == other.selectedReward &&
			rewardsTitle == other.rewardsTitle
	}

	/**
	 * Standard 31-multiplier hash over the constructor properties, with fixed terms for the
	 * constant false flag and the trailing multiply, so equal states still hash alike.
	 */
	override fun hashCode(): Int {
		var result = authState.hashCode()
		result = result * 31 + orderState.hashCode()
		// isBorderShopper is always false
		result = result * 31 + false.hashCode()
		result = result * 31 + rewardStoreOffers.hashCode()
		result = result * 31 + bagRewardState.hashCode()
		result = result * 31 + (rewardsList?.hashCode() ?: 0)
		result = result * 31 + (selectedReward?.hashCode() ?: 0)
		result = result * 31 + (rewardsTitle?.hashCode() ?: 0)
		// pointsResponse is always null
		return result * 31
	}

	override fun toString(): String =
		"BagRewardsState(authState=$authState, orderState=$orderState, isBorderShopper=false, rewardStoreOffers=$rewardStoreOffers, bagRewardState=$bagRewardState, rewardsList=$rewardsList, selectedReward=$selectedReward, rewardsTitle=$rewardsTitle, pointsResponse=null)"
}
