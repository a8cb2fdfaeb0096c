/*
 * Lazily produces one shared value from a provider using double-checked locking, so concurrent
 * first calls run the provider only once.
 */
package com.bellavia;

// Computes the provider's value once and caches it, dropping the provider afterwards.
public final class DoubleCheck implements InstanceProvider {
    public static final Object UNINITIALIZED = new Object();
    public volatile InstanceProvider provider;
    public volatile Object instance = UNINITIALIZED;

    public DoubleCheck(InstanceProvider provider2) {
        this.provider = provider2;
    }

    @Override
    public final Object get() {
        Object obj = this.instance;
        Object obj2 = UNINITIALIZED;
        // The unlocked read is the fast path; the second check inside the lock stops a thread that
        // was waiting from running the provider again.
        if (obj == obj2) {
            synchronized (this) {
                obj = this.instance;
                if (obj == obj2) {
                    obj = this.provider.get();
                    this.instance = obj;
                    this.provider = null;
                }
            }
        }
        return obj;
    }
}
