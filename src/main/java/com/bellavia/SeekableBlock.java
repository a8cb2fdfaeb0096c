/*
 * ArrayAccumulator subtype that passes its seek parameters unchanged to the superclass and adds a
 * big-endian int reader.
 */
package com.bellavia;

public final class SeekableBlock extends ArrayAccumulator {
    public SeekableBlock(SeekSource source, SeekSink sink, long duration, long floorTime, long ceilingTime, long floorPosition, long ceilingPosition, int searchRange) {
        super(source, sink, duration, floorTime, ceilingTime, floorPosition, ceilingPosition, searchRange);
    }

    public static int readIntBigEndian(int offset, byte[] bytes) {
        // Masking each byte with 255 drops sign extension, so bytes 0x01 0x02 0x03 0x04 give
        // 0x01020304; offset + 3 must lie inside the array.
        return (bytes[offset] & 255) << 24 | (bytes[offset + 1] & 255) << 16 | (bytes[offset + 2] & 255) << 8 | (bytes[offset + 3] & 255);
    }
}
