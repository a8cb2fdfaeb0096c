package com.bellavia

/** Finds the [PromoCategory] whose value matches the given string, ignoring case. */
class EnumValueLookup {
    /**
     * A null value never matches, so it returns the default.
     */
    fun fromValue(value: String?, default: PromoCategory = PromoCategory.UNKNOWN): PromoCategory {
        for (category in PromoCategory.values()) {
            if (category.value.equals(value, ignoreCase = true)) {
                return category
            }
        }
        return default
    }
}
