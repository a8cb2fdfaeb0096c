/*
 * Wraps a map of additional properties, and equality, hash code and text form all come from that
 * map alone. Two contexts with equal maps are therefore equal and hash alike.
 */
package com.bellavia;

import java.util.LinkedHashMap;

public final class Context {
    
    public final LinkedHashMap additionalProperties;

    public Context(final LinkedHashMap additionalProperties) {
        this.additionalProperties = additionalProperties;
    }

    public boolean equals(final Object other) {
        if(this != other) {
            if(other instanceof Context) {
                // Map equality ignores LinkedHashMap insertion order, so the same entries in a
                // different order still count as equal.
                if(this.additionalProperties.equals(((Context)other).additionalProperties)) {
                    return true;
                } else {
                    return false;
                }
            } else {
                return false;
            }
        } else {
            return true;
        }
    }

    public int hashCode() {
        return this.additionalProperties.hashCode();
    }

    public String toString() {
        var builder = new StringBuilder("Context(additionalProperties=");
        builder.append(this.additionalProperties);
        builder.append(")");
        return builder.toString();
    }
}
