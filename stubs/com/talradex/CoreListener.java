// Stand-in for the API-guard SDK's core listener (no registry serves the SDK; its start is
// flattened into com.bellavia): keeps the latest network state the core reported.
package com.talradex;

public class CoreListener {
    private volatile Boolean connected;

    public void onNetworkChanged(boolean connected) {
        this.connected = connected;
    }
}
