/*
 * Describes a meal as one entree plus lists of side and drink items.
 */
package com.bellavia.ordering.model.order.base;

import java.util.List;

public interface Meal {
    Entree getEntree();
    List<? extends Item> getMealSides();
    List<? extends Item> getMealDrinks();
}
