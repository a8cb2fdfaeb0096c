/*
 * Decodes subtitle samples by handing the bytes of each input buffer to a NativeDecoder. It stores
 * the resulting cues and their timing in the output buffer, and runs with two input and two output
 * buffers.
 */
package com.bellavia;
import com.google.common.base.Preconditions;

import java.nio.ByteBuffer;

public final class SubtitleDecoder extends SimpleDecoder
    implements SubtitleDecoderInterface {

  public final NativeDecoder decoder;

  public SubtitleDecoder(NativeDecoder decoder) {
    super(new SubtitleInputBuffer[2], new SubtitleOutputBuffer[2]);
    // All input buffers must still be available before each is pre-sized to hold at least 1024
    // bytes.
    Preconditions.checkState(availableInputCount == availableInputBuffers.length);
    for (DecoderInputBuffer buffer : availableInputBuffers) {
      buffer.ensureSpaceForWrite(1024);
    }
    this.decoder = decoder;
  }

  @Override
  public final void setPositionUs(long ignored) {
  }

  @Override
  public final DecoderInputBuffer createInputBuffer() {
    return new SubtitleInputBuffer(1);
  }

  @Override
  public final DecoderOutputBuffer createOutputBuffer() {
    return new SubtitleOutputBuffer(this);
  }

  @Override
  public final DecoderException createUnexpectedDecodeException(Throwable error) {
    return new SubtitleDecoderException("Unexpected decode error", error);
  }

  @Override
  public final DecoderException decode(
      DecoderInputBuffer inputBuffer, DecoderOutputBuffer outputBuffer, boolean reset) {
    SubtitleInputBuffer in = (SubtitleInputBuffer) inputBuffer;
    SubtitleOutputBuffer out = (SubtitleOutputBuffer) outputBuffer;
    try {
      ByteBuffer data = in.data;
      // Throws NullPointerException when the input has no data buffer.
      data.getClass();
      byte[] bytes = data.array();
      // Parsing covers the backing array from index 0 up to the buffer's limit.
      int len = data.limit();
      NativeDecoder dec = this.decoder;
      if (reset) {
        // The reset runs before this sample is parsed.
        dec.reset();
      }
      SubtitleCues cues = dec.parse(0, len, bytes);
      long ts = in.timeUs;
      long subOffset = in.subsampleOffsetUs;
      // Long.MAX_VALUE means no subsample offset is set. Example: timeUs 2,000,000 with offset MAX
      // gives an offset of 2,000,000.
      long offset = subOffset == Long.MAX_VALUE ? ts : subOffset;
      out.timeUs = ts;
      out.delegate = cues;
      out.offset = offset;
      out.shouldBeSkipped = false;
      return null;
    } catch (SubtitleDecoderException e) {
      return e;
    }
  }
}
