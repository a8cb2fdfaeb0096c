/*
 * Value holder that keeps a payload together with its name and a tag.
 */
package com.bellavia;

public final class NamedPayload {
    public final String name;
    public final Payload payload;
    public final String tag;

    public NamedPayload(String name, Payload payload, String tag) {
        this.name = name;
        this.payload = payload;
        this.tag = tag;
    }
}
