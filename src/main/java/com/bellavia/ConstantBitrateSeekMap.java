/*
 * Seek map for a stream treated as having a constant bitrate. Duration and byte positions both
 * come from linear scaling of the granule count and payload range held by the GranuleSeeker, so
 * every time is seekable.
 */
package com.bellavia;

import java.math.BigInteger;

public final class ConstantBitrateSeekMap implements SeekMap {
    public final GranuleSeeker seekData;

    public ConstantBitrateSeekMap(GranuleSeeker constantBitrateSeekData) {
        this.seekData = constantBitrateSeekData;
    }

    @Override
    public final boolean isSeekable() {
        return true;
    }

    @Override
    public final long getDurationUs() {
        GranuleSeeker seeker = this.seekData;
        GranuleReader reader = seeker.reader;
        // For example, 96,000 granules at 48,000 Hz give 2,000,000 µs.
        return (seeker.totalGranules * 1000000L) / reader.sampleRate;
    }

    @Override
    public final SeekPoints getSeekPoints(long timeUs) {
        GranuleSeeker seeker = this.seekData;
        long granule = (seeker.reader.sampleRate * timeUs) / 1000000L;
        long start = seeker.payloadStart;
        // BigInteger keeps granule times payload length from overflowing a long. For example,
        // granule 24,000 of 96,000 over bytes 0 to 400,000 gives 100,000, minus 30,000 is 70,000,
        // which already lies within 0 to 399,999.
        BigInteger granuleValue = BigInteger.valueOf(granule);
        long end = seeker.payloadEnd;
        // linear estimate of the byte position, stepped back by a fixed offset and kept inside the payload
        long position = ValidationUtils.constrainValue(
                granuleValue.multiply(BigInteger.valueOf(end - start)).divide(BigInteger.valueOf(seeker.totalGranules)).longValue() + start - 30000L,
                seeker.payloadStart, end - 1L);
        SeekPoint point = new SeekPoint(timeUs, position);
        return new SeekPoints(point, point);
    }
}
