/*
 * Audio stage that passes PCM through a TimeStretchStream to change speed, pitch and sample rate.
 * configure records the formats and marks a rebuild as pending. flush then creates or rewinds the
 * stream, queueInput feeds bytes, and getOutput drains the processed frames. queueEndOfStream pads
 * with silence to push out the tail. Input and output byte counters let getMediaDuration map
 * playout time back to media time. reset sets every field back to defaults: unit speed and pitch,
 * unset formats, empty buffers and no stream.
 */
package com.bellavia;

import java.math.RoundingMode;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Objects;

/**
 * An {@link AudioPipelineStage} that changes the speed and pitch of audio samples.
 */
public final class TempoAudioProcessor implements AudioPipelineStage {

  /**
   * The threshold below which the difference between two pitch and speed values should be
   * considered insignificant.
   */
  private static final float CLOSE_THRESHOLD = 0.0001f;

  /**
   * Multipliers where 1 means unchanged; flush copies them into a newly built stream.
   */
  public float speed;
  public float pitch;

  public PcmFormat inputFormat;
  public PcmFormat outputFormat;
  /**
   * Copies of the configured formats, taken at flush. The live stream and getMediaDuration use
   * these rather than the latest configure.
   */
  public PcmFormat pendingInputFormat;
  public PcmFormat pendingOutputFormat;

  /**
   * Set by configure so the next active flush builds a new stream instead of rewinding the old
   * one.
   */
  public boolean pendingConfigure;
  public TimeStretchStream sonicStream;

  /**
   * Reusable direct output buffer that grows when needed; pendingOutput is what the next getOutput
   * returns.
   */
  public ByteBuffer buffer;
  public ByteBuffer pendingOutput;
  /**
   * Byte counts since the last flush; getMediaDuration scales by them.
   */
  public long inputBytes;
  public long outputBytes;
  /**
   * -1 means the output keeps the input sample rate.
   */
  public int requestedSampleRate;
  public boolean inputEnded;

  @Override
  public final boolean isActive() {
    // Active when a format is set and speed or pitch differs from 1 by at least CLOSE_THRESHOLD,
    // or the rate changes. For example, speed 1.00005 counts as 1.
    return outputFormat.sampleRate != -1
        && (!(Math.abs(speed - 1f) < CLOSE_THRESHOLD)
        || !(Math.abs(pitch - 1f) < CLOSE_THRESHOLD)
        || outputFormat.sampleRate != inputFormat.sampleRate);
  }

  @Override
  public final boolean isEnded() {
    // Ended only after queueEndOfStream, and only once the stream holds no more output frames.
    if (inputEnded) {
      TimeStretchStream sonic = sonicStream;
      if (sonic != null) {
        StateChecks.check(sonic.outputFrameCount >= 0);
        int outputSamples = sonic.outputFrameCount * sonic.channelCount;
        if (sonic.buffer.bytesPerSample() * outputSamples != 0) {
          return false;
        }
      }
      return true;
    }
    return false;
  }

  @Override
  public final ByteBuffer getOutput() {
    if (sonicStream != null) {
      TimeStretchStream sonic = sonicStream;
      SampleArray sonicBuffer = sonic.buffer;
      int channelCount = sonic.channelCount;
      StateChecks.check(sonic.outputFrameCount >= 0);
      int availableBytes = (sonic.outputFrameCount * channelCount) * sonicBuffer.bytesPerSample();
      if (availableBytes > 0) {
        // The buffer is replaced only when it is too small; otherwise it is cleared and reused.
        if (buffer.capacity() < availableBytes) {
          buffer = ByteBuffer.allocateDirect(availableBytes).order(ByteOrder.nativeOrder());
        } else {
          ((Buffer) buffer).clear();
        }
        ByteBuffer outputBuffer = buffer;
        StateChecks.check(sonic.outputFrameCount >= 0);
        // Frames that fit = remaining bytes / bytes per frame, capped at the available frames. The
        // buffer is at least availableBytes long, so all of them are copied.
        int framesToCopy = Math.min(outputBuffer.remaining() / (sonicBuffer.bytesPerSample() * channelCount), sonic.outputFrameCount);
        sonicBuffer.read(framesToCopy, outputBuffer);
        sonic.outputFrameCount -= framesToCopy;
        // Moves the leftover samples to the front of the stream's array so the unread output
        // starts again at index 0.
        System.arraycopy(
            sonicBuffer.array(),
            framesToCopy * channelCount,
            sonicBuffer.array(),
            0,
            sonic.outputFrameCount * channelCount);
        ((Buffer) buffer).flip();
        outputBytes += availableBytes;
        pendingOutput = buffer;
      }
    }
    // The pending buffer is handed out once; later calls return EMPTY_BUFFER until more output is
    // produced.
    ByteBuffer outputBuffer = pendingOutput;
    pendingOutput = AudioPipelineStage.EMPTY_BUFFER;
    return outputBuffer;
  }

