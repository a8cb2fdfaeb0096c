/*
 * Runs as a coroutine body that hands its fixed achievements list to
 * SetAchievementsAsSeenUseCase.execute, ignoring both the scope it receives and the continuation
 * passed at construction.
 */
package com.bellavia

import com.bellavia.data.network.model.rewardsexchange.Achievement
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** AchievementCelebrationViewModel's start: marks the given achievements as seen. */
class MarkAchievementsSeen(
    val setAchievementsAsSeenUseCase: SetAchievementsAsSeenUseCase,
    val achievements: List<Achievement>,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        setAchievementsAsSeenUseCase.execute(achievements)
    }
}
