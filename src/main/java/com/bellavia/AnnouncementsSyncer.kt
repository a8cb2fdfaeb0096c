/*
 * Brings the stored announcements for the current country in line with a freshly fetched list.
 * refreshAnnouncements resolves the country and branch and fetches the list. It then walks the
 * stored rows for that country code and writes any fetched item whose title is not stored yet.
 * Removal takes two runs: a row missing from the fetch is marked on one run and deleted on the
 * next.
 */
package com.bellavia

import com.bellavia.ResponseUtils
import com.bellavia.CountryMapper
import com.bellavia.ApiSuccess
import com.bellavia.AdobeAnalyticsTracker
import androidx.room.util.performSuspending
import kotlinx.coroutines.flow.first

import com.bellavia.core.logevent.LogEvent
import com.bellavia.data.database.entity.AnnouncementEntity
import com.bellavia.data.network.model.announcements.Announcement
import com.bellavia.data.network.model.announcements.AnnouncementsResponse

class AnnouncementsSyncer(
    val dataComponent: DatabaseIdleWaiter,
    val settings: AdobeAnalyticsTracker,
    val refreshTrigger: CountryMapper,
    val scheduler: ApiService
) : UseCase<Any?, Any?>() {

    /**
     * Any argument other than Unit fails the cast before the sync starts.
     */
    override suspend fun execute(params: Any?): Any? {
        return refreshAnnouncements(params as Unit)
    }

    suspend fun refreshAnnouncements(unit: Unit): Any? {
        val database = dataComponent.database
        val country = ResponseUtils.getOrDefault(refreshTrigger.observe(unit).first(), AddressFormatter.defaultCountry)
        val target: String? = settings.target()
        // A null or empty target falls back to "master".
        val branch = if (target != null && target.length != 0) target else "master"
        LogEvent.d(message = "Target " + target, logDestination = LogDestination.CONSOLE)
        val result = dataComponent.checkHealth(branch, country.locale)
        // A success is narrowed to the announcement items, while a Failure passes through
        // unchanged.
        val mapped = when (result) {
            is ApiSuccess -> ApiSuccess((result.value as AnnouncementsResponse).data.mobileAnnouncementScreenList.items)
            is Failure -> result
            else -> throw NoWhenBranchMatchedException()
        }
        // If this yields the empty default, every unmarked stored row finds no match below and is
        // marked for removal.
        val list = ResponseUtils.getOrDefault(mapped, emptyList<Announcement>())
        val code = country.countryCode
        val dao = database.getAnnouncementDao()
        val stored = performSuspending(dao.db, true, false, AnnouncementsByCountryQuery(code))

        // Delete removed entries, refresh the others against the fetched list
        for (entity in stored) {
            if (entity.markForRemoval) {
                val removeDao = database.getAnnouncementDao()
                removeDao.delete(entity)
            } else {
                // Matched by title, so an announcement whose content changed is refreshed below.
                val match = list.firstOrNull { it.title == entity.announcement.title }
                if (match == null) {
                    database.getAnnouncementDao().update(entity.copy(markForRemoval = true))
                } else if (entity.announcement == match) {
                    // Unchanged content keeps isSeen, and the row can be force-shown only while it
                    // is unseen.
                    val updated = entity.copy(announcement = match, canForceShow = !entity.isSeen && !entity.markForRemoval)
                    database.getAnnouncementDao().update(updated)
                } else {
                    // Changed content counts as new: isSeen is reset and force-showing is turned
                    // off.
                    val updated = entity.copy(announcement = match, isSeen = false, canForceShow = false)
                    database.getAnnouncementDao().update(updated)
                }
            }
        }

        // Store fetched announcements that are not saved yet
        for (item in list) {
            // Checked against the snapshot read before the first loop, so an item whose title was
            // already stored is not written again here.
            if (stored.none { item.title == it.announcement.title }) {
                // Each new item is written in its own transaction.
                ResponseUtils.withTransaction(
                    database
                ) { database.getAnnouncementDao().update(AnnouncementEntity(item, item.hashCode(), code, false, false, true)) }
            }
        }
        // The returned list is the fetched one, not what ended up in the database.
        return ResponseUtils.success(list)
    }
}
