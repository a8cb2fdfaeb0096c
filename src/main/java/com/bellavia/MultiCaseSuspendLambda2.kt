package com.bellavia

import com.radiusnetworks.flybuy.sdk.notify.operation.NotificationFilter
import com.radiusnetworks.flybuy.sdk.notify.util.DateTimeUtils
import kotlinx.coroutines.CoroutineScope

/**
 * Whether the campaign's notification is held back: the campaign already triggered in its current
 * repeat interval (false when the campaign isn't stored).
 */
internal class MultiCaseSuspendLambda2(val owner: NotificationFilter, val campaignId: Int) :
    suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        val campaign = owner.eventSource.getCampaign(campaignId) ?: return false
        return DateTimeUtils.didTriggerInCurrentRepeatInterval(
            owner.clock,
            owner.eventSource.findTriggerEvent(campaignId),
            campaign.repeatInterval,
            campaign.startDay
        )
    }
}
