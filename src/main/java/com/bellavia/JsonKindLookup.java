/*
 * Returns the first JsonKind, in declaration order, whose jsonValue passes the check against the
 * given string, and throws NoSuchElementException when none does.
 */
package com.bellavia;

import java.util.NoSuchElementException;

import kotlin.jvm.internal.Intrinsics;

public final class JsonKindLookup {
    public static JsonKind fromJsonValue(String jsonString) {
        Intrinsics.g(jsonString, "jsonString");
        for (JsonKind kind : JsonKind.values()) {
            if (Intrinsics.b(kind.jsonValue, jsonString)) {
                return kind;
            }
        }
        throw new NoSuchElementException("Array contains no element matching the predicate.");
    }
}
