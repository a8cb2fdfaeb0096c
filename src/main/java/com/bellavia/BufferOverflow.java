/*
 * Names two policies for a full buffer: drop the oldest entry or ignore the newest one.
 */
package com.bellavia;

public enum BufferOverflow {
    DROP_OLDEST,
    IGNORE_NEWEST
}
