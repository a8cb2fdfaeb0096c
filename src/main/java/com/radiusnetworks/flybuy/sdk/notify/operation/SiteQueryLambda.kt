/*
 * Wraps one call on the owner's event source as a suspend function of a CoroutineScope, so it can
 * be passed where such a block is expected; the scope is ignored. Results come back as Any?, so
 * callers must cast them.
 */
package com.radiusnetworks.flybuy.sdk.notify.operation

import com.radiusnetworks.flybuy.sdk.notify.room.dao.getSite
import com.radiusnetworks.flybuy.sdk.notify.room.dao.getSiteByBeaconMinor
import java.time.Instant
import kotlinx.coroutines.CoroutineScope

// caseId selects which lookup or update runs for the given id.
internal class SiteQueryLambda(val owner: NotificationFilter, val siteId: Int, val caseId: Int) :
    suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? = execute()

    suspend fun execute(): Any? {
        when (this.caseId) {
            // Case 0 fetches a campaign by this id; cases 1 and 2 look up a site by id or by
            // beacon minor.
            0 -> return this.owner.eventSource.getCampaign(this.siteId)
            1 -> return this.owner.eventSource.database.siteDao().getSite(this.siteId)
            2 -> return this.owner.eventSource.database.siteDao().getSiteByBeaconMinor(this.siteId)
            else -> {
                // Any other caseId records a trigger for this id at the owner clock's current
                // instant and returns Unit.
                this.owner.eventSource.addTrigger(this.siteId, Instant.now(this.owner.clock))
                return Unit
            }
        }
    }
}
