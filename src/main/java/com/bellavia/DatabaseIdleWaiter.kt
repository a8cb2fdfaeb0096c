package com.bellavia

import com.bellavia.data.database.ChipotleDatabase

internal class DatabaseIdleWaiter(
    private val primaryRepository: AnnouncementsApi,
    private val secondaryRepository: AnnouncementsApi,
    private val database: ChipotleDatabase
) : ApiCallWrapper() {
    /**
     * Despite the name, this only clears the invalidation table; neither repository is touched
     * here.
     */
    suspend fun awaitIdle() {
        database.invalidationDao.clearAll()
    }
}
