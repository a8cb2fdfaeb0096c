/*
 * Timed source that scales times and reports its duration and sample count.
 */
package com.bellavia;

public interface TimeSource extends TimedSource {
    long scaleTime(long time);
    long getDurationUs();
    int getSampleCount();
}
