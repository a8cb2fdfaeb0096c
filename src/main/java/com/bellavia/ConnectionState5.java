/*
 * Three connection states, each tied to a fixed JSON string: toJson wraps that string in a Gson
 * JsonPrimitive, and fromJson hands the text to ConnectionStateCompanion.parse.
 */
package com.bellavia;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;

import kotlin.jvm.JvmStatic;

public enum ConnectionState5 {
    CONNECTED("connected"),
    NOT_CONNECTED("not_connected"),
    MAYBE("maybe");

    public static final ConnectionStateCompanion Companion = new ConnectionStateCompanion();
    final String jsonValue;

    ConnectionState5(String jsonValue) {
        this.jsonValue = jsonValue;
    }

    @JvmStatic
    public static final ConnectionState5 fromJson(String jsonString) {
        // Calling getClass on Companion only reads the field; the parsing goes through the static
        // parse method.
        Companion.getClass();
        return ConnectionStateCompanion.parse(jsonString);
    }

    public final JsonElement toJson() {
        return new JsonPrimitive(this.jsonValue);
    }
}
