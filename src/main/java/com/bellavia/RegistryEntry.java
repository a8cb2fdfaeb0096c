/*
 * Pairs a KeyboardInputMode with a coroutine Job in two final fields set once by the constructor.
 */
package com.bellavia;
import kotlinx.coroutines.Job;

public final class RegistryEntry {
    public final KeyboardInputMode first;
    public final Job second;

    public RegistryEntry(KeyboardInputMode first, Job second) {
        this.first = first;
        this.second = second;
    }
}
