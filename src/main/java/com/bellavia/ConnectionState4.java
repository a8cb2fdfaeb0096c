/*
 * Enumerates three connection states: unknown, connected and not connected.
 */
package com.bellavia;

public enum ConnectionState4 {
    UNKNOWN,
    CONNECTED,
    NOT_CONNECTED
}
