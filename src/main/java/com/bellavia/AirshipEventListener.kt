package com.bellavia

import com.urbanairship.channel.AirshipChannelListener
import com.urbanairship.push.NotificationActionButtonInfo
import com.urbanairship.push.NotificationInfo
import com.urbanairship.push.NotificationListener
import com.urbanairship.push.PushListener
import com.urbanairship.push.PushMessage
import com.urbanairship.push.PushTokenListener

/**
 * The listener ChipotleAirshipAutoPilot registers for pushes, push tokens, notifications and
 * channel events. None of them needs the app to act; opens and action buttons return false, so
 * Airship's default handling (launching the app, running the message's actions) goes on.
 */
class AirshipEventListener : PushListener, PushTokenListener, NotificationListener, AirshipChannelListener {

    override fun onPushReceived(message: PushMessage, notificationPosted: Boolean) {
    }

    override fun onPushTokenUpdated(token: String) {
    }

    override fun onNotificationPosted(notificationInfo: NotificationInfo) {
    }

    override fun onNotificationOpened(notificationInfo: NotificationInfo): Boolean = false

    override fun onNotificationForegroundAction(notificationInfo: NotificationInfo, actionButtonInfo: NotificationActionButtonInfo): Boolean = false

    override fun onNotificationBackgroundAction(notificationInfo: NotificationInfo, actionButtonInfo: NotificationActionButtonInfo) {
    }

    override fun onNotificationDismissed(notificationInfo: NotificationInfo) {
    }

    override fun onChannelCreated(channelId: String) {
    }
}
