package com.bellavia

import com.bellavia.data.database.ChipotleDatabase
import java.util.Locale

class DatabaseIdleWaiter(
    private val primaryRepository: AnnouncementsApi,
    private val secondaryRepository: AnnouncementsApi,
    val database: ChipotleDatabase
) : ApiCallWrapper() {
    /**
     * Despite the name, this only clears the stored announcements (the announcement DAO that
     * ErrorHandlerLambda 10 reads as this repository's invalidationDao); neither API is touched.
     */
    suspend fun awaitIdle() {
        database.getAnnouncementDao().clearAll()
    }

    /**
     * The announcement service's health (ServiceHealthProbe 7 and 8): the announcements of
     * [variation] asked of the locale's country's service (the second one is Canada's), with the
     * locale's country as the region.
     */
    suspend fun checkHealth(variation: String, locale: Locale): ApiResult<*> {
        val api = if (locale.country == Locale.CANADA.country) secondaryRepository else primaryRepository
        return executeSuspend { api.fetchAnnouncements(variation, locale.country) }
    }
}
