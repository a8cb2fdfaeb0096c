/*
 * Refreshes the loyalty points balance for a signed-in user. On a successful fetch, the points are
 * saved and the balance is published on eventBus.accountState; on a failed fetch, stored points
 * are cleared and zero is published. Callers get the raw API result, or NotSignedInError when no
 * user is signed in.
 */
package com.bellavia

import com.bellavia.ProfileCheckAction
import com.bellavia.LoyaltyManager
import com.bellavia.AnalyticsTracker4
import com.bellavia.AvailablePoints
import com.bellavia.data.network.model.loyalty.PointsResponse

class PointsRefreshCoroutine(private val pointsRepository: LoyaltyManager, private val sessionChecker: ProfileCheckAction, private val eventBus: AnalyticsTracker4
) : UseCase<Unit, Any?>() {
    override suspend fun execute(params: Unit): Any? {
        val pointsChannel = eventBus.accountState
        val repository = pointsRepository
        val database = repository.database

        // A session check that yields no value falls back to false, so the call takes the
        // NotSignedInError path.
        val loggedIn = ResponseUtils.getOrDefault(sessionChecker(Unit), false)

        if (loggedIn) {
            val otherApiCall = repository.executeSuspend { repository.api.getPoints() }

            if (otherApiCall is ApiSuccess<*>) {
                val pointData = otherApiCall.data as PointsResponse
                // The points are saved in a transaction before the balance event goes out.
                ResponseUtils.runInTransaction(database, PointsSaveAction(repository, pointData))
                pointsChannel.onEvent(
                    AvailablePoints(
                        NumberUtils.orZero(pointData.currentPointsBalance)
                    )
                )
                // The successful API result goes back to the caller unchanged.
                return otherApiCall
            }
            // Refresh failed: publish a balance of zero
            ResponseUtils.runInTransaction(database, PointsClearAction(repository))
            pointsChannel.onEvent(AvailablePoints(0))
            // The failed API result is returned as it is, so the caller sees the original error.
            return otherApiCall
        }
        return ResponseUtils.failure(NotSignedInError)
    }
}
