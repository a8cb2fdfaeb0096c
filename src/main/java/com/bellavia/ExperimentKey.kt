package com.bellavia

/**
 * The app's A/B tests as the code names them (FillingViewModel reads the meal builder's arm,
 * KoinModuleLambda maps the test to its ExperimentFactory). The constant's name is its split name
 * at Split, as a FeatureFlag's name is its key when no enablement names one.
 */
enum class ExperimentKey {
    MEAL_BUILDER_TEST,
}
