/*
 * Keeps a set of ControllerLifecycle objects and a queue of LifecycleEntry items in an ArrayVector
 * that starts with room for 16. Only start2 does work: it walks the first size queue entries in
 * order. For each one it drops the controller from the set and then starts it. pause and stop2 do
 * nothing.
 */
package com.bellavia;

import java.util.Set;

public final class ChildJobSet implements ControllerLifecycle {
    public final Set registry;
    public final ArrayVector queue;

    public ChildJobSet(Set set) {
        this.registry = set;
        this.queue = new ArrayVector(new LifecycleEntry[16]);
    }

    @Override
    public final void pause() {
    }

    @Override
    public final void start2() {
        ArrayVector vector = this.queue;
        Object[] items = vector.content;
        int size = vector.size;
        for (int index = 0; index < size; index++) {
            ControllerLifecycle controllerLifecycle = ((LifecycleEntry) items[index]).controller;
            // The controller leaves the registry before its own start2 runs.
            this.registry.remove(controllerLifecycle);
            controllerLifecycle.start2();
        }
    }

    @Override
    public final void stop2() {
    }
}
