/*
 * Three item kinds for the meal builder; MenuItem starts each at NORMAL.
 */
package com.bellavia.ordering.model.menu.mealbuilder

enum class MealItemType {
    NORMAL,
    QUANTITY,
    NONE
}
