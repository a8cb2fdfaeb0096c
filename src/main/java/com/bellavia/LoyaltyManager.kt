package com.bellavia

import com.bellavia.data.database.ChipotleDatabase
import com.bellavia.data.network.model.loyalty.RetroCreditBody
import com.bellavia.data.network.model.loyalty.PointsResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * The loyalty repository the Koin module builds (ModuleDefinition 15): the loyalty API, called
 * through [executeSuspend] so its outcome is an ApiResult, and the database the points are kept in.
 */
class LoyaltyManager(
    val config: LoyaltyConfig,
    val api: LoyaltyApi,
    val database: ChipotleDatabase,
) : ApiCallWrapper() {
    /** The retro-credit request last set for an order (SubmitRequest case 3). */
    var retroCreditBody: RetroCreditBody? = null

    /** The stored points (the points table's row), or null when none are stored. */
    suspend fun fetch(): PointsResponse? = database.getPointsDao().find()?.points

    /** The stored points, read again each time the "points" table changes. */
    fun observePoints(): Flow<PointsResponse?> =
        database.invalidationTracker.createFlow("points").map { fetch() }
}
