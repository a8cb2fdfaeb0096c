/*
 * Single-method contract that exposes a CoroutineContext2 through getState.
 */
package com.bellavia;

public interface StateProvider {
    CoroutineContext2 getState();
}
