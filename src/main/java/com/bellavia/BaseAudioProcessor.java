/*
 * Keeps the format and buffer state common to audio processors, leaving subclasses to supply
 * configure and the optional hooks. configureFormat records the requested input as pending along
 * with the output the subclass chooses, and flush promotes both into the active formats while
 * dropping queued output. Subclasses get a writable buffer from replaceOutputBuffer, and callers
 * take it once through getOutput. queueEndOfStream together with an emptied buffer makes isEnded
 * true. reset returns every format to NOT_SET, drops the reusable storage and calls onReset.
 */
package com.bellavia;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public abstract class BaseAudioProcessor implements AudioProcessor {
    public boolean inputEnded;
    public ByteBuffer outputBuffer;
    /**
     * buffer holds output waiting for getOutput; outputBuffer is the storage reused between
     * writes.
     */
    public ByteBuffer buffer = outputBuffer = AudioProcessor.EMPTY_BUFFER;
    public AudioFormat pendingInputAudioFormat;
    public AudioFormat outputAudioFormat;
    public AudioFormat inputAudioFormat;
    public AudioFormat activeOutputAudioFormat;

    public BaseAudioProcessor() {
        AudioFormat notSet = AudioFormat.NOT_SET;
        this.pendingInputAudioFormat = notSet;
        this.outputAudioFormat = notSet;
        this.inputAudioFormat = notSet;
        this.activeOutputAudioFormat = notSet;
    }

    public abstract AudioFormat configure(AudioFormat inputFormat) throws UnhandledAudioFormatException;

    @Override
    public boolean isActive() {
        return this.outputAudioFormat != AudioFormat.NOT_SET;
    }

    @Override
    public boolean isEnded() {
        return this.inputEnded && this.buffer == AudioProcessor.EMPTY_BUFFER;
    }

    @Override
    public ByteBuffer getOutput() {
        ByteBuffer byteBuffer = this.buffer;
        // After one call the next returns EMPTY_BUFFER until replaceOutputBuffer is called again.
        this.buffer = AudioProcessor.EMPTY_BUFFER;
        return byteBuffer;
    }

    @Override
    public final AudioFormat configureFormat(AudioFormat inputFormat) throws UnhandledAudioFormatException {
        this.pendingInputAudioFormat = inputFormat;
        this.outputAudioFormat = configure(inputFormat);
        if (isActive()) {
            return this.outputAudioFormat;
        }
        return AudioFormat.NOT_SET;
    }

    @Override
    public final void flush() {
        this.buffer = AudioProcessor.EMPTY_BUFFER;
        this.inputEnded = false;
        // Formats recorded by configureFormat become the active ones only here.
        this.inputAudioFormat = this.pendingInputAudioFormat;
        this.activeOutputAudioFormat = this.outputAudioFormat;
        onFlush();
    }

    @Override
    public final void queueEndOfStream() {
        this.inputEnded = true;
        onQueueEndOfStream();
    }

    public void onFlush() {
    }

    public void onQueueEndOfStream() {
    }

    public void onReset() {
    }

    public final ByteBuffer replaceOutputBuffer(int size) {
        // If the storage holds 4096 bytes and 8192 are asked for, a new direct buffer in native
        // order replaces it; if 1024 are asked for, it is cleared and reused.
        if (this.outputBuffer.capacity() < size) {
            this.outputBuffer = ByteBuffer.allocateDirect(size).order(ByteOrder.nativeOrder());
        } else {
            ((Buffer) this.outputBuffer).clear();
        }
        return this.buffer = this.outputBuffer;
    }

    @Override
    public final void reset() {
        ByteBuffer emptyBuffer = this.buffer = AudioProcessor.EMPTY_BUFFER;
        this.inputEnded = false;
        this.outputBuffer = emptyBuffer;
        AudioFormat notSet = AudioFormat.NOT_SET;
        this.pendingInputAudioFormat = notSet;
        this.outputAudioFormat = notSet;
        this.inputAudioFormat = notSet;
        this.activeOutputAudioFormat = notSet;
        onReset();
    }
}
