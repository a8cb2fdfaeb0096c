package com.bellavia;

import kotlin.jvm.JvmStatic;

/**
 * Session states, each tied to the lowercase string used in JSON.
 */
public enum SessionState {
    ACTIVE("active"),
    PASSIVE("passive"),
    HIDDEN("hidden"),
    FROZEN("frozen"),
    TERMINATED("terminated");

    public static final JsonEnumLookup4 Companion = new JsonEnumLookup4();

    final String jsonValue;

    SessionState(String jsonValue) {
        this.jsonValue = jsonValue;
    }

    @JvmStatic
    public static final SessionState fromJson(String value) {
        // Unknown strings are handled by the companion lookup, not by valueOf.
        return JsonEnumLookup4.fromJsonValue(value);
    }

    public final mx7 toJson() {
        return new JsonString(this.jsonValue);
    }
}
