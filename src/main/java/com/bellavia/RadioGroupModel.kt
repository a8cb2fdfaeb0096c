package com.bellavia

/**
 * A row's radio group (row_meal_builder_quantity, RowDietaryBadgeBinding type 2): its [options],
 * the [selected] option's key and the [listener] told of a new pick.
 */
data class RadioGroupModel(
    @JvmField val options: List<RadioOption>?,
    @JvmField val selected: String?,
    @JvmField val listener: MessageSink?,
)
