package com.bellavia;

import java.util.NoSuchElementException;

/**
 * Companion of ConnectionSpeed: parses the wire string written by toJson.
 */
public final class ConnectionSpeedCompanion {
    public static ConnectionSpeed fromJson(String jsonString) {
        for (ConnectionSpeed speed : ConnectionSpeed.values()) {
            if (speed.jsonValue.equals(jsonString)) {
                return speed;
            }
        }
        throw new NoSuchElementException("Array contains no element matching the predicate.");
    }
}
