/*
 * Hands MediaCodec input work to a CallbackHandler running on its own HandlerThread. start must
 * come first, because it starts the thread and creates the handler that every other call posts to.
 * Each write first rethrows any error stored in pendingError, then posts a message: 1 for a plain
 * sample, 2 for an encrypted one and 4 for a parameter Bundle. flush posts 3 and blocks on
 * flushCondition until it opens.
 */
package com.bellavia;

import android.media.MediaCodec;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;

import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;

public final class MediaCodecAsyncAdapter implements EventRecorder {
   public static final Object POOL_LOCK = new Object();
   /**
    * CodecParams objects are reused through this pool shared by all adapters; obtainParams locks
    * the pool itself while taking one.
    */
   public static final ArrayDeque paramsPool = new ArrayDeque();
   public CallbackHandler handler;
   public final MediaCodec codec;
   public final ConditionVariable flushCondition;
   public boolean started;
   public final AtomicReference pendingError;
   public final HandlerThread handlerThread;

   public MediaCodecAsyncAdapter(MediaCodec codec, HandlerThread handlerThread) {
      ConditionVariable condition = new ConditionVariable();
      this.codec = codec;
      this.handlerThread = handlerThread;
      this.flushCondition = condition;
      this.pendingError = new AtomicReference();
   }

   /**
    * Returns the first pooled instance, or a new one when the pool is empty.
    */
   public static CodecParams obtainParams() {
      ArrayDeque pool = paramsPool;
      CodecParams params;
      synchronized(pool) {
         if (!pool.isEmpty()) {
            return (CodecParams)pool.removeFirst();
         }
         params = new CodecParams();
      }
      return params;
   }

   @Override
   public void writeEvent(int index, CryptoData cryptoData, long timeUs, int flags) {
      this.reset();
      CodecParams params = obtainParams();

      params.index = index;
      params.offset = 0;
      params.timeUs = timeUs;
      params.flags = flags;
      // This CryptoInfo belongs to the pooled params, so its arrays may still hold an earlier
      // sample's data and are overwritten in place.
      MediaCodec.CryptoInfo info = params.cryptoInfo;

      info.numSubSamples = cryptoData.numSubSamples;

      int[] clearData = cryptoData.numBytesOfClearData;
      int[] clearTarget = info.numBytesOfClearData;
      if (clearData != null) {
         // A long-enough existing array is reused, so a 4-slot target given 2 values keeps its
         // last 2 old entries. A missing or shorter target is replaced by a fresh copy, and a null
         // source leaves the old array.
         if (clearTarget != null && clearTarget.length >= clearData.length) {
            System.arraycopy(clearData, 0, clearTarget, 0, clearData.length);
         } else {
            clearTarget = Arrays.copyOf(clearData, clearData.length);
         }
      }
      info.numBytesOfClearData = clearTarget;

      int[] encryptedData = cryptoData.numBytesOfEncryptedData;
      int[] encryptedTarget = info.numBytesOfEncryptedData;
      if (encryptedData != null) {
         if (encryptedTarget != null && encryptedTarget.length >= encryptedData.length) {
            System.arraycopy(encryptedData, 0, encryptedTarget, 0, encryptedData.length);
         } else {
            encryptedTarget = Arrays.copyOf(encryptedData, encryptedData.length);
         }
      }
      info.numBytesOfEncryptedData = encryptedTarget;

      byte[] key = cryptoData.key;
      byte[] keyTarget = info.key;
      if (key != null) {
         if (keyTarget != null && keyTarget.length >= key.length) {
            System.arraycopy(key, 0, keyTarget, 0, key.length);
         } else {
            keyTarget = Arrays.copyOf(key, key.length);
         }
      }
      // the key has to be present
      keyTarget.getClass();
      info.key = keyTarget;

      byte[] iv = cryptoData.iv;
      byte[] ivTarget = info.iv;
      if (iv != null) {
         if (ivTarget != null && ivTarget.length >= iv.length) {
            System.arraycopy(iv, 0, ivTarget, 0, iv.length);
         } else {
            ivTarget = Arrays.copyOf(iv, iv.length);
         }
      }
      // the iv has to be present
      ivTarget.getClass();
      info.iv = ivTarget;

      info.mode = cryptoData.mode;

      MediaCodec.CryptoInfo.Pattern pattern = new MediaCodec.CryptoInfo.Pattern(cryptoData.encryptBlocks, cryptoData.skipBlocks);
      info.setPattern(pattern);

      Handler callbackHandler = this.handler;
      String label = ArrayBinarySearch.LABEL;
      callbackHandler.obtainMessage(2, params).sendToTarget();
   }

   @Override
   public void writeBundle(Bundle bundle) {
      this.reset();
      CallbackHandler callbackHandler = handler;
      String label = ArrayBinarySearch.LABEL;
      callbackHandler.obtainMessage(4, bundle).sendToTarget();
   }

   @Override
   public void writeSample(int index, int offset, int flags, long timeUs) {
      this.reset();
      CodecParams params = obtainParams();

      params.index = index;
      params.offset = offset;
      params.timeUs = timeUs;
      params.flags = flags;
      CallbackHandler callbackHandler = handler;
      String label = ArrayBinarySearch.LABEL;
      callbackHandler.obtainMessage(1, params).sendToTarget();
   }

   @Override
   public void reset() {
      // getAndSet clears the error as it reads it, so each stored error is thrown once, on the
      // next call from the caller's thread.
      RuntimeException error = (RuntimeException)this.pendingError.getAndSet((Object)null);
      if (error != null) {
         throw error;
      }
   }

   @Override
   public void flush() {
      if (this.started) {
         try {
            Handler callbackHandler = this.handler;
            // Drops every queued message before the flush message is posted.
            callbackHandler.removeCallbacksAndMessages((Object)null);
            ConditionVariable condition = this.flushCondition;
            synchronized(condition) {
               // Closed before message 3 is posted, so an open left over from an earlier flush
               // cannot end this wait early.
               condition.opened = false;
            }

            callbackHandler = handler;
            callbackHandler.obtainMessage(3).sendToTarget();
            synchronized(condition) {
               // Looping on the flag guards against waking without it having been set.
               while (!condition.opened) {
                  condition.clock.getClass();
                  condition.wait();
               }
            }

         } catch (InterruptedException e) {
            // Restores the interrupt flag before turning the interruption into an unchecked
            // exception.
            Thread.currentThread().interrupt();
            throw new IllegalStateException(e);
         }
      }
   }

   @Override
   public void shutdown() {
      if (started) {
         // flush runs while the handler thread is still alive, before its looper is told to quit.
         flush();
         handlerThread.quit();
      }

      started = false;
   }

   @Override
   public void start() {
      if (!started) {
         HandlerThread thread = handlerThread;
         thread.start();
         // HandlerThread.getLooper waits for the thread to prepare its looper, so the thread must
         // be started first.
         CallbackHandler callbackHandler = new CallbackHandler(this, thread.getLooper(), 1);
         handler = callbackHandler;
         started = true;
      }
   }
}
