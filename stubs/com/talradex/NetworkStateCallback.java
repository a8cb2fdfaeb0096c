// Stand-in for the API-guard SDK's network watcher (no registry serves the SDK; its start is
// flattened into com.bellavia): tells the core's listeners
// of each change.
package com.talradex;

import android.net.ConnectivityManager;
import android.net.Network;

public final class NetworkStateCallback extends ConnectivityManager.NetworkCallback {
    private final SdkCore core;

    public NetworkStateCallback(SdkCore core) {
        this.core = core;
    }

    @Override
    public void onAvailable(Network network) {
        core.registry.notifyNetwork(true);
    }

    @Override
    public void onLost(Network network) {
        core.registry.notifyNetwork(false);
    }
}
