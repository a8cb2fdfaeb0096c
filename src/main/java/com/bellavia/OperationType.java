/*
 * Enumerates three operation types, each tied to a JSON string. toJson wraps that string, and
 * fromJson hands parsing to the lookup companion.
 */
package com.bellavia;

import kotlin.jvm.JvmStatic;

public enum OperationType {
    QUERY("query"),
    MUTATION("mutation"),
    SUBSCRIPTION("subscription");

    public static final OperationTypeLookup Companion = new OperationTypeLookup();
    final String jsonValue;

    OperationType(final String jsonValue) {
        this.jsonValue = jsonValue;
    }

    @JvmStatic
    public static final OperationType fromJson(final String s) {
        Companion.getClass();
        return OperationTypeLookup.parse(s);
    }

    public final JsonElement toJson() {
        return new JsonString(this.jsonValue);
    }
}
