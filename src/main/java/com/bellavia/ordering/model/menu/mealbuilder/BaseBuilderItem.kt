/*
 * Contract for meal-builder rows: each exposes an integer view type.
 */
package com.bellavia.ordering.model.menu.mealbuilder

interface BaseBuilderItem {
    val type: Int
}
