package com.bellavia

/**
 * The arm of an experiment a user is in. The meal builder reads its experiment's arm as a
 * ControlKind and compares it with CONTROL (MealBuilderObserver, MenuStateSelector 16); the
 * code names no other arm.
 */
enum class ControlKind {
    CONTROL,
}
