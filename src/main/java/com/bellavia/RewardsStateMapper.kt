package com.bellavia

import com.bellavia.data.network.model.loyalty.PointsResponse
import com.bellavia.data.network.model.rewards.Reward
import com.bellavia.FormattedDate
import com.bellavia.FavoriteSyncResponse

/**
 * Maps domain models (Reward) to UI models (RewardItem) and hides the
 * full-screen loading state.
 */
class RewardsStateMapper(
    private val viewModel: RewardsViewModel4
) {
    /**
     * Builds a RewardsUiState from the current inputs:
     * - rewards: List<Reward> -> List<RewardItem>
     * - applied reward: matched against the order's discount code
     * - isLoyaltyEnrolled, pointBalance, pointImages/titles
     */
    fun map(
        // Domain inputs
        appContext: AppContext,
        orderCountResult: FavoriteSyncResponse,
        orderWrapper: OrderWrapper,
        rewards: List<Reward>,
        pointsResponse: PointsResponse?,
        isLoyaltyEnrolled: Boolean
    ): RewardsUiState {
        // Side effect: mapping clears the full-screen loading state on the view model before
        // building output.
        viewModel.loadingState.value = IdleLoadingState

        // Derive country specific resources from AppContext
        val resources = ResourceProvider2.forCountry(appContext.currentRestaurantCountry)
        // The resource set depends on the country of the given context.
        val rewardResource = resources.rewards

        // Points balance
        val pointBalance = NumberUtils.orZero(pointsResponse?.currentPointsBalance)

        val pointImages = rewardResource.myRewards
        val pointTitles = rewardResource.noRewards

        // Null when the order has no discount, so no reward is marked applied.
        val currentPromotionCode =
            orderWrapper.discount?.discountCode

        // Map each reward to a RewardItem
        val items = rewards.map { r: Reward ->
            val code = r.code

            // Convert expiration date to US format, only if present and non-empty
            val expirationString = r.expirationDate

            // Empty or missing dates give no expiration info at all, rather than a blank date.
            val expirationInfo = expirationString?.takeIf { it.isNotEmpty() }?.let {

                val formattedExpirationDate =
                    expirationString.toUsDate()

                FormattedDate(formattedExpirationDate, r.expiringSoon )
            }

            // The scan-in-restaurant button always starts off for mapped items.
            NavArgs2(
                title = r.name,
                imageUrl = r.imageUrl,
                formattedExpirationDate = expirationInfo,
                isAddedToBag = currentPromotionCode != null && r.code == currentPromotionCode,
                showScanInRestaurantButton = false,
                promotionCode = code,
                description = r.description,
                termsConditions = r.termsAndConditions
            )
        }

        // Counts all rewards given, the same number as the mapped items.
        val rewardsCount = rewards.size

        return RewardsUiState(
            rewardsList = items,
            pointBalance = pointBalance,
            pointImages = pointImages,
            pointTitles = pointTitles,
            rewardsCount = rewardsCount,
            isLoyaltyEnrolled = isLoyaltyEnrolled,
            hasNumberOfOrders = orderCountResult.count,
            appliedDiscount = orderWrapper.discount
        )
    }
}
