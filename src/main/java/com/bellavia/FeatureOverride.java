/*
 * Contract for reporting a Treatment status together with an enabled flag.
 */
package com.bellavia;

public interface FeatureOverride {
    Treatment getStatus();
    boolean isEnabled();
}
