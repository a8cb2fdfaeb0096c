/*
 * Contract for a named feature configuration. Implementations add disabled, enabled, excluded and
 * optional features into caller-supplied `HashSet`s, and expose required, allowed, optional and
 * excluded sets.
 */
package com.bellavia;

import java.util.HashSet;
import java.util.Set;

public interface FeatureSetProvider {
    void addDisabledFeatures(HashSet hashSet);

    void addEnabledFeatures(HashSet hashSet);

    void addExcludedFeatures(HashSet hashSet);

    void addOptionalFeatures(HashSet hashSet);

    Set getAllowedFeatures();

    Set getExcludedFeatures();

    String getName();

    Set getOptionalFeatures();

    Set getRequiredFeatures();

    void setName(String name);
}
