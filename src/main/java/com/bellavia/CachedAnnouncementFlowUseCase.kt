package com.bellavia

import androidx.room.util.performSuspending
import com.bellavia.data.database.ChipotleDatabase
import com.bellavia.data.database.entity.AnnouncementEntity
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map

/**
 * The cached announcement of the customer's country (the app context's base country), read again
 * each time the stored announcements (announcement_v2) change; null while that country has none.
 */
class CachedAnnouncementFlowUseCase(
    val database: ChipotleDatabase,
    val appContextFlowUseCase: AppContextFlowUseCase,
) {
    @OptIn(ExperimentalCoroutinesApi::class)
    operator fun invoke(params: Unit = Unit): Flow<AnnouncementEntity?> =
        appContextFlowUseCase.observe(params).flatMapLatest { appContext ->
            val country = appContext.baseCountry.countryCode
            database.invalidationTracker.createFlow("announcement_v2").map {
                performSuspending(database, true, false, AnnouncementByCountryQuery(country))
            }
        }
}
