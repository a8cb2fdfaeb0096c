package com.bellavia

import com.bellavia.ResponseUtils as ResultUtils

import com.bellavia.core.logevent.LogEvent
import com.bellavia.data.database.entity.AnnouncementEntity
import com.bellavia.data.network.model.announcements.Announcement
import com.bellavia.data.network.model.announcements.AnnouncementsResponse

class AnnouncementsSyncer(
    val dataComponent: DatabaseIdleWaiter,
    val settings: AnalyticsTracker2,
    val refreshTrigger: AddressUseCase,
    val scheduler: ApiService
) : UseCase<Any?, Any?>() {

    override suspend fun execute(params: Any?): Any? {
        return refreshAnnouncements(params as Unit)
    }

    suspend fun refreshAnnouncements(unit: Unit): Any? {
        val database = dataComponent.database
        // Falls back to the scheduler's default country when loading the stored one fails.
        val country = ResultUtils.getOrDefault(refreshTrigger.load(unit), scheduler.defaultCountry()) as Country
        val target: String? = settings.target()
        // An empty or missing target uses the "master" branch.
        val branch = if (target != null && target.length != 0) target else "master"
        LogEvent.d(message = FloatUtil.join("Target ", target), logDestination = LogDestination.CONSOLE)
        val result = dataComponent.execute(AnnouncementsContinuation(country.locale(), dataComponent, branch, null, 3))
        val mapped = when (result) {
            is Success -> Success((result.value as AnnouncementsResponse).data.content.announcements)
            is Failure -> result
            else -> throw NoWhenBranchMatchedException()
        }
        // A failed fetch yields an empty list, so every non-removed stored entry is then treated
        // as absent from the server.
        val list = ResultUtils.getOrDefault(ApiResults.toOutcome(mapped), emptyList<Announcement>()) as List<Announcement>
        val code = country.code()
        val dao = database.announcementDao()
        val stored = DbUtils.perform(dao.db, true, false, DaoBlock(code, dao, 8)) as List<AnnouncementEntity>

        // Delete removed entries, refresh the others against the fetched list
        for (entity in stored) {
            if (entity.removed) {
                val removeDao = database.announcementDao()
                DbUtils.perform(removeDao.db, false, true, EntityStatement(removeDao, entity, 1))
            } else {
                val match = list.firstOrNull { it == entity.announcement }
                if (match == null) {
                    // No longer fetched: the announcement is cleared from the entity.
                    database.announcementDao().update(AnnouncementEntity.copy(entity, null, false, false, 47))
                } else if (entity.announcement == match) {
                    // Still present: the flag is set only when the entry was neither seen nor
                    // dismissed.
                    val updated = AnnouncementEntity.copy(entity, match, false, !entity.seen && !entity.dismissed, 30)
                    database.announcementDao().update(updated)
                } else {
                    val updated = AnnouncementEntity.copy(entity, match, false, false, 22)
                    database.announcementDao().update(updated)
                }
            }
        }

        // Store fetched announcements that are not saved yet
        for (item in list) {
            // Only announcements with no stored counterpart are inserted, so repeated runs add no
            // duplicates.
            if (stored.none { item == it.announcement }) {
                ResultUtils.withTransaction(
                    database,
                    AnnouncementsContinuation(dataComponent, country.code(), item, null, 2)
                )
            }
        }
        return ResultUtils.success(list)
    }
}
