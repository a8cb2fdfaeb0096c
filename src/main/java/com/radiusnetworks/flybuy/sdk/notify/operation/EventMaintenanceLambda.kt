/*
 * Runs one cleanup task on the owner's event source: caseId 0 deletes everything, 1 clears trigger
 * events for all campaigns, and any other value deletes expired campaigns.
 */
package com.radiusnetworks.flybuy.sdk.notify.operation

// caseId selects which repository task runs.
internal class EventMaintenanceLambda(val owner: NotificationFilter, val caseId: Int) {
    suspend fun execute() {
        when (this.caseId) {
            0 -> this.owner.eventSource.deleteAll()
            1 -> this.owner.eventSource.deleteTriggerEventsForAllCampaigns()
            else -> this.owner.eventSource.deleteExpiredCampaigns()
        }
    }
}
