/*
 * Immutable holder pairing a TaskHandle with an arbitrary second value.
 */
package com.bellavia;

public final class ResultPair {
    public final TaskHandle first;
    public final Object second;

    public ResultPair(TaskHandle taskHandle, Object obj) {
        this.first = taskHandle;
        this.second = obj;
    }
}
