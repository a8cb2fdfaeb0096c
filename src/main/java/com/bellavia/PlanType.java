/*
 * Plan kinds that serialise to and from JSON as the plain numbers 1 and 2, with parsing delegated
 * to the companion object.
 */
package com.bellavia;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;

import kotlin.jvm.JvmStatic;

public enum PlanType {
    PLAN_1(1),
    PLAN_2(2);

    public static final PlanTypeCompanion Companion = new PlanTypeCompanion();
    final Number jsonValue;

    private PlanType(Number jsonValue) {
        this.jsonValue = jsonValue;
    }

    @JvmStatic
    public static final PlanType fromJson(String json) {
        return PlanTypeCompanion.fromJsonString(json);
    }

    public final JsonElement toJson() {
        // Emits a numeric JSON primitive; for example, PLAN_2 becomes 2.
        return new JsonPrimitive(this.jsonValue);
    }
}
