/*
 * Parses an H.265 byte stream carried in transport-stream packets into a video track. consume
 * writes every incoming byte to the track output and then scans for start codes. Bytes between
 * start codes go to feedNalData, and at each start code processAccessUnit closes the previous NAL
 * unit before processNalHeader opens the new one. VPS, SPS and PPS units are gathered only until
 * the track format has been built from them, while both SEI kinds are always gathered and appended
 * to the payload reader's sample queue. createTracks must run before any data arrives, since it
 * creates output and sampleReader.
 */
package com.bellavia;
import com.google.common.base.Preconditions;

import java.util.Collections;

public final class H265TsReader implements MessageSink2 {
    /**
     * Created in createTracks; reset skips it while it is still null.
     */
    public SampleReader sampleReader;
    public final PayloadReader payloadReader;
    /**
     * Scratch reader that both SEI branches reload before appending to the sample queue.
     */
    public final ByteReader seiScratch;
    /**
     * Running count of bytes consumed since the last reset; consume subtracts the bytes remaining
     * after a start code to get that start code's absolute stream position.
     */
    public long totalBytes;
    public String trackId;
    public TrackOutput output;
    /**
     * Search state passed to findNalStart on every call and cleared by reset, so it carries over
     * between chunks.
     */
    public final boolean[] prefixFlags = new boolean[3];
    /**
     * Buffers keyed by NAL unit type: 32, 33 and 34 for the parameter sets, and 39 and 40 for the
     * prefix and suffix SEI units.
     */
    public final AnchorInfo vpsBuffer = new AnchorInfo(32);
    public final AnchorInfo spsBuffer = new AnchorInfo(33);
    public final AnchorInfo ppsBuffer = new AnchorInfo(34);
    public final AnchorInfo seiBuffer = new AnchorInfo(39);
    public final AnchorInfo suffixBuffer = new AnchorInfo(40);
    /**
     * Timestamp from the latest packetStarted, stamped onto each NAL unit and SEI sample; starts
     * at, and resets to, Long.MIN_VALUE + 1.
     */
    public long pesTimestamp = -9223372036854775807L;
    /**
     * Once set, the parameter-set buffers are neither fed nor ended again, and reset leaves this
     * flag set.
     */
    public boolean hasOutputFormat = false;

    public H265TsReader(PayloadReader payloadReader) {
        this.payloadReader = payloadReader;
        this.seiScratch = new ByteReader();
    }

    /**
     * Feeds the bytes from i up to i2 to the active buffers. While a slice header byte is awaited,
     * it looks for the byte two past the NAL start and counts through prefixLength when that byte
     * lies beyond this span.
     */
    public void feedNalData(int i, int i2, byte[] bArr) {
        SampleReader sampleReader = this.sampleReader;
        if (sampleReader.prefixPending) {
            int i3 = sampleReader.prefixLength;
            // Example: a one-byte span with i 10 and i2 11 gives i4 12, which is not below 11, so
            // prefixLength becomes 1; the next span starting at 0 then gives i4 1, and the bit is
            // read from bArr[1].
            int i4 = (i + 2) - i3;
            if (i4 < i2) {
                sampleReader.idrFound = ((bArr[i4] & 128) != 0) == true;
                sampleReader.prefixPending = false;
            } else {
                sampleReader.prefixLength = (i2 - i) + i3;
            }
        }
        if (!this.hasOutputFormat) {
            this.vpsBuffer.appendBytes(i, i2, bArr);
            this.spsBuffer.appendBytes(i, i2, bArr);
            this.ppsBuffer.appendBytes(i, i2, bArr);
        }
        this.seiBuffer.appendBytes(i, i2, bArr);
        this.suffixBuffer.appendBytes(i, i2, bArr);
    }

