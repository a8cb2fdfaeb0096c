package com.bellavia

import com.bellavia.data.database.ChipotleDatabase

internal class DatabaseIdleWaiter(
    private val primaryRepository: AnnouncementsApi,
    private val secondaryRepository: AnnouncementsApi,
    private val database: ChipotleDatabase
) : ApiCallWrapper() {
    /**
     * Despite the name, this only clears the stored announcements (the announcement DAO that
     * ErrorHandlerLambda 10 reads as this repository's invalidationDao); neither API is touched.
     */
    suspend fun awaitIdle() {
        database.getAnnouncementDao().clearAll()
    }
}
