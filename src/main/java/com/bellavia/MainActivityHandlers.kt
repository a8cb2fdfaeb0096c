package com.bellavia

import com.bellavia.ordering.ui.activity.main.MainActivity
import com.radiusnetworks.flybuy.sdk.FlyBuyCore

/**
 * MainActivity's handlers of its view model's events, by kind: 0 the throttle (sent 3 seconds
 * after the network went away while the state still said connected) checks the network state
 * again, 1 shows a dialog the view model asks for, 2 hands a new FCM token to FlyBuy.
 */
class MainActivityHandlers(
    val activity: MainActivity,
    val kind: Int
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (kind) {
            0 -> activity.refreshNetworkState()
            1 -> DialogPresenter.show(activity, value as DialogState)
            else -> FlyBuyCore.onNewPushToken(value as String)
        }
    }
}
