package com.bellavia

/**
 * An experiment's assignment read as a [ControlKind] arm (ExperimentFactory.resolve): the arm
 * whose name is the assigned treatment, or the factory's default arm (CONTROL) for any other
 * treatment. Enabled for any arm but the control.
 */
internal class ExperimentEnableable(
    private val factory: ExperimentFactory,
    val assignment: ExperimentAssignment,
) : FeatureOverride {

    override fun getStatus(): Treatment =
        factory.getEntries().firstOrNull { it.name.equals(assignment.treatment, ignoreCase = true) }
            ?: factory.getSource()

    override fun isEnabled(): Boolean = getStatus() != ControlKind.CONTROL
}
