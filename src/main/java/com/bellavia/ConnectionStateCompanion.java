package com.bellavia;

import java.util.NoSuchElementException;

/**
 * Companion of ConnectionState5: parses the wire string written by toJson.
 */
public final class ConnectionStateCompanion {
    public static ConnectionState5 parse(String jsonString) {
        for (ConnectionState5 state : ConnectionState5.values()) {
            if (state.jsonValue.equals(jsonString)) {
                return state;
            }
        }
        throw new NoSuchElementException("Array contains no element matching the predicate.");
    }
}
