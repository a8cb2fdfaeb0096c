package com.bellavia

import com.bellavia.FeatureOverride as Enableable
import com.bellavia.OnOffTreatment as ToggleMode
import com.bellavia.Treatment as ExperimentVariant
import kotlin.enums.EnumEntries

/** Option source over [ToggleMode] whose default value is [ToggleMode.OFF]. */
internal class OffDefaultSource : FeatureEntry {
    /**
     * A getter rather than a stored field; every read returns OFF.
     */
    override fun getSource(): ExperimentVariant =
        ToggleMode.OFF

    /**
     * Each call makes a new TreatmentFlag bound to this source and to the given assignment.
     */
    override fun resolve(assignment: ExperimentAssignment): Enableable = TreatmentFlag(this, assignment)
    override fun getEntries(): EnumEntries<ToggleMode> = ToggleMode.entries
}
