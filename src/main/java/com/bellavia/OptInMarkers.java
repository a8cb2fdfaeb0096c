package com.bellavia;

/**
 * Holds one constant, the OPT_IN mode, exposed as OPT_IN_LEVEL.
 */
public abstract class OptInMarkers {
    public static final OptInMode OPT_IN_LEVEL = OptInMode.OPT_IN;
}
