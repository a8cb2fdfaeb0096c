package com.bellavia

/**
 * How much of a meal-builder option is chosen: not chosen, the normal single portion, a 1x or
 * half (split) portion, light, double or extra (extra may be paid), as a side, or by quantity.
 */
enum class SelectionType {
    UNSELECTED,
    SINGLE,
    SINGLE_1X,
    SPLIT,
    LIGHT,
    DOUBLE,
    EXTRA,
    PAID,
    SIDE,
    QUANTITY,
}
