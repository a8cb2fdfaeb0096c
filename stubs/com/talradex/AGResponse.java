// Stand-in for the API-guard SDK's AGResponse (com.talradex; not served by any registry here):
// the headers of a server response, built for APIGuard.parseResponse.
package com.talradex;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class AGResponse {
    private final Map<String, String> headers;

    private AGResponse(Map<String, String> headers) {
        this.headers = Collections.unmodifiableMap(headers);
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public static final class Builder {
        private final Map<String, String> headers = new LinkedHashMap<>();

        public Builder headers(Map<String, String> headers) {
            this.headers.putAll(headers);
            return this;
        }

        public AGResponse build() {
            return new AGResponse(headers);
        }
    }
}
