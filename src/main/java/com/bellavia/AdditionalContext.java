/*
 * Wraps one map and bases equality, hash code and text form entirely on that map's contents, so
 * two instances holding equal maps compare equal and hash alike.
 */
package com.bellavia;

import java.util.LinkedHashMap;

public final class AdditionalContext {
    public final LinkedHashMap additionalProperties;

    public AdditionalContext(LinkedHashMap additionalProperties) {
        this.additionalProperties = additionalProperties;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AdditionalContext)) {
            return false;
        }
        // The map must be non-null here and in hashCode, since both call methods on it without a
        // check.
        return this.additionalProperties.equals(((AdditionalContext) other).additionalProperties);
    }

    @Override
    public final int hashCode() {
        return this.additionalProperties.hashCode();
    }

    @Override
    public final String toString() {
        return "Context(additionalProperties=" + this.additionalProperties + ")";
    }
}
