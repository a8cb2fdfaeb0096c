package com.bellavia

/** Whether a meal-builder content group must be chosen, and whether it offers a "none" choice. */
object ViewModelScopes {
    /** A group with a minimum quantity above zero must be chosen (as MealBuilderRestrictions.getSelectedIds counts it). */
    fun isRequired(group: ContentGroupRestrictions?): Boolean = (group?.minQuantity ?: 0.0) > 0.0

    /** A group that offers a "none" option may be left out. No group (null) is neither required nor optional. */
    fun isOptional(group: ContentGroupRestrictions?): Boolean = group?.hasSelectNoneOption == true
}
