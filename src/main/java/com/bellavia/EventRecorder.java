/*
 * Declares a recorder with lifecycle calls and writes of bundles, indexed events and indexed
 * samples timestamped in microseconds.
 */
package com.bellavia;

import android.os.Bundle;

public interface EventRecorder {
    void reset();

    void start();

    void shutdown();

    void writeBundle(Bundle bundle);

    void writeEvent(int index, EventPayload payload, long timeUs, int flags);

    void writeSample(int index, int offset, int flags, long timeUs);

    void flush();
}
