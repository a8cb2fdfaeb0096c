package com.bellavia

import com.bellavia.data.database.ChipotleDatabase

/**
 * The loyalty repository the Koin module builds (ModuleDefinition 15): the loyalty API, called
 * through [executeSuspend] so its outcome is an ApiResult, and the database the points are kept in.
 */
class LoyaltyManager(
    val config: LoyaltyConfig,
    val api: LoyaltyApi,
    val database: ChipotleDatabase,
) : ApiCallWrapper()
