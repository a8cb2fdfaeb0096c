/*
 * Tracks frame timing for display 0: start registers for display changes, posts a frame callback
 * and records the refresh period; each frame stores its time and reposts itself; stop undoes both
 * and resets the stored times.
 */
package com.bellavia;

import android.hardware.display.DisplayManager;
import android.view.Choreographer;
import android.view.Display;

public final class VideoFrameDisplayHelper extends DisplayVsyncListener implements Choreographer.FrameCallback {
   public VideoFrameDisplayHelper(Choreographer choreographer, DisplayManager displayManager) {
      super(choreographer, displayManager);
   }

   @Override
   public void doFrame(long frameTimeNanos) {
      this.lastVsyncNanos = frameTimeNanos;
      // Reposting 500 ms later keeps frame times sampled until stop removes the pending callback.
      this.choreographer.postFrameCallbackDelayed(this, 500L);
   }

   @Override
   public void onDisplayChanged(int displayId) {
      // Only display 0 is handled; the frame callback is reposted and the refresh period read
      // again.
      if (displayId == 0) {
         this.choreographer.postFrameCallback(this);
         Display display = this.displayManager.getDisplay(0);
         long refreshNanos;
         if (display != null) {
            // Period is 1e9 ns divided by the refresh rate, e.g. 60 Hz gives 16666666 ns after the
            // cast truncates.
            refreshNanos = (long)(1.0E9D / (double)display.getRefreshRate());
         } else {
            Analytics.logWarning("VideoFrameReleaseHelper", "Unable to query display refresh rate");
            // Without a display the period gets -9223372036854775807, the same value stop writes
            // into both fields.
            refreshNanos = -9223372036854775807L;
         }

         this.lastRefreshNanos = refreshNanos;
      }

   }

   @Override
   public void start() {
      this.displayManager.registerDisplayListener(this, ValidationUtils.createHandler(null));
      this.choreographer.postFrameCallback(this);
      Display display = this.displayManager.getDisplay(0);
      long refreshNanos;
      if (display != null) {
         refreshNanos = (long)(1.0E9D / (double)display.getRefreshRate());
      } else {
         Analytics.logWarning("VideoFrameReleaseHelper", "Unable to query display refresh rate");
         refreshNanos = -9223372036854775807L;
      }

      this.lastRefreshNanos = refreshNanos;
   }

   @Override
   public void stop() {
      this.displayManager.unregisterDisplayListener(this);
      this.choreographer.removeFrameCallback(this);
      this.lastVsyncNanos = -9223372036854775807L;
      this.lastRefreshNanos = -9223372036854775807L;
   }
}
