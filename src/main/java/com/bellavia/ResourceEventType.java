/*
 * Event source types, each tied to the string used in JSON; toJson wraps that string in a
 * JsonString and fromJson delegates to the companion object.
 */
package com.bellavia;

import kotlin.jvm.JvmStatic;

public enum ResourceEventType {
    USER("user"),
    SYNTHETICS("synthetics"),
    CI_TEST("ci_test");

    public static final ResourceEventTypeCompanion Companion = new ResourceEventTypeCompanion();
    final String jsonValue;

    ResourceEventType(String str) {
        this.jsonValue = str;
    }

    @JvmStatic
    public static final ResourceEventType fromJson(String str) {
        Companion.getClass();
        return ResourceEventTypeCompanion.fromJson(str);
    }

    public final JsonElement toJson() {
        return new JsonString(this.jsonValue);
    }
}
