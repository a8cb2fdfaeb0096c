package com.radiusnetworks.flybuy.sdk.notify.data.events

import com.radiusnetworks.flybuy.sdk.notify.room.database.NotifyDatabase

class NotifyEventRepository(private val database: NotifyDatabase) {

    /**
     * Only the first row returned is used; the result is null when the campaign has no trigger
     * event.
     */
    suspend fun findTriggerEvent(campaignId: Int) =
        database.triggerEventDao().getByCampaignId(campaignId).firstOrNull()?.triggeredAt

    suspend fun deleteTriggerEventsForAllCampaigns() {
        // Trigger events are cleared only for campaigns currently stored, so rows for other
        // campaign ids remain.
        val campaignIds = database.campaignDao().getAll().map { it.id }
        database.triggerEventDao().deleteForCampaigns(campaignIds)
    }

    suspend fun getCampaign(campaignId: Int) = database.campaignDao().getById(campaignId)
}
