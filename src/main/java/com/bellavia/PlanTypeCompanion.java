package com.bellavia;

import java.util.NoSuchElementException;

/**
 * Companion of PlanType: parses the wire string of the plan number written by toJson.
 */
public final class PlanTypeCompanion {
    public static PlanType fromJsonString(String jsonString) {
        for (PlanType type : PlanType.values()) {
            if (type.jsonValue.toString().equals(jsonString)) {
                return type;
            }
        }
        throw new NoSuchElementException("Array contains no element matching the predicate.");
    }
}
