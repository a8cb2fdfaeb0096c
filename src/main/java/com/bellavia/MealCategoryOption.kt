package com.bellavia

/**
 * How a meal was added to the order (BYOC, copy meal, high protein, PCE ...): MealData carries
 * it, and describe() gives its analytics tag.
 */
abstract class MealCategoryOption {
    abstract fun describe(): String
}
