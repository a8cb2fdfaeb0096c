package com.bellavia.ordering.model.menu

/**
 * One line under a meal in the bag and the order itinerary: its name, and an extra text shown
 * beside it (null when there is none).
 */
data class MealListSubItem(val name: String?, val extra: String?)
