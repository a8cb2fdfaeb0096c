/*
 * Defines an on/off feature entry whose source defaults to OFF and whose entries are all
 * OnOffTreatment values.
 */
package com.bellavia

import com.bellavia.FeatureOverride as Enableable
import com.bellavia.OnOffTreatment
import com.bellavia.Treatment as ExperimentVariant
import kotlin.enums.EnumEntries

/** Option source over [OnOffTreatment] whose default value is [OnOffTreatment.OFF]. */
internal class OffDefaultSource : FeatureEntry {
    override fun getSource(): ExperimentVariant =
        OnOffTreatment.OFF

    /**
     * Pairs this entry with an assignment in a TreatmentFlag.
     */
    override fun resolve(assignment: ExperimentAssignment): Enableable = TreatmentFlag(this, assignment)
    override fun getEntries(): EnumEntries<OnOffTreatment> = OnOffTreatment.entries
}
