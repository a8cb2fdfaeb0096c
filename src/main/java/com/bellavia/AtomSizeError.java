/*
 * Reports, as a SniffFailure, an MP4 box whose declared size is below its minimum header size.
 * Kind 0, set by the three-argument constructor, prints the type, size and header size; kind 1
 * uses Object's default toString.
 */
package com.bellavia;

import androidx.media3.container.Mp4Box;
import androidx.media3.extractor.SniffFailure;

/** Describes an atom whose size is smaller than its minimum header size. */
public final class AtomSizeError implements SniffFailure {

  public final int kind;
  public int type;
  public long size;
  public int headerSize;

  public AtomSizeError(int type, int headerSize, long size) {
    this.kind = 0;
    this.type = type;
    this.size = size;
    this.headerSize = headerSize;
  }

  public AtomSizeError() {
    this.kind = 1;
  }

  @Override
  public String toString() {
    switch (this.kind) {
        case 0:
        StringBuilder sb = new StringBuilder("AtomSizeTooSmall{");
        // getBoxTypeString renders the packed int type as its four-character box code.
        sb.append("type=").append(Mp4Box.getBoxTypeString(this.type));
        sb.append(", size=").append(this.size);
        sb.append(", minHeaderSize=");
        return HelperKt.appendIntStringAndGet(this.headerSize, "}", sb);
        default:
        return super.toString();
    }
  }
}
