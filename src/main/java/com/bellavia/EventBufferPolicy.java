/*
 * Lists two choices that callers pick between, EVENTS_QUEUED and EVENTS_DROPPED.
 */
package com.bellavia;

public enum EventBufferPolicy {
    EVENTS_QUEUED,
    EVENTS_DROPPED
}
