/*
 * Meal-category option whose describe text is high-protein, offered through a shared INSTANCE.
 */
package com.bellavia;

public final class HighProteinDiet extends MealCategoryOption {
    public static final HighProteinDiet INSTANCE = new HighProteinDiet();

    @Override
    public final String describe() {
        return "high-protein";
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Type alone decides equality, so any other HighProteinDiet equals INSTANCE, consistent
        // with the fixed hash code.
        if (obj instanceof HighProteinDiet) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return 1073685877;
    }

    @Override
    public final String toString() {
        return "HighProtein";
    }
}
