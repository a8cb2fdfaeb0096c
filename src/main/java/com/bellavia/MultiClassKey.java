/*
 * A key of two required classes and an optional third, compared by value so it can index hash
 * maps. equals and hashCode call methods on first and second, so both must be non-null. A null
 * third equals only another null third and adds 0 to the hash.
 */
package com.bellavia;

/**
 * A key made of up to three classes.
 */
public final class MultiClassKey {
    /**
     * The fields are mutable; changing one while the key sits in a hash map changes its hash and
     * leaves the entry unreachable.
     */
    public Class first;
    public Class second;
    public Class third;

    public MultiClassKey(Class first, Class second, Class third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || MultiClassKey.class != o.getClass()) {
            return false;
        }
        MultiClassKey multiClassKey = (MultiClassKey) o;
        return first.equals(multiClassKey.first) && second.equals(multiClassKey.second)
                && com.bumptech.glide.util.Util.bothNullOrEqual(third, multiClassKey.third);
    }

    @Override
    public final int hashCode() {
        int result = first.hashCode();
        result = (31 * result) + second.hashCode();
        result = (31 * result) + (third != null ? third.hashCode() : 0);
        return result;
    }

    @Override
    public final String toString() {
        // The third class is left out, so keys that differ only in third print the same.
        return "MultiClassKey{" + "first=" + first + ", second=" + second + '}';
    }

    /**
     * Leaves every field null; first and second must be assigned before the key is compared or
     * hashed.
     */
    public MultiClassKey() {}
}
