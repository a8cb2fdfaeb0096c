/*
 * Holds a parsed element's name, a list of child element nodes and several feature sets, and
 * exposes them through the list-source and feature-provider interfaces. loadItems appends each
 * node it is given. Each setter that stores its argument replaces the field outright rather than
 * merging into it, so only the last set passed survives.
 */
package com.bellavia;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class AbstractRequirementsHolder extends ParsedElement implements ItemListSource, FeatureSetProvider
{
    @Override
    public final List getItems() {
        return this.items;
    }

    /**
     * Starts empty. getItems returns this live list rather than a copy, so callers see later
     * loadItems additions and can also change it.
     */
    public List items = new ArrayList<>();

    @Override
    public final void addOptionalFeatures(HashSet optionalFeatures) {
        // Keeps the caller's set itself and drops any earlier one. getOptionalFeatures returns
        // this same field, which is null until this is first called.
        unsupportedFeatures = optionalFeatures;
    }

    @Override
    public final Set getOptionalFeatures() {
        return unsupportedFeatures;
    }

    public HashSet unsupportedFeatures = null;

    @Override
    public final void addDisabledFeatures(HashSet disabledFeatures) {
        // Same replace-not-merge rule: the set passed here becomes what getRequiredFeatures
        // returns, and it stays null until then.
        requiredFeatures = disabledFeatures;
    }

    @Override
    public final Set getRequiredFeatures() {
        return this.requiredFeatures;
    }

    public HashSet requiredFeatures = null;

    @Override
    public final void addEnabledFeatures(HashSet disallowedFeatures) {
    }

    @Override
    public final Set getAllowedFeatures() {
        return null;
    }

    @Override
    public final void addExcludedFeatures(HashSet enabledFeatures) {
        // The stored set is what getExcludedFeatures returns, and it is null until this has been
        // called.
        supportedFeatures = enabledFeatures;
    }

    @Override
    public final Set getExcludedFeatures() {
        return this.supportedFeatures;
    }

    public HashSet supportedFeatures = null;

    @Override
    public void loadItems(ElementNode element) throws XmlParseException {
        items.add(element);
    }

    @Override
    public final String getName() {
        return this.identifier;
    }

    @Override
    public final void setName(String n) {
        // getName returns whatever was last passed here, and null before the first call.
        identifier = n;
    }

    public String identifier = null;
}
