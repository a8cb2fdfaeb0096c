package com.bellavia

import com.bellavia.data.database.ChipotleDatabase
import com.bellavia.data.network.model.loyalty.PointsResponse

/**
 * The loyalty repository the Koin module builds (ModuleDefinition 15): the loyalty API, called
 * through [executeSuspend] so its outcome is an ApiResult, and the database the points are kept in.
 */
class LoyaltyManager(
    val config: LoyaltyConfig,
    val api: LoyaltyApi,
    val database: ChipotleDatabase,
) : ApiCallWrapper() {
    /** The stored points (the points table's row), or null when none are stored. */
    suspend fun fetch(): PointsResponse? = database.getPointsDao().find()?.points
}
