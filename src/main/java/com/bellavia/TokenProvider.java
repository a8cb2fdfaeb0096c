/*
 * Reads the stored token under KEY_TOKEN and turns an empty string into null, giving callers a
 * single "absent" case.
 */
package com.bellavia;

public final class TokenProvider extends ApiCallWrapper {
    public final PreferencesStore storage;

    public TokenProvider(PreferencesStore storage) {
        this.storage = storage;
    }

    public final String getToken() {
        String value = this.storage.getValue("KEY_TOKEN");
        if (value.length() == 0) {
            return null;
        }
        return value;
    }
}
