/*
 * Registry that groups listener callbacks under a class key, mapping each listener to the executor
 * it should run on, alongside a default executor and a queue of pending items. addListener is
 * synchronized, so the per-key map is created once even when several threads register at the same
 * time.
 */
package com.bellavia;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

public final class ListenerRegistry implements Closer, Tag4 {
    public final Executor executor;
    public final HashMap listenersByType = new HashMap<>();
    public ArrayDeque pending = new ArrayDeque<>();

    public ListenerRegistry(Executor executor) {
        this.executor = executor;
    }

    /**
     * Every listener is filed under the NullableIntUtilsKt class key, and registering the same
     * listener again replaces its executor; a null executor throws from getClass before anything
     * is stored.
     */
    public final synchronized void addListener(Executor executor, EventCallback listener) {
        executor.getClass();
        if (!this.listenersByType.containsKey(NullableIntUtilsKt.class)) {
            this.listenersByType.put(NullableIntUtilsKt.class, new ConcurrentHashMap<>());
        }
        ((ConcurrentHashMap) this.listenersByType.get(NullableIntUtilsKt.class)).put(listener, executor);
    }
}
