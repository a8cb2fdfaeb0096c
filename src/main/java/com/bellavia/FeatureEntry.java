package com.bellavia;

import kotlin.enums.EnumEntries;

/** Exposes enum entries together with a source value and a resolver. */
public interface FeatureEntry {
    EnumEntries getEntries();

    Treatment getSource();

    /**
     * Maps an assignment to an override for the entries returned by getEntries.
     */
    FeatureOverride resolve(ExperimentAssignment assignment);
}
