package com.bellavia;

/**
 * Wait-list node linked through next. The no-argument constructor records the current thread
 * through AtomicHelper. NO_WAITER uses the int constructor, which stores nothing.
 */
public final class Waiter {
    public static final Waiter NO_WAITER = new Waiter(0);
    public volatile Waiter next;
    public volatile Thread thread;

    public Waiter() {
        AtomicHelper.ATOMIC_HELPER.putThread(this, Thread.currentThread());
    }

    public Waiter(int i) {
    }
}
