/*
 * Singleton meal category option described by the key "copy-meal". Every CopyMeal instance is
 * equal to every other, and hashCode returns a fixed constant, which matches that equality.
 */
package com.bellavia;

public final class CopyMeal extends MealCategoryOption {


    public static final CopyMeal INSTANCE = new CopyMeal();


    @Override
    public final String describe() {
        return "copy-meal";
    }

    @Override
    public final String toString() {
        return "CopyMeal";
    }

    @Override
    public final int hashCode() {
        return -934442140;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CopyMeal)) {
            return false;
        }
        return true;
    }
}
