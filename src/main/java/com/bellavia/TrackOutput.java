/*
 * Receives a track's format, sample bytes and per-sample metadata. The default methods route
 * convenience calls to the abstract ones. The DataReader overload goes to writeSampleData, and the
 * two-argument ParsableByteArray overload goes to the three-argument form with part 0. durationUs
 * does nothing unless overridden.
 */
package com.bellavia;

import androidx.media3.common.DataReader;
import androidx.media3.common.Format;
import androidx.media3.common.util.ParsableByteArray;
import androidx.media3.extractor.TrackOutput.CryptoData;

public interface TrackOutput {
    int writeSampleData(DataReader input, int length, boolean allowEndOfInput);

    default int sampleData(DataReader input, int length, boolean allowEndOfInput) {
        return writeSampleData(input, length, allowEndOfInput);
    }

    void format(Format format);

    void sampleMetadata(
            long timeUs, int flags, int size, int offset, CryptoData cryptoData);

    default void sampleData(int length, ParsableByteArray data) {
        sampleData(data, length, 0);
    }

    void sampleData(ParsableByteArray data, int length, int sampleDataPart);

    default void durationUs(long durationUs) {}
}
