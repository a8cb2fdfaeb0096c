/*
 * Suspending read and write helpers over the notify Room database. Each builds a RoomSQLiteQuery,
 * binds its single argument at index 1, wraps it in a callable that reads the cursor, and passes
 * that callable to CoroutinesRoom.execute. The callables return untyped values, which are cast
 * back here, hence the file-wide unchecked-cast suppression. Reads pass false for the transaction
 * flag plus a CancellationSignal, so cancelling the caller's coroutine can cancel the query;
 * writes pass true and no signal.
 */
@file:Suppress("UNCHECKED_CAST")

package com.radiusnetworks.flybuy.sdk.notify.room.dao

import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import com.radiusnetworks.flybuy.sdk.notify.room.database.NotifyDatabase_Impl
import com.radiusnetworks.flybuy.sdk.notify.room.domain.Campaign
import com.radiusnetworks.flybuy.sdk.notify.room.domain.Notification
import com.radiusnetworks.flybuy.sdk.notify.room.domain.Site
import com.radiusnetworks.flybuy.sdk.notify.room.domain.TriggerEvent

/*
 * The notify DAOs' suspending queries that the notify store calls (Room's generated query methods:
 * each runs its DAO's callable on Room's query or transaction executor, so a caller may wait for it
 * on the main thread).
 */

internal suspend fun NotificationDao.getAll(): List<Notification> =
    CoroutinesRoom.execute(database, false, CancellationSignal(),
        EntityQueryCallable(3, this, RoomSQLiteQuery.acquire("SELECT * FROM notifications", 0))) as List<Notification>

internal suspend fun CampaignDao.getAll(): List<Campaign> =
    CoroutinesRoom.execute(database, false, CancellationSignal(),
        CampaignQueryCallable(this, RoomSQLiteQuery.acquire("SELECT * FROM campaigns", 0))) as List<Campaign>

/**
 * Reuses the list-reading campaign callable and keeps the first row, so an unknown id gives an
 * empty list and therefore null.
 */
internal suspend fun CampaignDao.getById(campaignId: Int): Campaign? {
    val query = RoomSQLiteQuery.acquire("SELECT * FROM campaigns WHERE id = ?", 1)
    query.bindLong(1, campaignId.toLong())
    return (CoroutinesRoom.execute(database, false, CancellationSignal(),
        CampaignQueryCallable(this, query)) as List<Campaign>).firstOrNull()
}

internal suspend fun TriggerEventDao.getByCampaignId(campaignId: Int): List<TriggerEvent> {
    val query = RoomSQLiteQuery.acquire("SELECT * FROM trigger_events WHERE campaignId = ?", 1)
    query.bindLong(1, campaignId.toLong())
    return CoroutinesRoom.execute(database, false, CancellationSignal(),
        EntityQueryCallable(0, this, query)) as List<TriggerEvent>
}

/**
 * Runs with the transaction flag set, and the callable's result is cast to Long.
 */
internal suspend fun TriggerEventDao.insert(triggerEvent: TriggerEvent): Long =
    CoroutinesRoom.execute(database, true, EntityQueryCallable(2, this, triggerEvent)) as Long

/**
 * Each id gets its own execute call, and so its own transaction. An empty list does nothing, and a
 * failure part-way through leaves the earlier campaigns' events already deleted.
 */
internal suspend fun TriggerEventDao.deleteForCampaigns(campaignIds: List<Int>) {
    campaignIds.forEach { CoroutinesRoom.execute(database, true, TriggerDeleteCallable(this, it)) }
}

internal suspend fun NotifyStore.getSite(siteId: Int): Site? {
    val query = RoomSQLiteQuery.acquire("SELECT * FROM sites WHERE id = ?", 1)
    query.bindLong(1, siteId.toLong())
    // The store's source is cast to the generated database class. Mode 0 makes the callable return
    // one Site, or null when no row matches, instead of a list.
    return CoroutinesRoom.execute(source as NotifyDatabase_Impl, false, CancellationSignal(),
        SiteQueryCallable(this, query, 0)) as Site?
}

internal suspend fun NotifyStore.getSiteByBeaconMinor(beaconMinor: Int): Site? {
    val query = RoomSQLiteQuery.acquire("SELECT * FROM sites WHERE beaconMinor = ?", 1)
    query.bindLong(1, beaconMinor.toLong())
    // Same path as getSite with mode 1, matching on the beaconMinor column instead of id.
    return CoroutinesRoom.execute(source as NotifyDatabase_Impl, false, CancellationSignal(),
        SiteQueryCallable(this, query, 1)) as Site?
}
