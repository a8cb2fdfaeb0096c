/*
 * Picks a ViewUtilsCompat implementation once at class load, ViewUtilsApi29 on API 29 and above,
 * and sends bounds and transition-visibility changes through it.
 */
package com.bellavia;

import android.graphics.Rect;
import android.os.Build;
import android.view.View;

public abstract class ViewTransitionUtils {
   /**
    * Not final, so it can be replaced after class load, and both static methods read it on every
    * call.
    */
   public static ViewUtilsCompat viewUtils;
   public static final ViewProperty transitionAlpha;

   static {
      if (Build.VERSION.SDK_INT >= 29) {
         viewUtils = new ViewUtilsApi29();
      } else {
         viewUtils = new ViewUtilsCompat();
      }

      transitionAlpha = new ViewProperty("translationAlpha", 6, Float.class);
      new ViewProperty("clipBounds", 7, Rect.class);
   }

   public static void setLeftTopRightBottom(View view, int left, int top, int right, int bottom) {
      viewUtils.setLeftTopRightBottom(view, left, top, right, bottom);
   }

   public static void setVisibility(View view, int visibility) {
      viewUtils.setTransitionVisibility(view, visibility);
   }
}
