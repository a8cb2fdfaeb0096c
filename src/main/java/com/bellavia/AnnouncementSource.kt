package com.bellavia

import androidx.room.util.performSuspending
import com.bellavia.data.database.ChipotleDatabase
import com.bellavia.data.database.entity.HomeScreenAnnouncementEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * The home feed's announcements (RewardsCardFactory.announcementRepository): the stored
 * home_screen_announcement rows, read again each time the table changes, as a success holding
 * their announcements (what AnnouncementCardMapper maps).
 */
class AnnouncementSource(val database: ChipotleDatabase) {
    fun observe(params: Unit): Flow<BaseResource> =
        database.invalidationTracker.createFlow("home_screen_announcement").map {
            // HomeScreenAnnouncementQuery (HomeScreenQueryHandler 27) reads every announcement row.
            val rows = performSuspending(database, true, false) { connection ->
                HomeScreenAnnouncementQuery().invoke(connection)
            }
            ApiSuccess(rows.map { it.homeScreenAnnouncement })
        }
}
