/*
 * Immutable key/value attribute with value equality on both strings and a readable toString.
 */
package com.bellavia;

public final class CustomAttribute extends AttributeBase {
    public final String key;
    public final String value;

    /**
     * Both strings must be non-null, because equals and hashCode dereference them.
     */
    public CustomAttribute(String key, String value) {
        this.key = key;
        this.value = value;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof AttributeBase) {
            CustomAttribute other = (CustomAttribute) ((AttributeBase) obj);
            if (this.key.equals(other.key) && this.value.equals(other.value)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Mixes the key hash and the value hash with the multiplier 1000003, so swapping the key
        // and the value usually changes the result.
        return ((this.key.hashCode() ^ 1000003) * 1000003) ^ this.value.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("CustomAttribute{key=");
        sb.append(this.key);
        sb.append(", value=");
        return ViewUtils2.appendPairAndGet(this.value, "}", sb);
    }
}
