/*
 * A singleton destination for the route "meal-builder": equals holds for any instance of this
 * class and hashCode is a fixed constant, so all instances act as one key.
 */
package com.bellavia;

public final class MealBuilderDestination extends AddMethod {
    public static final MealBuilderDestination INSTANCE = new MealBuilderDestination();

    @Override
    public final String getRoute() {
        return "meal-builder";
    }

    @Override
    public final String toString() {
        return "MealBuilder";
    }

    @Override
    public final int hashCode() {
        return -1653993396;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MealBuilderDestination)) {
            return false;
        }
        return true;
    }
}
