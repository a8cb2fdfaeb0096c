/*
 * Wraps a value so that equality and hashing follow that value alone; sink, checked and dirty are
 * mutable side state that never affect either.
 */
package com.bellavia;

public final class EqualityWrapper {

    public final Object value;

    public EventBuilder sink;

    public boolean checked;

    public boolean dirty;

    public EqualityWrapper(Object value) {
        this.value = value;
        sink = new EventBuilder(6);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || EqualityWrapper.class != obj.getClass()) {
            return false;
        }
        // Only exact EqualityWrapper instances compare, and a null wrapped value makes this call
        // throw NullPointerException.
        return value.equals(((EqualityWrapper) obj).value);
    }

    @Override
    public int hashCode() {
        return value.hashCode();
    }
}
