/*
 * Four ad scopes, each holding a fixed integer code from 0 to 3.
 */
package com.bellavia;

public enum AdScope {
    NONE(0),
    SDK(1),
    GLOBAL(2),
    COMBINED(3);

    private final int code;

    AdScope(int code) {
        this.code = code;
    }

    public int getCode() {
        return this.code;
    }
}
