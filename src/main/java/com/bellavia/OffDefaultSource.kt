package com.bellavia

import kotlin.enums.EnumEntries

/** Option source over [ToggleMode] whose default value is [ToggleMode.OFF]. */
internal class OffDefaultSource : OptionSource2<ToggleMode> {
    /**
     * A getter rather than a stored field; every read returns OFF.
     */
    override val source: ExperimentVariant
        get() = ToggleMode.OFF

    /**
     * Each call makes a new TreatmentFlag bound to this source and to the given assignment.
     */
    override fun resolve(assignment: ExperimentAssignment): Enableable = TreatmentFlag(this, assignment)
    override val entries: EnumEntries<ToggleMode> = ToggleMode.entries
}
