/*
 * Telephony callback that turns display-info changes into a level pushed to a TimeoutSource
 * listener.
 */
package com.bellavia;

import android.telephony.TelephonyCallback;
import android.telephony.TelephonyCallback$DisplayInfoListener;
import android.telephony.TelephonyDisplayInfo;

public final class NetworkTypeCallback extends TelephonyCallback implements TelephonyCallback$DisplayInfoListener {
    public final TimeoutSource listener;

    public NetworkTypeCallback(TimeoutSource timeoutSouce) {
        this.listener = timeoutSouce;
    }

    public final void onDisplayInfoChanged(TelephonyDisplayInfo telephonyDisplayInfo) {
        // Override network types 3, 4 and 5 give level 10 and every other type gives 5; for
        // example, type 0 calls updateLevel(5).
        int i = (telephonyDisplayInfo.getOverrideNetworkType() == 3 || telephonyDisplayInfo.getOverrideNetworkType() == 4 || telephonyDisplayInfo.getOverrideNetworkType() == 5) ? 1 : 0;
        this.listener.updateLevel(i != 0 ? 10 : 5);
    }
}
