/*
 * Connection speed classes, each tied to the string used in its JSON form; toJson wraps that
 * string in a JsonPrimitive and fromJson hands parsing to the companion object.
 */
package com.bellavia;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;

import kotlin.jvm.JvmStatic;

public enum ConnectionSpeed {
    SLOW_2G("slow-2g"),
    _2G("2g"),
    _3G("3g"),
    _4G("4g");

    public static final ConnectionSpeedCompanion Companion = new ConnectionSpeedCompanion();
    /**
     * Package-private and set once per constant.
     */
    final String jsonValue;

    ConnectionSpeed(String jsonValue) {
        this.jsonValue = jsonValue;
    }

    @JvmStatic
    public static final ConnectionSpeed fromJson(String jsonString) {
        Companion.getClass();
        return ConnectionSpeedCompanion.fromJson(jsonString);
    }

    public final JsonElement toJson() {
        return new JsonPrimitive(this.jsonValue);
    }
}
