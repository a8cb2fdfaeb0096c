package com.bellavia

/**
 * A dependency FillingViewModel takes in its construction (ViewModelFactory3 case 0 gets it from
 * the scope). No code calls a member of it, so it has none.
 */
class MealBuilderDeps
