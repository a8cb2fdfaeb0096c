/*
 * Immutable holder tying a payload to its metadata; both fields are set once.
 */
package com.bellavia;

public final class ResultPair3 {
    public final vv9 payload;
    public final vu7 metadata;

    public ResultPair3(vv9 payload, vu7 metadata) {
        this.payload = payload;
        this.metadata = metadata;
    }
}
