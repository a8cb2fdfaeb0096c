/*
 * Enum of three session kinds, each paired with the string it uses in JSON. toJson wraps that
 * string as a JsonPrimitive, and fromJson maps a string back through the companion lookup.
 */
package com.bellavia;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import kotlin.jvm.JvmStatic;

public enum SessionType {
    USER("user"),
    SYNTHETICS("synthetics"),
    CI_TEST("ci_test");

    public static final JsonEnumLookup8 Companion = JsonEnumLookup8.INSTANCE;
    /**
     * The exact JSON text for each constant, for example "ci_test" for CI_TEST.
     */
    final String jsonValue;

    SessionType(String jsonValue) {
        this.jsonValue = jsonValue;
    }

    @JvmStatic
    public static final SessionType fromJson(String jsonString) {
        // getClass acts only as a null check on the companion.
        Companion.getClass();
        return JsonEnumLookup8.fromJsonValue(jsonString);
    }

    public final JsonElement toJson() {
        return new JsonPrimitive(this.jsonValue);
    }
}
