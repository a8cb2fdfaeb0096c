/*
 * Enum of session states, each paired with a lowercase JSON string; toJson writes that string as a
 * JSON primitive, and fromJson hands the reverse lookup to JsonEnumLookup4.
 */
package com.bellavia;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;

import kotlin.jvm.JvmStatic;

public enum SessionState {
    ACTIVE("active"),
    PASSIVE("passive"),
    HIDDEN("hidden"),
    FROZEN("frozen"),
    TERMINATED("terminated");

    public static final JsonEnumLookup4 Companion = JsonEnumLookup4.INSTANCE;

    final String jsonValue;

    SessionState(String jsonValue) {
        this.jsonValue = jsonValue;
    }

    @JvmStatic
    public static final SessionState fromJson(String value) {
        return JsonEnumLookup4.fromJson(value);
    }

    public final JsonElement toJson() {
        return new JsonPrimitive(this.jsonValue);
    }
}