    /**
     * Closes the NAL unit that ended at stream position j. It flushes the pending sample when the
     * closed unit set idrFound or nonIdrFound, ends the buffers by passing i2 to each
     * consumeScroll, and builds the track format once all three parameter sets are complete.
     */
    public void processAccessUnit(int i, int i2, long j, long j2) {
        String strBuildHevcCodecString;
        SampleQueue sampleQueue = this.payloadReader.sampleQueue;
        SampleReader sampleReader = this.sampleReader;
        boolean z2 = this.hasOutputFormat;
        // Inside a run opened by types 32 to 35 or 39, the first unit with idrFound just ends the
        // run, and nothing is flushed here.
        if (sampleReader.sliceStarted && sampleReader.idrFound) {
            sampleReader.prevIsIdr = sampleReader.isIdr;
            sampleReader.sliceStarted = false;
        } else if (sampleReader.nonIdrFound || sampleReader.idrFound) {
            if (z2 && sampleReader.inPayload) {
                // Flush size is the distance from the recorded slice start to this start code plus
                // i; e.g. slice start 1000, j 1800 and i 200 give 1000.
                sampleReader.flushSlice(((int) (j - sampleReader.sliceStartPos)) + i);
            }
            sampleReader.prevSliceStart = sampleReader.sliceStartPos;
            sampleReader.prevPts = sampleReader.pts;
            sampleReader.prevIsIdr = sampleReader.isIdr;
            sampleReader.inPayload = true;
        }
        boolean zConsumeScroll = false;
        if (!this.hasOutputFormat) {
            AnchorInfo anchorInfo = this.vpsBuffer;
            anchorInfo.consumeScroll(i2);
            AnchorInfo anchorInfo2 = this.spsBuffer;
            anchorInfo2.consumeScroll(i2);
            AnchorInfo anchorInfo3 = this.ppsBuffer;
            anchorInfo3.consumeScroll(i2);
            // The three units are concatenated in VPS, SPS, PPS order as the format's
            // initialization data, each contributing its first coordinate bytes.
            if (anchorInfo.completed && anchorInfo2.completed && anchorInfo3.completed) {
                String str = this.trackId;
                byte[] bArr = new byte[anchorInfo2.coordinate + anchorInfo.coordinate + anchorInfo3.coordinate];
                System.arraycopy((byte[]) anchorInfo.data, 0, bArr, 0, anchorInfo.coordinate);
                System.arraycopy((byte[]) anchorInfo2.data, 0, bArr, anchorInfo.coordinate, anchorInfo2.coordinate);
                System.arraycopy((byte[]) anchorInfo3.data, 0, bArr, anchorInfo.coordinate + anchorInfo2.coordinate, anchorInfo3.coordinate);
                HevcSpsData hevcSpsDataParseSps = AddressFormatter2.parseSps((byte[]) anchorInfo2.data, 3, anchorInfo2.coordinate, null);
                ProfileTierLevel profileTierLevel = hevcSpsDataParseSps.profileTierLevel;
                if (profileTierLevel != null) {
                    strBuildHevcCodecString = CodecUtil.buildHevcCodecString(profileTierLevel.generalProfileSpace, profileTierLevel.generalTierFlag, profileTierLevel.generalProfileIdc, profileTierLevel.generalProfileCompatibilityFlags, profileTierLevel.constraintIndicatorFlags, profileTierLevel.generalLevelIdc);
                } else {
                    strBuildHevcCodecString = null;
                }
                FormatBuilder formatBuilder = new FormatBuilder();
                formatBuilder.id = str;
                formatBuilder.containerMimeType = MimeTypes.fromString("video/mp2t");
                formatBuilder.sampleMimeType = MimeTypes.fromString("video/hevc");
                formatBuilder.codecs = strBuildHevcCodecString;
                formatBuilder.cropLeft = hevcSpsDataParseSps.cropLeft;
                formatBuilder.cropRight = hevcSpsDataParseSps.cropRight;
                formatBuilder.cropTop = hevcSpsDataParseSps.cropTop;
                formatBuilder.cropBottom = hevcSpsDataParseSps.cropBottom;
                // Bit depths are stored minus 8 and the sub-layer count minus 1, so both are
                // restored here; e.g. lumaBitDepthMinus8 of 2 gives 10.
                formatBuilder.colorInfo = new ColorInfo(hevcSpsDataParseSps.colorSpace, hevcSpsDataParseSps.colorRange, hevcSpsDataParseSps.colorTransfer, hevcSpsDataParseSps.lumaBitDepthMinus8 + 8, hevcSpsDataParseSps.chromaBitDepthMinus8 + 8, null);
                formatBuilder.pixelRatio = hevcSpsDataParseSps.pixelRatio;
                formatBuilder.frameRate = hevcSpsDataParseSps.frameRate;
                formatBuilder.maxSubLayers = hevcSpsDataParseSps.maxSubLayersMinus1 + 1;
                formatBuilder.initData = Collections.singletonList(bArr);
                androidx.media3.common.b format = new androidx.media3.common.b(formatBuilder);
                this.output.setFormat(format);
                int i3 = format.p;
                if (i3 != -1) {
                    zConsumeScroll = true;
                }
                // Throws unless the built format's p differs from -1; that value then goes to
                // sampleQueue.reserve.
                Preconditions.checkState(zConsumeScroll);
                sampleQueue.reserve(i3);
                this.hasOutputFormat = true;
            }
        }
        AnchorInfo anchorInfo4 = this.seiBuffer;
        // A true return marks a completed SEI unit; its length is recomputed by computeEpbLength,
        // then the scratch reader skips 5 bytes and hands the rest to the sample queue with
        // timestamp j2.
        boolean zConsumeScroll5 = anchorInfo4.consumeScroll(i2);
        ByteReader byteReader = this.seiScratch;
        if (zConsumeScroll5) {
            int iComputeEpbLength = AddressFormatter2.computeEpbLength(anchorInfo4.coordinate, (byte[]) anchorInfo4.data);
            byteReader.setData(iComputeEpbLength, (byte[]) anchorInfo4.data);
            byteReader.skip(5);
            sampleQueue.append(j2, byteReader);
        }
        AnchorInfo anchorInfo5 = this.suffixBuffer;
        // The suffix unit takes the same path and reuses the same scratch reader.
        if (anchorInfo5.consumeScroll(i2)) {
            int iComputeEpbLength2 = AddressFormatter2.computeEpbLength(anchorInfo5.coordinate, (byte[]) anchorInfo5.data);
            byteReader.setData(iComputeEpbLength2, (byte[]) anchorInfo5.data);
            byteReader.skip(5);
            sampleQueue.append(j2, byteReader);
        }
    }

