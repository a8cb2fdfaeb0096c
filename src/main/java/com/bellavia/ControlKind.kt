package com.bellavia

/**
 * The arm of an experiment a user is in. The meal builder reads its experiment's arm as a
 * ControlKind and compares it with CONTROL (MealBuilderObserver, MenuStateSelector 16); TREATMENT
 * is the arm MenuStateSelector 16 tests for (any arm but the control), the one
 * CatalogRepository.treatmentFor gives when the test is on.
 */
enum class ControlKind : Treatment {
    CONTROL,
    TREATMENT,
}
