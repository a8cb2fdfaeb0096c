/*
 * Pairs a Foodprint with a string value; data equality compares both fields.
 */
package com.bellavia

data class FoodprintValue(
    val foodprint: Foodprint,
    val value: String,
)
