package com.bellavia;

public interface TimedCallback
{
    /**
     * Receives a timestamp together with a ByteReader.
     */
    void onTick(long timestamp, ByteReader reader);
}
