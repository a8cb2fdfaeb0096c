/*
 * Calls the delegate supplier on the first get only and returns the stored value afterwards.
 * Double-checked locking on the volatile initialized flag keeps the call to one even under
 * concurrent gets.
 */
package com.bellavia;

import com.google.common.base.Supplier;

import java.io.Serializable;

public final class MemoizedSupplier implements Supplier, Serializable {

    public final Supplier delegate;

    public final transient Object lock = new Object();

    public transient volatile boolean initialized;

    public transient Object value;


    public MemoizedSupplier(Supplier supplier) {
        this.delegate = supplier;
    }

    /**
     * Deserialization keeps only the delegate, so this builds a fresh instance with a new lock and
     * an unset value that is computed again.
     */
    private Object readResolve() {
        return new MemoizedSupplier(this.delegate);
    }


    @Override
    public final Object get() {
        if (!this.initialized) {
            Object lock = this.lock;
            synchronized (lock) {
                // The second check under the lock stops a caller that waited on the lock from
                // invoking the delegate again.
                if (!this.initialized) {
                    Object result = this.delegate.get();
                    this.value = result;
                    // The value is written before the volatile flag, so a reader that sees true
                    // also sees the value.
                    this.initialized = true;
                    return result;
                }
            }
        }
        return this.value;
    }


    @Override
    public final String toString() {
        return "Suppliers.memoize(" + (this.initialized ? "<supplier that returned " + this.value + ">" : this.delegate) + ")";
    }
}
