/*
 * Provides nineteen SentinelType constants, each a separate instance created once, used as marker
 * values of the SectionObject type. The class adds no fields or methods of its own.
 */
package com.bellavia;

public final class SentinelType extends SectionObject {

    /**
     * All nineteen constants are created in declaration order during class initialization, so the
     * first access to any one of them creates them all.
     */
    public static final SentinelType SENTINEL_1 = new SentinelType();
    public static final SentinelType SENTINEL_2 = new SentinelType();
    public static final SentinelType SENTINEL_3 = new SentinelType();
    public static final SentinelType SENTINEL_4 = new SentinelType();
    public static final SentinelType SENTINEL_5 = new SentinelType();
    public static final SentinelType SENTINEL_6 = new SentinelType();
    public static final SentinelType SENTINEL_7 = new SentinelType();
    public static final SentinelType SENTINEL_8 = new SentinelType();
    public static final SentinelType SENTINEL_9 = new SentinelType();
    public static final SentinelType SENTINEL_10 = new SentinelType();
    public static final SentinelType SENTINEL_11 = new SentinelType();
    public static final SentinelType SENTINEL_12 = new SentinelType();
    public static final SentinelType SENTINEL_13 = new SentinelType();
    public static final SentinelType SENTINEL_14 = new SentinelType();
    public static final SentinelType SENTINEL_15 = new SentinelType();
    public static final SentinelType SENTINEL_16 = new SentinelType();
    public static final SentinelType SENTINEL_17 = new SentinelType();
    public static final SentinelType SENTINEL_18 = new SentinelType();
    public static final SentinelType SENTINEL_19 = new SentinelType();

}
