/*
 * Base type whose instances are compared, hashed and cloned by their attributes map alone, so two
 * subclass instances with equal maps are equal.
 */
package com.bellavia;

public abstract class CloneableAttributes implements Cloneable {
    public ValueMap attributes = NeverMatchFilter.emptyHelper;

    @Override
    public final CloneableAttributes clone() {
        try {
            return (CloneableAttributes) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof CloneableAttributes) {
            return ObjectsUtils.areEqual(this.attributes, ((CloneableAttributes) obj).attributes);
        }
        return false;
    }

    @Override
    public int hashCode() {
        ValueMap valueMap = this.attributes;
        // A null map hashes to 0.
        if (valueMap != null) {
            return valueMap.hashCode();
        }
        return 0;
    }
}
