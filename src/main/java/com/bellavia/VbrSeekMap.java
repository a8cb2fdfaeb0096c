/*
 * Maps between playback time and byte position in a variable-bitrate stream, using a table of
 * contents indexed 0 to 99 whose values are in 1/256 units of the data size. getSeekPoints turns a
 * time into a byte position, and scaleTime turns a position back into a time; both interpolate
 * between neighbouring entries. Without a table, the stream is unseekable and both fall back to
 * its start.
 */
package com.bellavia;

public final class VbrSeekMap implements TimeSource {

  public final long dataStart;
  public final int minDataOffset;
  public final long durationUs;
  public final int averageBitrate;
  public final long dataSize;
  public final long endPosition;
  public final long[] tableOfContents;

  public VbrSeekMap(
    long dataStart,
    int minDataOffset,
    long durationUs,
    int averageBitrate,
    long dataSize,
    long[] tableOfContents
  ) {
    this.dataStart = dataStart;
    this.minDataOffset = minDataOffset;
    this.durationUs = durationUs;
    this.averageBitrate = averageBitrate;
    this.dataSize = dataSize;
    this.tableOfContents = tableOfContents;
    // An unknown data size (-1) makes the end position -1 as well.
    this.endPosition = dataSize != -1 ? dataStart + dataSize : -1L;
  }

  @Override
  public final long scaleTime(long j) {
    double d;
    long j2 = j - this.dataStart;
    // Positions at or before the minimum data offset, or any position in an unseekable stream, map
    // to time 0.
    if (!isSeekable() || j2 <= this.minDataOffset) {
      return 0L;
    }
    long[] jArr = this.tableOfContents;
    jArr.getClass();
    // The position is scaled to the table's 0 to 256 range; for example, 1000 bytes into 4000
    // gives 64.
    double d2 = (256.0 * j2) / this.dataSize;
    int e = ArrayBinarySearch.binarySearchFloor(jArr, (long) d2, true);
    long j3 = this.durationUs;
    // Each table index covers one percent of the duration; for example, with a duration of
    // 10,000,000 and e equal to 3, the segment starts at 300,000.
    long j4 = (e * j3) / 100;
    long j5 = jArr[e];
    int i = e + 1;
    long j6 = (j3 * i) / 100;
    // The last index has no next entry, so its segment ends at 256, the full data size.
    long j7 = e == 99 ? 256L : jArr[i];
    // Equal neighbours would divide by zero, so the time snaps to the segment start.
    if (j5 == j7) {
      d = 0.0d;
    } else {
      double d3 = j5;
      d = (d2 - d3) / (j7 - d3);
    }
    return Math.round(d * (j6 - j4)) + j4;
  }

  @Override
  public final SeekPointPair getSeekPoints(long j) {
    double d;
    boolean isSeekable = isSeekable();
    int i = this.minDataOffset;
    long j2 = this.dataStart;
    if (!isSeekable) {
      // An unseekable stream maps every time to time 0 at dataStart plus minDataOffset.
      SeekPosition sedVar = new SeekPosition(0L, j2 + i);
      return new SeekPointPair(sedVar, sedVar);
    }
    long i2 = ArrayBinarySearch.constrainValue(j, 0L, this.durationUs);
    // The clamped time becomes a percentage of the duration; for example, 2.5 s of 10 s gives
    // 25.0.
    double d2 = (i2 * 100.0) / this.durationUs;
    if (d2 <= 0.0) {
      d = 0.0d;
    } else if (d2 >= 100.0) {
      d = 256.0;
    } else {
      int i3 = (int) d2;
      long[] jArr = this.tableOfContents;
      jArr.getClass();
      double d3 = jArr[i3];
      double d4 = i3 == 99 ? 256.0 : jArr[i3 + 1];
      // Interpolates within the one-percent cell; for example, 25.5 with entries 60 and 70 gives
      // 65.
      d = (d2 - i3) * (d4 - d3) + d3;
    }
    long j3 = this.dataSize;
    // The byte offset is (d / 256) times dataSize, rounded and clamped to the range minDataOffset
    // to dataSize - 1, then shifted by dataStart; for example, d = 64 with size 4000 gives 1000.
    SeekPosition sedVar2 = new SeekPosition(i2, ArrayBinarySearch.constrainValue(Math.round((d / 256.0) * j3), i, j3 - 1) + j2);
    return new SeekPointPair(sedVar2, sedVar2);
  }

  @Override
  public final long getDurationUs() {
    return this.endPosition;
  }

  @Override
  public final boolean isSeekable() {
    return this.tableOfContents != null;
  }

  @Override
  public final int getSampleCount() {
    return this.averageBitrate;
  }

  @Override
  public final long getDurationUs2() {
    return this.durationUs;
  }
}
