/*
 * Four readiness states: ready, not ready, done and failed.
 */
package com.bellavia;

public enum ReadinessState {
    READY,
    NOT_READY,
    DONE,
    FAILED
}
