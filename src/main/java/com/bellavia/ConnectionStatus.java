/*
 * Enumerates three connection states, each tied to a JSON string. toJson wraps that string, and
 * fromJson hands parsing to the lookup companion.
 */
package com.bellavia;

import kotlin.jvm.JvmStatic;

public enum ConnectionStatus {
    CONNECTED("connected"),
    NOT_CONNECTED("not_connected"),
    MAYBE("maybe");

    public static final JsonValueLookup Companion = new JsonValueLookup();
    final String jsonValue;

    ConnectionStatus(final String jsonValue) {
        this.jsonValue = jsonValue;
    }

    @JvmStatic
    public static final ConnectionStatus fromJson(final String s) {
        Companion.getClass();
        return JsonValueLookup.parse(s);
    }

    public final JsonElement toJson() {
        return new JsonString(this.jsonValue);
    }
}
