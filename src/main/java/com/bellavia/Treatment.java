package com.bellavia;

/**
 * The treatment of an experiment flag (OnOffTreatment.ON / OFF), as FeatureOverride.getStatus and
 * FeatureEntry.getSource report it.
 */
public interface Treatment {
}
