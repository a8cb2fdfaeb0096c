package com.bellavia;

import androidx.media3.common.util.ParsableByteArray;

public interface TimedCallback
{
    /**
     * Receives a timestamp together with a ParsableByteArray.
     */
    void onTick(long timestamp, ParsableByteArray reader);
}
