/*
 * Enum of account types, each holding the string used for its JSON form; values go out through
 * toJson and come back through the companion lookup.
 */
package com.bellavia;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;

import kotlin.jvm.JvmStatic;

public enum AccountType {
    USER("user"),
    SYNTHETICS("synthetics"),
    CI_TEST("ci_test");

    public static final JsonEnumLookupKt2 Companion = new JsonEnumLookupKt2();
    final String jsonValue;

    private AccountType(String jsonValue) {
        this.jsonValue = jsonValue;
    }

    @JvmStatic
    public static final AccountType fromJson(String jsonValue) {
        return JsonEnumLookupKt2.fromJsonValue(jsonValue);
    }

    public final JsonElement toJson() {
        // Wraps the stored string, so CI_TEST becomes the JSON primitive "ci_test".
        return new JsonPrimitive(this.jsonValue);
    }
}
