// Stand-in for the API-guard SDK's configuration callback (no registry serves the SDK; its start is
// flattened into com.bellavia): told once ListConfigTask has taken the configuration in.
package com.talradex;

public interface ConfigCallback {
    void onConfigured(String configKey, ListConfig[] configs);
}
