package com.bellavia;

import android.os.Bundle;

/**
 * Sink for recorded events, samples and bundles, with lifecycle calls around them.
 */
public interface EventRecorder {
    void reset();

    void start();

    void shutdown();

    void writeBundle(Bundle bundle);

    void writeEvent(int i, EventPayload payload, long j, int i2);

    void writeSample(int i, int i2, int i3, long j);

    void flush();
}
