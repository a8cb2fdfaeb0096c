/*
 * Holds one stored notification's ids and campaign content, and builds that form from an API
 * NotifyNotification. The secondary constructor takes the campaign and site ids, turns the
 * content's JSON metadata into a map through Gson, and wraps the notification, deep link URL and
 * metadata into a CampaignContent.
 */
package com.radiusnetworks.flybuy.sdk.notify.room.domain

import com.google.gson.internal.bind.JsonTreeReader
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.radiusnetworks.flybuy.api.model.NotifyNotification
import com.radiusnetworks.flybuy.sdk.logging.loge
import com.radiusnetworks.flybuy.sdk.notify.model.CampaignContent
import com.radiusnetworks.flybuy.sdk.notify.model.ContentNotification

internal class Notification(
    val notificationId: Int,
    val campaignId: Int,
    val siteId: Int?,
    val payload: CampaignContent
) {
    constructor(notificationId: Int, notifyNotification: NotifyNotification) : this(
        notificationId,
        notifyNotification.campaignId,
        notifyNotification.siteId,
        notifyNotification.content.run {
            val metadata =
                this.metadata?.let {
                    // Metadata that Gson cannot read, or that is not a map, becomes null, so bad
                    // metadata leaves the payload without metadata instead of failing the
                    // constructor.
                    try {
                        val type = TypeToken.get(Map::class.java)
                        Gson().fromJson(
                            JsonTreeReader(it),
                            type
                        ) as? Map<String, Any>
                    } catch (e: Exception) {
                        this.loge(
                            true,
                            "Invalid metadata! Expected map, received $it"
                        )

                        null
                    }
                }

            CampaignContent(
                ContentNotification(notification),
                deepLinkUrl, metadata
            )
        }
    )
}