    /**
     * Opens a NAL unit of type i2 at position j with timestamp j2. It resets the per-unit flags
     * and uses the type to decide whether the pending sample ends and whether a slice header byte
     * must be read.
     */
    public void processNalHeader(int i, int i2, long j, long j2) {
        SampleReader sampleReader = this.sampleReader;
        boolean z = this.hasOutputFormat;
        boolean z2 = false;
        sampleReader.idrFound = false;
        sampleReader.nonIdrFound = false;
        sampleReader.pts = j2;
        sampleReader.prefixLength = 0;
        sampleReader.sliceStartPos = j;
        // Types 32 and above, other than 40, end a pending sample outside a started run; types 32
        // to 35 and 39 then open a run, setting nonIdrFound only for its first unit.
        if (i2 >= 32 && i2 != 40) {
            if (sampleReader.inPayload && !sampleReader.sliceStarted) {
                if (z) {
                    sampleReader.flushSlice(i);
                }
                sampleReader.inPayload = false;
            }
            if ((32 <= i2 && i2 <= 35) || i2 == 39) {
                sampleReader.nonIdrFound = !sampleReader.sliceStarted;
                sampleReader.sliceStarted = true;
            }
        }
        // Types 16 to 21 and every type up to 9 are HEVC slice types, so prefixPending asks
        // feedNalData for their header byte.
        sampleReader.isIdr = 16 <= i2 && i2 <= 21;
        if (sampleReader.isIdr || i2 <= 9) {
            z2 = true;
        }
        sampleReader.prefixPending = z2;
        if (!this.hasOutputFormat) {
            this.vpsBuffer.validatePosition(i2);
            this.spsBuffer.validatePosition(i2);
            this.ppsBuffer.validatePosition(i2);
        }
        this.seiBuffer.validatePosition(i2);
        this.suffixBuffer.validatePosition(i2);
    }

