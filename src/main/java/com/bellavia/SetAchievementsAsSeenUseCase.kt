package com.bellavia

import com.bellavia.data.network.model.rewardsexchange.Achievement

/**
 * Marks achievements as seen: their ids join the comma-separated seen ids that AchievementsLoader
 * reads, so they no longer count as newly earned. Ids already stored are kept once.
 */
class SetAchievementsAsSeenUseCase(
    private val preferences: PreferencesStore,
) : UseCase<List<Achievement>, Unit>() {

    override suspend fun execute(params: List<Achievement>) {
        val stored = preferences.getValue(SEEN_IDS_KEY)
        val seenIds = stored.split(",").map { it.trim() }.filter { it.isNotEmpty() }
        val ids = (seenIds + params.map { it.id }).distinct()
        preferences.putString(SEEN_IDS_KEY, ids.joinToString(","))
    }

    companion object {
        const val SEEN_IDS_KEY = "achievements_seen_congratulations_ids"
    }
}
