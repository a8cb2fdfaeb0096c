package com.bellavia;

import java.util.NoSuchElementException;

/**
 * Companion of AccountType: parses the wire string written by toJson.
 */
public final class JsonEnumLookupKt2 {
    public static AccountType fromJsonValue(String jsonValue) {
        for (AccountType type : AccountType.values()) {
            if (type.jsonValue.equals(jsonValue)) {
                return type;
            }
        }
        throw new NoSuchElementException("Array contains no element matching the predicate.");
    }
}