  @Override
  public final PcmFormat configure(PcmFormat inputAudioFormat)
      throws UnsupportedPcmFormatException {
    // Only encodings 2 and 4 are accepted; any other encoding throws before any field changes.
    if (inputAudioFormat.encoding != 2 && inputAudioFormat.encoding != 4) {
      throw new UnsupportedPcmFormatException(inputAudioFormat);
    }
    // Example: requestedSampleRate -1 with 44100 input gives 44100 output, while 48000 requested
    // gives 48000. Channels and encoding always carry over.
    int outputSampleRateHz =
        requestedSampleRate == -1 ? inputAudioFormat.sampleRate : requestedSampleRate;
    inputFormat = inputAudioFormat;
    outputFormat =
        new PcmFormat(outputSampleRateHz, inputAudioFormat.channelCount, inputAudioFormat.encoding);
    // The new formats take effect only at the next flush.
    pendingConfigure = true;
    return outputFormat;
  }

  @Override
  public final void queueInput(ByteBuffer inputBuffer) {
    // Empty input returns before the stream is required, so it does not throw even when no stream
    // exists yet.
    if (!inputBuffer.hasRemaining()) {
      return;
    }

    TimeStretchStream stream = sonicStream;
    // A non-empty buffer needs a stream, so configure and an active flush must come before the
    // first call.
    Objects.requireNonNull(stream);
    int inputSize = inputBuffer.remaining();
    inputBytes += inputSize;
    int numBytesRead = inputBuffer.remaining();
    int channelCount = stream.channelCount;
    SampleArray sonicBuffer = stream.buffer;
    // Frames = bytes / (bytes per sample × channels). For example, 4096 bytes of 2-byte stereo
    // samples is 1024 frames.
    int numFrames = numBytesRead / (sonicBuffer.bytesPerSample() * channelCount);
    sonicBuffer.ensureCapacity(numFrames);
    sonicBuffer.write(numBytesRead, inputBuffer);
    stream.inputFrameCount += numFrames;
    stream.processStreamInput();
  }

  @Override
  public final void flush() {
    // When inactive, the stream is left alone, but the output and counters below are still
    // cleared.
    if (isActive()) {
      pendingInputFormat = inputFormat;
      pendingOutputFormat = outputFormat;
      // A pending configure rebuilds the stream from the current speed, pitch and pending formats;
      // encoding 4 passes true as the last argument.
      if (pendingConfigure) {
        sonicStream =
            new TimeStretchStream(
                pendingInputFormat.sampleRate,
                pendingInputFormat.channelCount,
                speed,
                pitch,
                pendingOutputFormat.sampleRate,
                pendingInputFormat.encoding == 4);
      } else {
        // Otherwise the existing stream is rewound by zeroing its counters and flushing its
        // buffer, keeping its speed, pitch and rates.
        if (sonicStream != null) {
          TimeStretchStream sonic = sonicStream;
          sonic.inputFrameCount = 0;
          sonic.outputFrameCount = 0;
          sonic.pitchFrameCount = 0;
          sonic.oldRatePosition = 0;
          sonic.newRatePosition = 0;
          sonic.remainingInputToCopyFrameCount = 0;
          sonic.prevPeriod = 0;
          sonic.accumulatedSpeedAdjustmentError = 0.0;
          sonic.buffer.flush();
        }
      }
    }
    pendingOutput = AudioPipelineStage.EMPTY_BUFFER;
    inputBytes = 0;
    outputBytes = 0;
    inputEnded = false;
  }

