/*
 * Event carrying a categoryId string and an isSidesAndDrinks Boolean, both read-only.
 */
package com.bellavia.ordering.model.event.menu

import com.bellavia.ordering.model.event.Event

class MealBuilderTitleUpdateEvent(val categoryId: String, val isSidesAndDrinks: Boolean) : Event
