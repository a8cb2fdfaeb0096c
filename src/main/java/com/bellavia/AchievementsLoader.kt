/*
 * Loads the customer's rewards achievements, but only after a profile check reports the feature
 * enabled; otherwise it returns the check's Failure or a not-eligible Failure. On success it
 * flattens all years' badges into one list and marks as unseen the badges whose date check passes
 * for today and whose id is not in the stored list of already-congratulated ids. Both lists and
 * the raw response go into an AchievementsHolder, and any non-success repository result is
 * returned unchanged.
 */
package com.bellavia

import com.bellavia.data.network.model.rewardsexchange.RewardsAchievements
import java.util.Date

/** The achievements loader's name in the view models and their factories. */
typealias GetAchievementsUseCase = AchievementsLoader

class AchievementsLoader(
    private val rewardsService: ExtrasRepository,
    private val preferences: PreferenceStore,
    private val dataSource: ProfileCheckAction,
) : UseCase<Unit, ApiResult<*>>() {

    suspend fun loadAchievements(params: Unit): ApiResult<*> {
        val loyaltyEnabledResult = dataSource.checkProfile(Unit)
        if (loyaltyEnabledResult is Failure) {
            return loyaltyEnabledResult
        }
        // Any check result that is not a Failure is taken to be a success carrying a Boolean.
        val isEnabled = (loyaltyEnabledResult as ApiSuccess<*>).data as Boolean
        if (!isEnabled) {
            return Failure(NotEligibleError)
        }
        val repoResult = rewardsService.executeSuspend(
            MultiStepSuspendLambda2(
                1,
                rewardsService,
            )
        )
        val unwrapped = repoResult
        if (unwrapped is ApiSuccess<*>) {
            val achievements = unwrapped.data as RewardsAchievements
            // Seen ids are kept as one comma-separated preference string.
            val seenIdsString = preferences.prefs.getString("achievements_seen_congratulations_ids", "") ?: ""
            // Trimming lets a stored "a, b" match ids a and b.
            val seenIds = seenIdsString.split(",").map { it.trim() }

            val achievementBadges = achievements.achievementYears.flatMap { year ->
                year.badges.map { it.achievement }
            }

            val today = Date()
            // The current time is passed as both bounds of the badge's date check.
            val newlyEarned = achievementBadges.filter { achievement ->
                achievement.isDateInRange(today, today) && achievement.id !in seenIds
            }

            val holder = AchievementsHolder(
                rewardsAchievements = achievements,
                achievements = achievementBadges,
                unSeenAchievements = newlyEarned,
            )
            return ApiSuccess(holder)
        }
        return unwrapped
    }

    override suspend fun execute(params: Unit): ApiResult<*> {
        return loadAchievements(params)
    }
}
