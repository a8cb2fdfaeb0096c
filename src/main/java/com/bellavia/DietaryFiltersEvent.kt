package com.bellavia

/**
 * Event named "dietaryFilters" carrying the chosen dietary filters.
 */
class DietaryFiltersEvent(
    val value: List<String>,
) : BaseEvent("dietaryFilters")
