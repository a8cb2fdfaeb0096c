package com.bellavia

import android.net.ConnectivityManager
import android.net.Network
import com.bellavia.ordering.ui.activity.main.MainActivity

/**
 * A connectivity callback; [kind] names its owner. Kind 1: the main activity's callback for
 * networks with internet access, which refreshes the activity's network state whenever such a
 * network becomes available or is lost.
 */
class NetworkCallbackHandler(val target: Any?, val kind: Int) : ConnectivityManager.NetworkCallback() {
    override fun onAvailable(network: Network) {
        (target as MainActivity).refreshNetworkState()
    }

    override fun onLost(network: Network) {
        (target as MainActivity).refreshNetworkState()
    }
}
