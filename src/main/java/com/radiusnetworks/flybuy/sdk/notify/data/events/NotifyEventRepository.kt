/*
 * Wraps the NotifyDatabase DAOs to read, record and clear campaign trigger times and to look up
 * stored campaigns.
 */
package com.radiusnetworks.flybuy.sdk.notify.data.events

import com.radiusnetworks.flybuy.sdk.notify.room.dao.deleteForCampaigns
import com.radiusnetworks.flybuy.sdk.notify.room.dao.getAll
import com.radiusnetworks.flybuy.sdk.notify.room.dao.getByCampaignId
import com.radiusnetworks.flybuy.sdk.notify.room.dao.getById
import com.radiusnetworks.flybuy.sdk.notify.room.dao.insert
import com.radiusnetworks.flybuy.sdk.notify.room.database.NotifyDatabase
import com.radiusnetworks.flybuy.sdk.notify.room.domain.TriggerEvent
import java.time.Instant

class NotifyEventRepository(internal val database: NotifyDatabase) {

    /**
     * Returns triggeredAt from the first trigger row for the campaign, or null when none is
     * stored.
     */
    suspend fun findTriggerEvent(campaignId: Int) =
        database.triggerEventDao().getByCampaignId(campaignId).firstOrNull()?.triggeredAt

    /**
     * Collects the IDs of all stored campaigns and passes them to deleteForCampaigns, so which
     * trigger rows are removed depends on the stored campaign list.
     */
    suspend fun deleteTriggerEventsForAllCampaigns() {
        val campaignIds = database.campaignDao().getAll().map { it.campaignId }
        database.triggerEventDao().deleteForCampaigns(campaignIds)
    }

    internal suspend fun getCampaign(campaignId: Int) = database.campaignDao().getById(campaignId)

    /** Records that the campaign triggered at [triggeredAt] (one row per campaign, replaced). */
    suspend fun addTrigger(campaignId: Int, triggeredAt: Instant) {
        database.triggerEventDao().insert(TriggerEvent(campaignId, triggeredAt))
    }
}
