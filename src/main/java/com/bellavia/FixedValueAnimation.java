/*
 * Animation with no keyframes that always yields one fixed value. The value is passed through the
 * value callback at the current progress.
 */
package com.bellavia;

import java.util.Collections;

public final class FixedValueAnimation extends ItemIterator {
   public final Object value;

   public FixedValueAnimation(Attribute callback, Object value) {
      super(Collections.EMPTY_LIST);
      this.setValueCallback(callback);
      this.value = value;
   }

   @Override
   public final float getEndProgress() {
      return 1.0F;
   }

   @Override
   public final Object getValue() {
      Attribute callback = this.listener;
      Object value = this.value;
      float progress = this.progress;
      // Start and end frames are both 0, and both start and end values are the fixed value, so the
      // callback has nothing to interpolate; only progress varies.
      return callback.getValueInternal(0.0F, 0.0F, value, value, progress, progress, progress);
   }

   @Override
   public final Object getValueForKeyframe(Keyframe keyframe, float keyframeProgress) {
      return this.getValue();
   }

   @Override
   public final void notifyListeners() {
      // Skips notification while no value callback is set; getValue reads the same field.
      if (this.listener != null) {
         super.notifyListeners();
      }
   }

   @Override
   public final void setProgress(float progress) {
      this.progress = progress;
   }
}
