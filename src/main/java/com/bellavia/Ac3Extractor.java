/*
 * Detects and reads a raw AC-3 stream. sniff peeks past any leading tags and accepts the input
 * only after four sync frames in a row, each found where the previous frame's size says it should
 * be, within a bounded scan. init publishes one track and a seek map. read then pushes each chunk
 * into the shared Ac3Reader. The started flag links read and seek: the first read after
 * construction or a seek zeroes the reader's first sample time.
 */
package com.bellavia;

public final class Ac3Extractor implements Extractor {
    /**
     * Reused by every read: input.read fills its array, and its limit marks how many bytes of the
     * current chunk are valid.
     */
    public final ByteReader scratch;
    public final Ac3Reader ac3Reader;
    /**
     * True once a read has run since construction or the last seek.
     */
    public boolean started;

    public Ac3Extractor() {
        super();
        this.ac3Reader = new Ac3Reader("audio/ac3");
        this.scratch = new ByteReader(2786);
    }

    @Override
    public final void init(ExtractorOutput output) {
        IdGenerator2 idGenerator = new IdGenerator2(0, 1);
        // The reader creates its tracks before endTracks is called, so every track is declared
        // before the output is told the list is complete.
        this.ac3Reader.createTracks(output, idGenerator);
        output.endTracks();
        output.seekMap(new UnknownDurationSeekMap(-9223372036854775807L));
    }

    @Override
    public final boolean sniff(ExtractorInput input) {
        // A local 10-byte buffer holds a full tag header or the 6 bytes checked per frame, so
        // sniffing leaves the field scratch untouched.
        ByteReader scratch = new ByteReader(10);
        int startPosition = 0;

        // Skip any leading ID3 tags, then look for consecutive AC-3 sync frames.
        while (true) {
            ((DefaultExtractorInput) input).readFully(scratch.data, 0, 10, false);
            scratch.setPosition(0);
            // When these three bytes do not start a tag header, the peek is rewound and moved to
            // startPosition, just past every tag found.
            if (scratch.readUnsignedInt24() != 4801587) {
                ((DefaultExtractorInput) input).peekPosition = 0;
                ((DefaultExtractorInput) input).advancePeekPosition(startPosition, false);
                // scanStart is where the current run of frames began, and framesFound counts the
                // sync frames seen in that run.
                int scanStart = startPosition;
                int framesFound = 0;
                while (true) {
                    ((DefaultExtractorInput) input).readFully(scratch.data, 0, 6, false);
                    scratch.setPosition(0);
                    if (scratch.readUnsignedShort() != 2935) {
                        ((DefaultExtractorInput) input).peekPosition = 0;
                        // On a miss the run is dropped and the scan restarts one byte later.
                        // Offsets up to 8191 bytes past the tags are tried before false is
                        // returned.
                        ++scanStart;
                        if (scanStart - startPosition < 8192) {
                            ((DefaultExtractorInput) input).advancePeekPosition(scanStart, false);
                            framesFound = 0;
                            continue;
                        }
                    } else {
                        boolean isAc3;
                        // A fourth sync frame in a row accepts the stream without sizing it.
                        if (++framesFound >= 4) {
                            isAc3 = true;
                        } else {
                            byte[] buffer = scratch.data;
                            int frameSize;
                            if (buffer.length < 6) {
                                frameSize = -1;
                            } else {
                                // When the top five bits of byte 5 exceed 10, the size comes from
                                // the 11-bit field in bytes 2 and 3, plus one, times two: a field
                                // of 256 gives 257 × 2 = 514 bytes. Otherwise Campus.ac3FrameSize
                                // derives it from byte 4.
                                byte fscod = (byte) ((buffer[5] & 248) >> 3);
                                frameSize = fscod > 10 ? ((buffer[2] & 7) << 8 | buffer[3] & 255) + 1 << 1 :
                                        Campus.ac3FrameSize((buffer[4] & 192) >> 6, buffer[4] & 63);
                            }

                            if (frameSize != -1) {
                                ((DefaultExtractorInput) input).advancePeekPosition(frameSize - 6, false);
                                continue;
                            }

                            isAc3 = false;
                        }
                        return isAc3;
                    }
                    return false;
                }
            }
            // Skipping three header bytes reaches the four-byte synchsafe size, which excludes the
            // 10-byte header: a size of 100 moves startPosition on by 110.
            scratch.skipBytes(3);
            int length = scratch.readSynchSafeInt();
            startPosition += length + 10;
            ((DefaultExtractorInput) input).advancePeekPosition(length, false);
        }
    }

    @Override
    public final int read(ExtractorInput input, PositionHolder seekPosition) throws InputReadException, SourceAccessException, BufferReadException, MediaReadException, DecodingException, TransferException {
        // A short read is normal. A result of -1 from the input is passed up unchanged.
        int bytesRead = input.read(this.scratch.data, 0, 2786);
        if (bytesRead == -1) {
            return -1;
        } else {
            this.scratch.setPosition(0);
            // The limit keeps consume from seeing stale bytes left over from a longer earlier
            // chunk.
            this.scratch.setLimit(bytesRead);
            if (!this.started) {
                this.ac3Reader.firstSampleTimeUs = 0L;
                this.started = true;
            }

            this.ac3Reader.consume(this.scratch);
            return 0;
        }
    }

    @Override
    public final void seek(long position, long timeUs) {
        // Clearing started and resetting the reader makes the next read restart timestamps at
        // zero.
        this.started = false;
        this.ac3Reader.reset();
    }

    @Override
    public final void release() {
    }
}
