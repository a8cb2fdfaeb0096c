/*
 * Seven days and 10950 days expressed in seconds, computed once at class load: 604800 and
 * 946080000.
 */
package com.bellavia;

import java.util.concurrent.TimeUnit;

public abstract class CacheDurations {
    public static final long longTtlSeconds;
    public static final long shortTtlSeconds;

    static {
        TimeUnit timeUnit = TimeUnit.DAYS;
        shortTtlSeconds = timeUnit.toSeconds(7);
        longTtlSeconds = timeUnit.toSeconds(10950L);
    }
}