  @Override
  public final void queueEndOfStream() {
    if (sonicStream != null) {
      TimeStretchStream sonic = sonicStream;
      int remainingFrameCount = sonic.inputFrameCount;
      float speedRatio = sonic.speed;
      float pitchRatio = sonic.pitch;
      // Estimates the output frames still due. Frames not yet copied are divided by speed/pitch,
      // then copied frames, carried error and pitch frames are added. The sum is divided by rate ×
      // pitch and rounded. Example: 1000 frames, speed 2, pitch 1, rate 1 and nothing else pending
      // gives 500 frames.
      double outputRate = sonic.rate * pitchRatio;
      int copyFrameCount = sonic.remainingInputToCopyFrameCount;
      float rate = speedRatio / pitchRatio;
      int expectedOutputFrames =
          sonic.outputFrameCount
              + (int)
                  (((double) (remainingFrameCount - copyFrameCount) / rate
                          + copyFrameCount
                          + sonic.accumulatedSpeedAdjustmentError
                          + sonic.pitchFrameCount)
                      / outputRate
                      + 0.5);

      sonic.accumulatedSpeedAdjustmentError = 0;
      SampleArray sonicBuffer = sonic.buffer;
      // Silence of twice maxRequiredFrameCount frames is written after the pending input, giving
      // processing enough frames to emit the tail.
      int silenceFrameCount = sonic.maxRequiredFrameCount * 2;
      sonicBuffer.ensureCapacity(remainingFrameCount + silenceFrameCount);
      sonicBuffer.fillZeros(remainingFrameCount
              * sonic.channelCount,
          silenceFrameCount);
      sonic.inputFrameCount += (silenceFrameCount);

      sonic.processStreamInput();
      // Output produced from the padding is cut back to the estimate, never below 0, so the
      // silence adds no length.
      if (sonic.outputFrameCount > expectedOutputFrames) {
        sonic.outputFrameCount = Math.max(expectedOutputFrames, 0);
      }

      // Leftover input and partial state are dropped, since no more input follows.
      sonic.inputFrameCount = 0;
      sonic.remainingInputToCopyFrameCount = 0;
      sonic.pitchFrameCount = 0;
    }
    inputEnded = true;
  }

  @Override
  public final long getMediaDuration(long playoutDuration) {
    // Until 1024 output bytes exist, the duration is simply divided by speed: 1000 at speed 2
    // gives 500.
    if (outputBytes >= 1024) {
      long outputByteCount = inputBytes;
      TimeStretchStream sonicStream = (TimeStretchStream) Objects.requireNonNull(this.sonicStream);
      int pendingInputFrames = sonicStream.inputFrameCount;
      int pendingPreprocessedOutputFrames = sonicStream.channelCount * pendingInputFrames;
      long pendingOutputByteCount = sonicStream.buffer.bytesPerSample() * pendingPreprocessedOutputFrames;
      // Input bytes minus the bytes still waiting in the stream gives the input actually
      // processed.
      long pendingInputByteCount = (long) (outputByteCount - pendingOutputByteCount);
      int outputSampleRate = pendingOutputFormat.sampleRate;
      int inputSampleRate = pendingInputFormat.sampleRate;
      // Scales the playout duration by the output and processed-input byte counts, rounding down.
      // When the rates differ, each count is weighted by the other side's sample rate.
      return outputSampleRate == inputSampleRate
          ? ArrayBinarySearch.scale(playoutDuration, outputBytes, pendingInputByteCount, RoundingMode.DOWN)
          : ArrayBinarySearch.scale(
              (long) playoutDuration,
              outputBytes * (long) inputSampleRate,
              pendingInputByteCount * (long) outputSampleRate,
              RoundingMode.DOWN);
    } else {
      return (long) ((double) playoutDuration / this.speed);
    }
  }

  @Override
  public final void reset() {
    // After reset, configure and flush must run again before non-empty input is queued, since the
    // stream is null.
    speed = 1f;
    pitch = 1f;
    inputFormat = PcmFormat.NOT_SET;
    outputFormat = PcmFormat.NOT_SET;
    pendingInputFormat = PcmFormat.NOT_SET;
    pendingOutputFormat = PcmFormat.NOT_SET;
    pendingOutput = buffer = AudioPipelineStage.EMPTY_BUFFER;
    requestedSampleRate = -1;
    pendingConfigure = false;
    sonicStream = null;
    inputBytes = 0;
    outputBytes = 0;
    inputEnded = false;
  }
}
