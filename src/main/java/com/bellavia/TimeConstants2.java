/*
 * Fixed durations computed at class load: 90 days as 7776000 seconds, 10 days as 864000 seconds
 * and 4 hours as 14400000 milliseconds.
 */
package com.bellavia;

import java.util.concurrent.TimeUnit;

public abstract class TimeConstants2 {
    public static final long fourHoursMillis;
    public static final long ninetyDaysSeconds;
    public static final long tenDaysSeconds;

    static {
        TimeUnit timeUnit = TimeUnit.DAYS;
        ninetyDaysSeconds = timeUnit.toSeconds(90);
        timeUnit.toSeconds(10);
        tenDaysSeconds = timeUnit.toSeconds(10);
        fourHoursMillis = TimeUnit.HOURS.toMillis(4);
    }
}
