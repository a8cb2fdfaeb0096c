package com.bellavia

import com.bellavia.FeatureEntry as EntryResolver
import com.bellavia.FeatureOverride as Entry
import kotlin.enums.EnumEntries

internal class ExperimentFactory : EntryResolver {

    override fun getSource(): Treatment =
        ControlKind.CONTROL

    override fun getEntries(): EnumEntries<ControlKind> =
        ControlKind.entries

    /**
     * Each assignment gets a fresh ExperimentEnableable bound to this factory, whose source is
     * ControlKind.CONTROL.
     */
    override fun resolve(assignment: ExperimentAssignment): Entry {
        return ExperimentEnableable(this, assignment)
    }

}
