/*
 * Singleton meal-category option whose describe returns "byoc"; equals treats every ByocOption as
 * equal, so hashCode is a fixed constant to stay consistent with it.
 */
package com.bellavia;

/** The BYOC option. */
public final class ByocOption extends MealCategoryOption {
    public static final ByocOption INSTANCE = new ByocOption();

    @Override
    public String describe() {
        return "byoc";
    }

    public boolean equals(Object other) {
        return this == other || other instanceof ByocOption;
    }

    public int hashCode() {
        return -2106549001;
    }

    public String toString() {
        return "Byoc";
    }
}
