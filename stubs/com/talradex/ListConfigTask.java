// Stand-in for the API-guard SDK's configuration task (no registry serves the SDK; its start is
// flattened into com.bellavia): takes the endpoint configurations in under their key (those without
// a host are dropped) and hands them to the callback. Nothing is fetched.
package com.talradex;

import java.util.ArrayList;
import java.util.List;

public final class ListConfigTask implements Runnable {
    private final String configKey;
    private final ConfigCallback callback;
    private final ListConfig[] configs;
    private final int flags;

    public ListConfigTask(String configKey, ConfigCallback callback, ListConfig[] configs, int flags) {
        this.configKey = configKey;
        this.callback = callback;
        this.configs = configs;
        this.flags = flags;
    }

    @Override
    public void run() {
        List<ListConfig> kept = new ArrayList<>();
        for (ListConfig config : configs) {
            if (config != null && config.getHost() != null && !config.getHost().isEmpty()) {
                kept.add(config);
            }
        }
        ListConfig[] taken = kept.toArray(new ListConfig[0]);
        if (callback != null) {
            callback.onConfigured(configKey, taken);
        }
    }
}
