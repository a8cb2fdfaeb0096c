package com.bellavia;

import com.airbnb.lottie.LottieAnimationView;

/**
 * The constructor's argument order picks the mode: (view, shouldPlay) gives mode 1, and
 * (shouldPlay, view) gives mode 0.
 */
public final class LottieViewRunnable implements Runnable {

   public final int mode;
   public final LottieAnimationView view;
   public final boolean shouldPlay;


   public LottieViewRunnable(LottieAnimationView view, boolean shouldPlay) {
      this.mode = 1;
      this.view = view;
      this.shouldPlay = shouldPlay;
   }

   public LottieViewRunnable(boolean shouldPlay, LottieAnimationView view) {
      this.mode = 0;
      this.shouldPlay = shouldPlay;
      this.view = view;
   }

   @Override
   public final void run() {
      switch(this.mode) {
      // Mode 0 calls playAnimation() only when shouldPlay is set and the view is not animating.
      case 0:
         if(this.shouldPlay) {
            LottieAnimationView view = this.view;
            if(!view.isAnimating()) {
               view.playAnimation();
            }
         }
         break;
      // Mode 1 jumps progress to 1 or 0 depending on shouldPlay, and skips this while the view
      // is animating.
      default:
         LottieAnimationView view = this.view;
         if(!view.isAnimating()) {
            float progress;
            if(this.shouldPlay) {
               progress = 1.0F;
            } else {
               progress = 0.0F;
            }

            view.setProgress(progress);
         }
      }

   }
}
