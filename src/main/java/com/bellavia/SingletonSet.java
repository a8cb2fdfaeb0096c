/*
 * Immutable set of exactly one element. A null element fails in the constructor with
 * NullPointerException from getClass. Membership, hash and text all come from that element.
 */
package com.bellavia;

public final class SingletonSet extends Filter {
    public final transient Object value;

    public SingletonSet(Object obj) {
        obj.getClass();
        this.value = obj;
    }

    @Override
    public final ImmutableList asImmutableList() {
        return ImmutableList.ofOne(this.value);
    }

    @Override
    public final boolean contains(Object obj) {
        return this.value.equals(obj);
    }

    /**
     * Writes the element at offset and returns the next free index: offset 3 fills dst[3] and
     * returns 4. dst must have room at offset.
     */
    @Override
    public final int copyInto(int offset, Object[] dst) {
        dst[offset] = this.value;
        return offset + 1;
    }

    @Override
    public final int hashCode() {
        return this.value.hashCode();
    }

    @Override
    public final boolean isPartialView() {
        return false;
    }

    @Override
    public final ReadOnlyIterator2 iterator() {
        return new SingletonIterator(this.value);
    }

    @Override
    public final int size() {
        return 1;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append('[');
        sb.append(this.value.toString());
        sb.append(']');
        return sb.toString();
    }
}
