package com.bellavia

/**
 * The assigned experimentation data.
 *
 * @property treatment The treatment that was assigned.
 * @property config The optional experiment configuration.
 */
public data class ExperimentAssignment(
    public val treatment: String,
    public val config: String?,
) {
    /**
     * Prints the treatment and config, including a null config.
     */
    override fun toString(): String = "Assignment(treatment=$treatment, config=$config)"
}
