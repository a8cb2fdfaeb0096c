/*
 * Holds mutable media track properties that build passes to the Format constructor; fields are set
 * directly, as there are no setters. The no-argument constructor fills in defaults. There, -1
 * marks most numeric properties as unset, subsampleOffsetUs uses Long.MAX_VALUE, the pixel ratio
 * starts at 1 and labels start empty. The int constructor skips all of this and leaves Java's
 * zero, false and null defaults, including null labels and a pixel ratio of 0.
 */
package com.bellavia;

import androidx.media3.common.DrmInitData;
import androidx.media3.common.Format;

import java.util.List;

public final class FormatBuilder {
    public byte[] projectionData;
    public VideoColorInfo colorInfo;
    public int encoderDelay;
    public int encoderPadding;
    public String id;
    public String label;
    public String language;
    public int selectionFlags;
    public int roleFlags;
    public String codecs;
    public FormatMetadata metadata;
    public String containerMimeType;
    public String sampleMimeType;
    public List initializationData;
    public DrmInitData drmInitData;
    public boolean hasPrerollSamples;
    public int rotationDegrees;
    public ReadOnlyList labels;
    public int averageBitrate;
    public int peakBitrate;
    public int maxInputSize;
    public int maxNumReorderSamples;
    public long subsampleOffsetUs;
    public int width;
    public int height;
    public int decodedWidth;
    public int decodedHeight;
    public float frameRate;
    public float pixelWidthHeightRatio;
    public int stereoMode;
    public int maxSubLayers;
    public int channelCount;
    public int sampleRate;
    public int pcmEncoding;
    public int accessibilityChannel;
    public int cueReplacementBehavior;
    public int tileCountHorizontal;
    public int tileCountVertical;
    public int cryptoType;
    public int auxiliaryTrackType;

    public FormatBuilder() {
        labels = ReadOnlyArrayList.EMPTY;
        averageBitrate = -1;
        peakBitrate = -1;
        maxInputSize = -1;
        maxNumReorderSamples = -1;
        subsampleOffsetUs = Long.MAX_VALUE;
        width = -1;
        height = -1;
        decodedWidth = -1;
        decodedHeight = -1;
        frameRate = -1.0f;
        pixelWidthHeightRatio = 1.0f;
        stereoMode = -1;
        maxSubLayers = -1;
        channelCount = -1;
        sampleRate = -1;
        pcmEncoding = -1;
        accessibilityChannel = -1;
        // Unlike the -1 fields, these start at concrete values: 1 here and 0 for the two types
        // below.
        cueReplacementBehavior = 1;
        tileCountHorizontal = -1;
        tileCountVertical = -1;
        cryptoType = 0;
        auxiliaryTrackType = 0;
    }

    public final Format build() {
        // Builds a new Format from the builder's field values at the time of the call.
        return new Format(this);
    }

    public FormatBuilder(int i) {
    }
}
