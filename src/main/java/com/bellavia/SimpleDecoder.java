/*
 * Base for a decoder that moves buffers from fixed pools between the caller and decodeNextBuffer,
 * with a DecoderThread started in the constructor. The caller dequeues a free input buffer, fills
 * it and queues it. decodeNextBuffer waits until an input is queued and an output buffer is free,
 * decodes into that buffer and queues it for dequeueOutputBuffer. The caller then returns it with
 * releaseOutputBuffer. Pools, queues, flags and the pending error are all shared under lock, and
 * subclasses create the buffers and do the decoding.
 */
package com.bellavia;
import com.google.common.base.Preconditions;

import java.util.ArrayDeque;

public abstract class SimpleDecoder implements ResourceChannel {
   /**
    * Free input buffers occupy indexes 0 to availableInputCount - 1 and form a stack: buffers are
    * taken from and returned to the top.
    */
   public final DecoderInputBuffer[] availableInputBuffers;
   public int availableInputCount;
   public final DecoderOutputBuffer[] availableOutputBuffers;
   public int availableOutputCount;
   public final DecoderThread decodeThread;
   public DecoderInputBuffer currentInputBuffer;
   /**
    * Decoded outputs waiting for the caller, in decode order.
    */
   public final ArrayDeque queuedOutputBuffers;
   /**
    * Set when decoding fails; while it is set, dequeueInputBuffer, dequeueOutputBuffer and
    * queueInputBuffer rethrow it.
    */
   public DecoderException pendingException;
   /**
    * Holds -9223372036854775807 while no start time is set, which decodeNextBuffer checks before
    * comparing timestamps.
    */
   public long outputStartTimeUs;
   /**
    * Set by flush and read and cleared by the next decode, which passes it as the reset argument.
    */
   public boolean flushed;
   public boolean released;
   public final ArrayDeque queuedInputBuffers;
   public final Object lock;

   public SimpleDecoder(DecoderInputBuffer[] inputBuffers, DecoderOutputBuffer[] outputBuffers) {
      this.lock = new Object();
      this.outputStartTimeUs = -9223372036854775807L;
      this.queuedInputBuffers = new ArrayDeque();
      this.queuedOutputBuffers = new ArrayDeque();
      this.availableInputBuffers = inputBuffers;
      this.availableInputCount = inputBuffers.length;

      // Every slot of each supplied array is filled, so array lengths fix the pool sizes.
      // createInputBuffer and createOutputBuffer run inside this constructor, before the
      // subclass's own field initializers.
      for (int index = 0; index < this.availableInputCount; ++index) {
         this.availableInputBuffers[index] = this.createInputBuffer();
      }

      this.availableOutputBuffers = outputBuffers;
      this.availableOutputCount = outputBuffers.length;

      for (int index = 0; index < this.availableOutputCount; ++index) {
         this.availableOutputBuffers[index] = this.createOutputBuffer();
      }

      // The thread is started last, after both pools are full.
      DecoderThread thread = new DecoderThread(this);
      this.decodeThread = thread;
      thread.start();
   }

   @Override
   public final void setOutputStartTimeUs(long outputStartTimeUs) {
      synchronized (this.lock) {
         // Allowed only while every input buffer is free or just after a flush, that is, not while
         // inputs are outstanding.
         Preconditions.checkState(this.availableInputCount == this.availableInputBuffers.length || this.flushed);
         this.outputStartTimeUs = outputStartTimeUs;
      }
   }

   @Override
   public final Object dequeueInputBuffer() {
      try {
         DecoderInputBuffer inputBuffer;
         synchronized (this.lock) {
            DecoderException exception = this.pendingException;
            if (exception != null) {
               throw exception;
            }

            // The caller may hold only one input buffer at a time; a second dequeue before
            // queueing fails this check.
            Preconditions.checkState(this.currentInputBuffer == null);
            int count = this.availableInputCount;
            if (count == 0) {
               inputBuffer = null;
            } else {
               // Takes the top of the free stack: with a count of 3, it returns index 2 and leaves
               // the count at 2.
               inputBuffer = this.availableInputBuffers[this.availableInputCount = count - 1];
            }

            this.currentInputBuffer = inputBuffer;
         }

         return inputBuffer;
      } catch (Throwable thrown) {
         throw rethrow$(thrown);
      }
   }

   @Override
   public final void queueInputBuffer(SubtitleInputBuffer inputBuffer) {
      this.queueInputBuffer((DecoderInputBuffer) inputBuffer);
   }

   public abstract DecoderInputBuffer createInputBuffer();

   @Override
   public final void flush() {
      synchronized (this.lock) {
         // Marks the next decode to run with reset true. Every input buffer not yet decoded is
         // returned to the free pool after y0 is called on it.
         this.flushed = true;
         DecoderInputBuffer current = this.currentInputBuffer;
         if (current != null) {
            current.y0();
            this.availableInputBuffers[this.availableInputCount++] = current;
            this.currentInputBuffer = null;
         }

         while (!this.queuedInputBuffers.isEmpty()) {
            DecoderInputBuffer queued = (DecoderInputBuffer) this.queuedInputBuffers.removeFirst();
            queued.y0();
            this.availableInputBuffers[this.availableInputCount++] = queued;
         }

         // Queued outputs are dropped by calling release on each. An output being decoded at this
         // moment is handled when its decode finishes.
         while (!this.queuedOutputBuffers.isEmpty()) {
            ((DecoderOutputBuffer) this.queuedOutputBuffers.removeFirst()).release();
         }
      }
   }

