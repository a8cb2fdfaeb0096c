/*
 * Metadata entry that holds an alternate group id. Two entries are equal exactly when their ids
 * match, and the id itself is the hash code.
 */
package com.bellavia;

public final class Mp4AlternateGroupId implements MetadataEntry {
    public final int groupId;

    public Mp4AlternateGroupId(int i) {
        this.groupId = i;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Mp4AlternateGroupId) || this.groupId != ((Mp4AlternateGroupId) obj).groupId) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.groupId;
    }

    @Override
    public final String toString() {
        return "Mp4AlternateGroup: " + this.groupId;
    }
}
