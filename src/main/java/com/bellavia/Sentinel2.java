/*
 * Provides three distinct Sentinel2 instances, created once when the class loads, that differ only
 * by identity.
 */
package com.bellavia;

public final class Sentinel2 extends AbstractMarker5 {

    public static final Sentinel2 PRIMARY;

    public static final Sentinel2 SECONDARY;

    public static final Sentinel2 TERTIARY;

    static {
        PRIMARY = new Sentinel2();
        SECONDARY = new Sentinel2();
        TERTIARY = new Sentinel2();
    }
}
