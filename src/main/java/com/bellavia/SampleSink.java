package com.bellavia;

/**
 * Interface taking one sample per accept call, as a long timestamp with a float array, plus a
 * separate flush.
 */
public interface SampleSink {

    void accept(long timestampNanos, float[] xyz);

    void flush();
}
