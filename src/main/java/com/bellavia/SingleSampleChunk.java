/*
 * Loads a whole resource as one sample for one track. load clears any timestamp offsets on the
 * output's sample queues, sets the track format, streams bytes into the track until the end of
 * input, then writes metadata for one sample covering every byte read. loadedBytes is kept if a
 * load throws, so a later load requests only the range after it.
 */
package com.bellavia;

import java.io.UnsupportedEncodingException;

public final class SingleSampleChunk extends MediaChunkBase {
    public long loadedBytes;
    public boolean loadCompleted;
    public final androidx.media3.common.b sampleFormat;
    public final int trackType;

    public SingleSampleChunk(MediaDataReader dataReader, DataRequest dataRequest, androidx.media3.common.b trackFormat, int selectionReason, Object selectionData, long startTimeUs, long endTimeUs, long chunkIndex, int trackType, androidx.media3.common.b sampleFormat) {
        super(dataReader, dataRequest, trackFormat, selectionReason, selectionData, startTimeUs, endTimeUs, -9223372036854775807L, -9223372036854775807L, chunkIndex);
        this.trackType = trackType;
        this.sampleFormat = sampleFormat;
    }

    @Override
    public final boolean isLoadCompleted() {
        return this.loadCompleted;
    }

    @Override
    public final void cancelLoad() {
    }

    @Override
    public final void load() throws DataReadException, MediaLoadException, UnsupportedEncodingException {
        CountingDataReader dataReader = this.dataReader;
        ChunkTrackOutput output = this.output;
        output.getClass();
        // Queues with a nonzero offset are reset to 0 and marked offsetChanged, so each queue
        // records that its offset changed.
        for (SampleBuffer queue : (SampleBuffer[]) output.sampleQueues) {
            long offset = queue.timestampOffsetUs;
            if (offset != 0) {
                queue.timestampOffsetUs = 0L;
                queue.offsetChanged = true;
            }
        }
        TrackSink trackSink = output.track(this.trackType);
        trackSink.setFormat(this.sampleFormat);
        try {
            long length = dataReader.open(dataRequest.subrange(this.loadedBytes));
            // A length of -1 means unknown and stays -1; otherwise the bytes already loaded are
            // added, so the input's end is absolute. For example, 400 loaded plus 600 remaining
            // gives 1000.
            if (length != -1) {
                length += this.loadedBytes;
            }
            ReaderInput input = new ReaderInput(this.dataReader, this.loadedBytes, length);
            // Loops until the sink returns -1 for end of input, adding each read to loadedBytes;
            // the first pass adds 0.
            for (int bytesRead = 0; bytesRead != -1; bytesRead = trackSink.readSampleDataOrDefault(input, Integer.MAX_VALUE, true)) {
                this.loadedBytes += (long) bytesRead;
            }
            // The sample size is the whole byte count, narrowed to int.
            int sampleSize = (int) this.loadedBytes;
            // One sample at startTimeUs, spanning all loaded bytes, with offset 0.
            trackSink.sampleMetadata(this.startTimeUs, 1, sampleSize, 0, null);
        } finally {
            MediaUtil.closeQuietly(dataReader);
        }
        // Reached only when reading finished without throwing; the finally block has already
        // closed the reader on every path.
        this.loadCompleted = true;
    }
}
