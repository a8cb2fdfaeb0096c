package com.bellavia;

/**
 * Holds the name, payload and tag exactly as passed in.
 */
public final class NamedPayload {
    public final String name;
    public final Payload payload;
    public final String tag;

    public NamedPayload(String str, Payload payload, String str2) {
        this.name = str;
        this.payload = payload;
        this.tag = str2;
    }
}
