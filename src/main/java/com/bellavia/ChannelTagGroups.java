/*
 * Wraps a LinkedHashMap of tags and delegates equality, hashing and string form to that map, so
 * two instances match exactly when their maps hold equal entries.
 */
package com.bellavia;

import java.util.LinkedHashMap;

public final class ChannelTagGroups extends LifecycleFlowUtils {
    public final LinkedHashMap tags;

    public ChannelTagGroups(LinkedHashMap linkedHashMap) {
        this.tags = linkedHashMap;
    }

    @Override
    public final boolean equals(Object obj) {
        // Map equality ignores insertion order, so the same entries added in a different order
        // still compare equal.
        return this == obj || ((obj instanceof ChannelTagGroups) && this.tags.equals(((ChannelTagGroups) obj).tags));
    }

    @Override
    public final int hashCode() {
        return this.tags.hashCode();
    }

    @Override
    public final String toString() {
        return "ChannelTagGroups(tags=" + this.tags + ")";
    }
}
