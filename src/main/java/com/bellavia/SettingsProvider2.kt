/*
 * Pairs optional push notification settings with the application context of the given context.
 */
package com.bellavia

import android.content.Context

class SettingsProvider2(context: Context, settings: PushNotificationInfo?) {
    val settings: PushNotificationInfo?

    val appContext: Context

    init {
        this.settings = settings
        this.appContext = context.applicationContext
    }
}
