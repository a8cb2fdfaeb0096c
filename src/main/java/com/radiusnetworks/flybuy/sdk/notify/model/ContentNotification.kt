/*
 * Pairs the title and body shown for a campaign notification.
 */
package com.radiusnetworks.flybuy.sdk.notify.model

import com.radiusnetworks.flybuy.api.model.NotifyCampaignNotification

internal data class ContentNotification(val title: String, val body: String) {
    /**
     * A null title or body from the API model falls back to fixed placeholder text.
     */
    constructor(notification: NotifyCampaignNotification) : this(
        notification.title ?: "Title",
        notification.body ?: "Body"
    )
}
