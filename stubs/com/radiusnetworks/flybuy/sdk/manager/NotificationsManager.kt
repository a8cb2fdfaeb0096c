// Stand-in for the FlyBuy SDK's notifications manager of one FlyBuy instance (no registry here
// serves the SDK): a clicked notification's intent gives its string extras when it is FlyBuy's
// (as FlyBuyCore.handleNotification tells), and an empty map otherwise.
package com.radiusnetworks.flybuy.sdk.manager

import android.content.Context
import android.content.Intent
import com.radiusnetworks.flybuy.sdk.FlyBuyCore

class NotificationsManager(context: Context, val appAuthId: String) {
    fun handleNotificationClicked(intent: Intent): MutableMap<String, String> =
        FlyBuyCore.handleNotification(intent)?.toMutableMap() ?: mutableMapOf()
}
