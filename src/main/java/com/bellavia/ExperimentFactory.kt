/*
 * Feature entry whose source is ControlKind.CONTROL, whose entries are all ControlKind values, and
 * which resolves assignments to overrides.
 */
package com.bellavia

import com.bellavia.FeatureEntry
import com.bellavia.FeatureOverride
import kotlin.enums.EnumEntries

internal class ExperimentFactory : FeatureEntry {

    override fun getSource(): Treatment =
        ControlKind.CONTROL

    override fun getEntries(): EnumEntries<ControlKind> =
        ControlKind.entries

    override fun resolve(assignment: ExperimentAssignment): FeatureOverride {
        // Each call builds a new override bound to this factory.
        return ExperimentEnableable(this, assignment)
    }

}
