package com.bellavia

import kotlin.enums.EnumEntries

internal class ExperimentFactory : EntryResolver {

    override val source: OptionSource2<ControlKind>
        get() = ControlKind.CONTROL

    override val entries: EnumEntries<ControlKind>
        get() = ControlKind.entries

    /**
     * Each assignment gets a fresh ExperimentEnableable bound to this factory, whose source is
     * ControlKind.CONTROL.
     */
    override fun resolve(assignment: ExperimentAssignment): Entry {
        return ExperimentEnableable(this, assignment)
    }

}
