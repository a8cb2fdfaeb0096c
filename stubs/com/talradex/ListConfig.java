// Stand-in for the API-guard SDK's endpoint configuration (no registry serves the SDK; its start is
// flattened into com.bellavia): one host whose requests, by method and path pattern, the SDK guards.
package com.talradex;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class ListConfig {
    private final String host;
    private final String method;
    private final List<String> paths;

    public ListConfig(String host, String method, String... paths) {
        this.host = host;
        this.method = method;
        this.paths = Collections.unmodifiableList(Arrays.asList(paths));
    }

    public String getHost() {
        return host;
    }

    public String getMethod() {
        return method;
    }

    public List<String> getPaths() {
        return paths;
    }
}
