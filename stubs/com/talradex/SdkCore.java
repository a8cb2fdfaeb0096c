// Stand-in for the API-guard SDK's core (no registry serves the SDK; its start is flattened into
// com.bellavia): keeps the application context and the level it was started at, watches the
// network through a registered callback (connectivity) and tells its listeners (registry);
// shutdown drops the listeners. Nothing is fetched or sent.
package com.talradex;

import android.content.Context;
import android.net.ConnectivityManager;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class SdkCore {
    public final Context context;
    public final Enum<?> level;
    public final Connectivity connectivity;
    public final Registry registry = new Registry();

    public SdkCore(Context context, Enum<?> level) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.level = level;
        this.connectivity = new Connectivity(new NetworkStateCallback(this));
        ConnectivityManager manager = (ConnectivityManager) this.context.getSystemService("connectivity");
        manager.registerDefaultNetworkCallback(connectivity.networkCallback);
    }

    public void shutdown() {
        registry.listeners.clear();
    }

    public static final class Connectivity {
        public final NetworkStateCallback networkCallback;

        Connectivity(NetworkStateCallback networkCallback) {
            this.networkCallback = networkCallback;
        }
    }

    public static final class Registry {
        public final List<CoreListener> listeners = new CopyOnWriteArrayList<>();

        void notifyNetwork(boolean connected) {
            for (CoreListener listener : listeners) {
                listener.onNetworkChanged(connected);
            }
        }
    }
}
