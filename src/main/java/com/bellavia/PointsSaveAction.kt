package com.bellavia

import com.bellavia.data.database.entity.LoyaltyPointsEntity
import com.bellavia.data.network.model.loyalty.PointsResponse

/**
 * Keeps the loyalty repository's points: the points table is cleared, then [points] is inserted
 * as the one row (id 0). The clear and the insert run as two separate transactions, so a failed
 * insert leaves the table empty rather than holding the old row.
 */
class PointsSaveAction(
    private val repository: LoyaltyManager,
    private val points: PointsResponse,
) : suspend () -> Unit {
    override suspend fun invoke() {
        val dao = repository.database.getPointsDao()
        dao.clear()
        dao.insert(LoyaltyPointsEntity(points, 0))
    }
}

/** Clears the loyalty repository's stored points (the points table), as after a failed refresh. */
class PointsClearAction(private val repository: LoyaltyManager) : suspend () -> Unit {
    override suspend fun invoke() {
        repository.database.getPointsDao().clear()
    }
}
