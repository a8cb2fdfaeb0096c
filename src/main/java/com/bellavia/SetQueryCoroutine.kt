/*
 * Mode 0 fetches achievements for a RewardsRequest; any other mode runs a mode-0 copy of itself
 * through the handler's execute with TransactionMode.IMMEDIATE.
 */
package com.bellavia

import android.database.SQLException

class SetQueryCoroutine(
    val owner: AchievementsRepository,
    val mode: Int
) : suspend (Any?) -> Any? {
    override suspend fun invoke(receiver: Any?): Any? {
        if (this.mode != 0) {
            val databaseAdapter = receiver as SuspendingActionHandler
            // If isReady() returns true, or execute throws a SQLException, the result is an empty
            // set.
            if (databaseAdapter.isReady()) return emptySet<Any?>()
            return try {
                databaseAdapter.execute(TransactionMode.IMMEDIATE, SetQueryCoroutine(owner, 0)) as Set<*>
            } catch (sQLException: SQLException) {
                emptySet<Any?>()
            }
        } else {
            return AchievementsRepository.fetchAchievements(owner, receiver as RewardsRequest)
        }
    }
}