   public abstract DecoderOutputBuffer createOutputBuffer();

   public abstract DecoderException createUnexpectedDecodeException(Throwable error);

   public abstract DecoderException decode(DecoderInputBuffer inputBuffer, DecoderOutputBuffer outputBuffer, boolean reset);

   public final boolean decodeNextBuffer() throws InterruptedException {
      DecoderInputBuffer inputBuffer;
      DecoderOutputBuffer outputBuffer;
      boolean resetDecoder;
      synchronized (this.lock) {
         // Waits until released, or until there is queued input and a free output buffer. Release
         // takes precedence and returns false even if work is queued.
         while (!this.released && !(!this.queuedInputBuffers.isEmpty() && this.availableOutputCount > 0)) {
            this.lock.wait();
         }

         if (this.released) {
            return false;
         }

         inputBuffer = (DecoderInputBuffer) this.queuedInputBuffers.removeFirst();
         outputBuffer = this.availableOutputBuffers[--this.availableOutputCount];
         // Reading and clearing flushed together means only the first decode after a flush gets
         // reset true.
         resetDecoder = this.flushed;
         this.flushed = false;
      }

      // When L(4) holds on the input, the output gets b(4) and decode is not called. Other inputs
      // copy their g and flag 134217728 across before decoding.
      if (inputBuffer.L(4)) {
         outputBuffer.b(4);
      } else {
         outputBuffer.c = inputBuffer.g;
         if (inputBuffer.L(134217728)) {
            outputBuffer.b(134217728);
         }

         long timeUs = inputBuffer.g;
         boolean beforeStart;
         synchronized (this.lock) {
            long startTimeUs = this.outputStartTimeUs;
            // buffers before a set start time are decoded but not output
            beforeStart = startTimeUs != -9223372036854775807L && timeUs < startTimeUs;
         }

         // Setting d doesn't stop decoding; it makes the final block release this output instead
         // of queueing it.
         if (beforeStart) {
            outputBuffer.d = true;
         }

         DecoderException error;
         try {
            // Runtime failures and out-of-memory errors from decode become a DecoderException
            // through the subclass, so a single path handles every error.
            error = this.decode(inputBuffer, outputBuffer, resetDecoder);
         } catch (RuntimeException e) {
            error = this.createUnexpectedDecodeException(e);
         } catch (OutOfMemoryError e) {
            error = this.createUnexpectedDecodeException(e);
         }

         // The error is stored for the caller to receive on its next dequeue or queue call, and
         // the loop reports false.
         if (error != null) {
            synchronized (this.lock) {
               this.pendingException = error;
            }

            return false;
         }
      }

      synchronized (this.lock) {
         // A flush during decode makes this output stale, so it is released. The input buffer goes
         // back to the free pool in every case.
         if (this.flushed) {
            outputBuffer.release();
         } else if (outputBuffer.d) {
            outputBuffer.release();
         } else {
            this.queuedOutputBuffers.addLast(outputBuffer);
         }

         inputBuffer.y0();
         this.availableInputBuffers[this.availableInputCount++] = inputBuffer;
      }

      return true;
   }

   @Override
   public final DecoderOutputBuffer dequeueOutputBuffer() {
      try {
         synchronized (this.lock) {
            DecoderException exception = this.pendingException;
            if (exception != null) {
               throw exception;
            }

            if (!this.queuedOutputBuffers.isEmpty()) {
               return (DecoderOutputBuffer) this.queuedOutputBuffers.removeFirst();
            }
         }

         return null;
      } catch (Throwable thrown) {
         throw rethrow$(thrown);
      }
   }

   public final void queueInputBuffer(DecoderInputBuffer inputBuffer) {
      try {
         synchronized (this.lock) {
            DecoderException exception = this.pendingException;
            if (exception != null) {
               throw exception;
            }

            // The buffer must be the one last handed out by dequeueInputBuffer; otherwise
            // checkArgument throws IllegalArgumentException.
            Preconditions.checkArgument(inputBuffer == this.currentInputBuffer);
            this.queuedInputBuffers.addLast(inputBuffer);
            // Wakes the waiting decode loop only when it can proceed, that is, when there is
            // queued input and a free output buffer.
            if (!this.queuedInputBuffers.isEmpty() && this.availableOutputCount > 0) {
               this.lock.notify();
            }

            this.currentInputBuffer = null;
         }
      } catch (Throwable thrown) {
         throw rethrow$(thrown);
      }
   }

   public final void releaseOutputBuffer(DecoderOutputBuffer outputBuffer) {
      synchronized (this.lock) {
         // Puts the buffer back on the free output stack after y0. It also wakes the decode loop
         // if queued input was waiting only for an output buffer.
         outputBuffer.y0();
         this.availableOutputBuffers[this.availableOutputCount++] = outputBuffer;
         if (!this.queuedInputBuffers.isEmpty() && this.availableOutputCount > 0) {
            this.lock.notify();
         }
      }
   }

   @Override
   public final void release() {
      synchronized (this.lock) {
         // Setting released and notifying lets the wait loop exit, and join then blocks until the
         // decode thread ends. An interrupt during join is restored on the current thread rather
         // than thrown.
         this.released = true;
         this.lock.notify();
      }

      try {
         this.decodeThread.join();
      } catch (InterruptedException e) {
         Thread.currentThread().interrupt();
      }

   }

   /**
    * An unchecked generic cast lets any Throwable, including a checked DecoderException, escape
    * methods that don't declare it. The RuntimeException return type lets callers write throw
    * rethrow$(...).
    */
   private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
