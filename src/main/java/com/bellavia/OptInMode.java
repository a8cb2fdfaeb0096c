package com.bellavia;

/**
 * Opt-in level named by OptInMarkers.OPT_IN_LEVEL.
 */
public enum OptInMode {
    OPT_IN
}