    @Override // com.bellavia.MessageSink2
    public void consume(ByteReader byteReader) {
        this.output.getClass();
        String str = ValidationUtils.PREFIX;
        // totalBytes is advanced and the whole chunk appended to the output before scanning, so
        // the positions computed below are absolute.
        while (byteReader.bytesLeft() > 0) {
            int position = byteReader.position;
            int limit = byteReader.limit;
            byte[] bytes = byteReader.bytes;
            this.totalBytes += (long) byteReader.bytesLeft();
            this.output.appendDataWithIndex(byteReader.bytesLeft(), byteReader);
            int nalStart;
            int prefixSize;
            // Each pass resumes just after the start code, so the NAL header bytes are fed on the
            // next pass.
            for (; position < limit; position = nalStart + prefixSize) {
                nalStart = AddressFormatter2.findNalStart(bytes, position, limit, this.prefixFlags);
                // With no further start code, the rest of the chunk belongs to the current unit
                // and the method returns.
                if (nalStart == limit) {
                    feedNalData(position, limit, bytes);
                    return;
                }
                // NAL unit type sits in bits 1-6 of the first header byte
                int nalType = (bytes[nalStart + 3] & 0x7e) >> 1;
                // A zero byte before the start code makes it a 4-byte prefix
                if (nalStart > 0 && bytes[nalStart - 1] == 0) {
                    nalStart--;
                    prefixSize = 4;
                } else {
                    prefixSize = 3;
                }
                int lengthToNal = nalStart - position;
                if (lengthToNal > 0) {
                    feedNalData(position, nalStart, bytes);
                }
                // Example: totalBytes 5000 after a chunk with limit 300 and a start code at 100
                // gives bytesWritten 200 and absolutePosition 4800.
                int bytesWritten = limit - nalStart;
                long absolutePosition = this.totalBytes - bytesWritten;
                // A negative lengthToNal means the prefix began before position, so that overshoot
                // is passed as the second argument. processAccessUnit must run first, because
                // processNalHeader overwrites the state it reads.
                processAccessUnit(bytesWritten, lengthToNal < 0 ? -lengthToNal : 0, absolutePosition, this.pesTimestamp);
                processNalHeader(bytesWritten, nalType, absolutePosition, this.pesTimestamp);
            }
        }
    }

    @Override // com.bellavia.MessageSink2
    public void createTracks(ExtractorOutput extractorOutput, IdGenerator2 idGenerator) {
        idGenerator.generateNewId2();
        idGenerator.checkGenerated();
        this.trackId = (String) idGenerator.currentId;
        idGenerator.checkGenerated();
        // The SampleReader is bound to the output returned here, which is why createTracks must
        // precede consume.
        TrackOutput trackOutputTrack = extractorOutput.track(idGenerator.lastId, 2);
        this.output = trackOutputTrack;
        this.sampleReader = new SampleReader(trackOutputTrack);
        this.payloadReader.createTracks(extractorOutput, idGenerator);
    }

    @Override // com.bellavia.MessageSink2
    public void packetStarted(int i, long j) {
        // Applies to every NAL unit found until the next packet starts.
        this.pesTimestamp = j;
    }

    @Override // com.bellavia.MessageSink2
    public void reset() {
        this.totalBytes = 0L;
        this.pesTimestamp = -9223372036854775807L;
        AddressFormatter2.resetFlags(this.prefixFlags);
        this.vpsBuffer.reset();
        this.spsBuffer.reset();
        this.ppsBuffer.reset();
        this.seiBuffer.reset();
        this.suffixBuffer.reset();
        this.payloadReader.sampleQueue.clear(0);
        SampleReader sampleReader = this.sampleReader;
        // Still null if createTracks has not run yet.
        if (sampleReader != null) {
            sampleReader.prefixPending = false;
            sampleReader.idrFound = false;
            sampleReader.nonIdrFound = false;
            sampleReader.inPayload = false;
            sampleReader.sliceStarted = false;
        }
    }

    @Override // com.bellavia.MessageSink2
    public void seek(boolean z) {
        this.output.getClass();
        String str = ValidationUtils.PREFIX;
        // When true, the queue is cleared and the current unit is closed at totalBytes; type 48 is
        // at least 32 and lies outside 32 to 35, 39 and 40, so processNalHeader flushes a pending
        // sample without opening a run or requesting a header byte.
        if (z) {
            this.payloadReader.sampleQueue.clear(0);
            processAccessUnit(0, 0, this.totalBytes, this.pesTimestamp);
            processNalHeader(0, 48, this.totalBytes, this.pesTimestamp);
        }
    }
}
