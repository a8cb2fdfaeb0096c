/*
 * Holds a PushMessage with the notification id, channel id and tag used to show it.
 */
package com.bellavia

import com.urbanairship.push.PushMessage

class PushNotificationInfo {
    @JvmField
    var channelId: String
    @JvmField
    val message: PushMessage
    @JvmField
    var notificationId: Int
    @JvmField
    var notificationTag: String?

    constructor(message: PushMessage) {
        this.message = message
        // Starts with -1 as the id, a fixed default channel and no tag.
        notificationId = -1
        channelId = "com.urbanairship.default"
        notificationTag = null
    }

    /**
     * Copies every field; the PushMessage object is shared, not duplicated.
     */
    constructor(pushNotificationInfo: PushNotificationInfo) {
        message = pushNotificationInfo.message
        notificationId = pushNotificationInfo.notificationId
        channelId = pushNotificationInfo.channelId
        notificationTag = pushNotificationInfo.notificationTag
    }
}
