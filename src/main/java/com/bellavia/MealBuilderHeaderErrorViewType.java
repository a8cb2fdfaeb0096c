/*
 * List row model for the meal builder header error layout. It carries one int that serves as its
 * payload, its stable id and the sole basis of equality and hashing.
 */
package com.bellavia;

import com.bellavia.ordering.R;

public final class MealBuilderHeaderErrorViewType implements ViewType {
    public final int model;

    public MealBuilderHeaderErrorViewType(int model) {
        this.model = model;
    }

    @Override
    public final int getViewType() {
        return R.layout.row_meal_builder_header_error;
    }

    @Override
    public final Object getPayload() {
        return Integer.valueOf(this.model);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return (other instanceof MealBuilderHeaderErrorViewType) && this.model == ((MealBuilderHeaderErrorViewType) other).model;
    }

    @Override
    public final long getId() {
        // The int widens to long, so rows with equal models share an id; for example, model 3
        // gives id 3.
        return this.model;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.model);
    }

    @Override
    public final String toString() {
        return "MealBuilderHeaderErrorViewType(model=" + this.model + ")";
    }
}
