package com.bellavia

/**
 * One row of the developer A/B tests screen (ABTestsViewModel.buildItems): the test, whether
 * Split has it on, the treatment Split gives it and the developer's override (null when none).
 */
data class AbTestItem(
    val test: ExperimentKey,
    val enabled: Boolean,
    val variant: String,
    val override: String?,
)
