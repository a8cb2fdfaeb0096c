package com.bellavia;

/**
 * Three sync states: idle, syncing and stopped, with no data attached.
 */
public enum SyncState {
    IDLE,
    SYNCING,
    STOPPED
}
