package com.bellavia;

import java.util.UUID;

/**
 * Holds a per-process identifier.
 */
public abstract class SessionIds {

    // Random identifier created once per process.
    public static final String uuid = UUID.randomUUID().toString();
}
