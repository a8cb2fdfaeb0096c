/*
 * Extractor that passes a whole input through as one sample on a single track, with no seeking.
 * sniff tests a fixed header, and init declares the track and its MIME type and switches to
 * reading. read then copies data in chunks of up to 1024 bytes until the input ends, writes one
 * sample's metadata and reports the end. read and seek share the state and bytesRead fields.
 */
package com.bellavia;
import com.google.common.base.Preconditions;

public final class RawStreamExtractor implements Extractor {
    public final int headerMask;
    public final int headerValue;
    public final String mimeType;
    /**
     * Bytes appended to the track since the last sample was closed; this count becomes that
     * sample's size.
     */
    public int bytesRead;
    public ExtractorOutput output;
    /**
     * 0 before init, 1 while copying data, and 2 after the closing sample has been written; read
     * throws IllegalStateException in state 0.
     */
    public int state;
    public TrackOutput trackOutput;

    public RawStreamExtractor(int headerValue, int headerMask, String mimeType) {
        this.headerValue = headerValue;
        this.headerMask = headerMask;
        this.mimeType = mimeType;
    }

    @Override
    public final void init(ExtractorOutput output) {
        this.output = output;
        TrackOutput track = this.trackOutput = output.track(1024, 4);
        FormatBuilder formatBuilder = new FormatBuilder();
        String str = this.mimeType;
        formatBuilder.containerMimeType = MimeTypes.normalizeMimeType(str);
        // The container and sample MIME types are both the normalized form of the same string.
        formatBuilder.sampleMimeType = MimeTypes.normalizeMimeType(str);
        StringUtils.applyFormat(formatBuilder, track);
        this.output.endTracks();
        this.output.seekMap(new NoSeekMap());
        this.state = 1;
    }

    @Override
    public final int read(ExtractorInput input, PositionHolder positionHolder) {
        int state = this.state;
        if (state == 1) {
            TrackOutput trackOutput = this.trackOutput;
            trackOutput.getClass();
            int readCount = trackOutput.readSampleDataOrDefault(input, 1024, true);
            // -1 means the input has ended. One sample is then written at time 0 with flags 1,
            // covering every byte appended. For example, chunks of 1024, 1024 and 300 bytes give a
            // single sample of 2348 bytes.
            if (readCount == -1) {
                this.state = 2;
                this.trackOutput.sampleMetadata(0L, 1, this.bytesRead, 0, null);
                this.bytesRead = 0;
            } else {
                this.bytesRead += readCount;
            }
            // 0 asks the caller to keep reading; once state is 2, read returns -1 to signal the
            // input is finished.
            return 0;
        }
        if (state != 2) {
            throw new IllegalStateException();
        }
        return -1;
    }

    @Override
    public final void seek(long position, long timeUs) {
        // A seek to 0, or any seek while still reading, restarts the count. A seek to a nonzero
        // position after the end leaves state at 2, so read keeps returning -1.
        if (position == 0 || this.state == 1) {
            this.state = 1;
            this.bytesRead = 0;
        }
    }

    @Override
    public final boolean sniff(ExtractorInput input) {
        int length = this.headerMask;
        int expected = this.headerValue;
        // headerMask is used as the number of bytes to peek and headerValue as the expected int;
        // if either is -1, checkState throws IllegalStateException.
        Preconditions.checkState(expected != -1 && length != -1);
        ByteReader reader = new ByteReader(length);
        byte[] buffer = reader.data;
        ((BufferedExtractorInput) input).peekFully(buffer, 0, length, false);
        // The input must be a BufferedExtractorInput or the cast throws. The match depends only on
        // the int that ByteReader reads from the peeked bytes.
        return reader.readInt() == expected;
    }

    @Override
    public final void release() {
    }
}
