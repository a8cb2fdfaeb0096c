/*
 * Fixes isEnabled to false, and final blocks subclasses from overriding it.
 */
package com.bellavia;

public abstract class AbstractFlagBase extends FlagDefinition {
    @Override
    public final boolean isEnabled() {
        return false;
    }
}
