/*
 * Decides which rewards-tracker celebration state to return. checkCelebration checks, in order,
 * eligibility, the tracker context, the rewards-tracker flag, a session flag and the
 * consolidated-rewards feature flag. Failures pass straight through, and any blocking condition
 * yields an empty RewardsTrackerInfo. Otherwise refreshCelebrationState fetches points and offers
 * and compares the balance with the favorite offer and with counters stored in SharedPreferences.
 * It then clears stored keys and picks which celebration fields to set.
 */
package com.bellavia

import com.bellavia.data.network.model.loyalty.PointsResponse
import com.bellavia.data.network.model.rewardsexchange.RewardsExchangeOffers
import com.bellavia.data.network.model.rewardsexchange.RewardsExchangeOffersResponse
import kotlinx.coroutines.flow.firstOrNull
import com.bellavia.PointsRefreshCoroutine
import com.bellavia.ProfileCheckAction
import com.bellavia.IsEnrolledInLoyaltyUseCase

class RewardsCelebrationUseCase(
    val pointsRepository: PointsRefreshCoroutine,
    val offersRepository: Auth,
    val trackerRepository: RewardsTrackerSource,
    val eligibilityRepository: ProfileCheckAction,
    val rewardsTrackerRepository: IsEnrolledInLoyaltyUseCase,
    val featureFlags: FeatureFlagManager,
    val preferences: PreferencesStore,
    val sessionProvider: Prefs
) : UseCase<Unit, ApiResult<RewardsTrackerInfo>>() {

    override suspend fun execute(params: Unit): ApiResult<RewardsTrackerInfo> {
        return checkCelebration(params)
    }

    suspend fun checkCelebration(unit: Unit): ApiResult<RewardsTrackerInfo> {
        // An eligibility Failure is returned unchanged; a successful false becomes
        // Failure(NotEligibleError) before the tracker is queried.
        return when (val eligibilityResult = eligibilityRepository.execute(unit)) {
            is ApiSuccess -> {
                if (!eligibilityResult.data) {
                    Failure(NotEligibleError)
                } else {
                    when (val trackerResult = trackerRepository.execute(unit)) {
                        is ApiSuccess -> {
                            val context = trackerResult.data
                            val isRewardsTrackerEnabled =
                                ResponseUtils.getOrDefault(rewardsTrackerRepository.execute(unit), false)
                            // Only the first value of the flow is read; an empty flow or a null
                            // value counts as false.
                            val sessionFlag = sessionProvider.get().firstOrNull() ?: false
                            val isConsolidatedRewardsEnabled =
                                featureFlags.isEnabled(FeatureFlag.CONSOLIDATED_REWARDS)

                            // Any one of these five conditions suppresses the celebration, so all
                            // must pass before points and offers are fetched.
                            if (context.isSuppressed() ||
                                !context.details().isEnabled() ||
                                !isRewardsTrackerEnabled ||
                                sessionFlag ||
                                isConsolidatedRewardsEnabled
                            ) {
                                ApiSuccess(RewardsTrackerInfo(null, null, false, false))
                            } else {
                                refreshCelebrationState()
                            }
                        }
                        is Failure -> trackerResult
                    }
                }
            }
            is Failure -> eligibilityResult
        }
    }

    suspend fun refreshCelebrationState(): ApiResult<RewardsTrackerInfo> {
        val sharedPreferences = preferences.prefs
        var state = RewardsTrackerInfo(null, null, false, false)

        val pointsResult = pointsRepository.execute(Unit)
        val offersResult = offersRepository.execute(Unit)
        // Both fetches finish before they are combined. A combined Failure is returned and no
        // preference changes.
        val combinedResult = CoroutineUtils.combine(pointsResult as BaseResource, offersResult as BaseResource)

        return when (combinedResult) {
            is ApiSuccess -> {
                val (rawPoints, rawOffersInner) = combinedResult.data
                val points: PointsResponse = rawPoints as PointsResponse
                // Only the first offer marked favorite is used; a null response, a null list or no
                // favorite leaves offers null.
                val offers: RewardsExchangeOffers? =
                    (rawOffersInner as RewardsExchangeOffersResponse?)?.rewardsExchangeOffers?.firstOrNull { it.isFavorite }
                val freshPoints = (points.currentPointsBalance ?: 0)
                val cheapestPoints = (offers?.points ?: 0)
                // Read before any key is removed below, so removals later in this call don't
                // change it.
                val lastSeenPoints = sharedPreferences.getInt("last_saved_tracker_points", 0)

                // redeemPoints needs a favorite offer and a balance strictly above its points: 500
                // against 400 gives true, 400 against 400 gives false.
                state = state.copy(
                    points = points,
                    redeemPoints = freshPoints > cheapestPoints && offers != null
                )

                // A zero balance skips both branches, which leaves only points and redeemPoints
                // set.
                if (freshPoints != 0 && offers != null) {
                    val savedId = preferences.getValue("current_favorite_reward_id")
                    // A favorite id different from the saved one always shows the offer and resets
                    // the seen flag and the tracker points.
                    if (savedId != offers.id) {
                        // Favorite reward changed: store the new offer and reset the tracker state.
                        state = state.copy(favoriteOffer = offers)
                        preferences.remove("seen_celebration_modal")
                        preferences.remove("last_saved_tracker_points")
                    } else {
                        val rewardKey = "last_saved_tracker_points"
                        when {
                            // With the same favorite, a balance above the offer's points clears
                            // the tracker points and shows the offer only while the seen flag is
                            // unset.
                            freshPoints > cheapestPoints -> {
                                preferences.remove(rewardKey)
                                if (!sharedPreferences.getBoolean("seen_celebration_modal", false)) {
                                    state = state.copy(favoriteOffer = offers)
                                }
                            }
                            // Otherwise, growth past the last saved tracker points re-arms the
                            // modal. With lastSeen 100, offer 400 and balance 250, this branch
                            // runs; a balance of 100 or less changes nothing.
                            freshPoints > lastSeenPoints -> {
                                preferences.remove("seen_celebration_modal")
                                state = state.copy(favoriteOffer = offers)
                            }
                        }
                    }
                } else if (freshPoints != 0 && offers == null && freshPoints > sharedPreferences.getInt("last_saved_points", 0)) {
                    // With no favorite, a balance above last_saved_points, a separate key, flags
                    // points earned and clears all three favorite-tracking keys.
                    state = state.copy(displayPointsEarned = true)
                    preferences.remove("current_favorite_reward_id")
                    preferences.remove("seen_celebration_modal")
                    preferences.remove("last_saved_tracker_points")
                }

                ApiSuccess(state)
            }
            is Failure -> combinedResult
        }
    }
}
