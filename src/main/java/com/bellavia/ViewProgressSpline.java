/*
 * Applies an animated progress value to a view. A MotionLayout gets setProgress directly, and
 * other views get a public setProgress(float) found by reflection. reflectionUnavailable remembers
 * a failed lookup, so later calls on this spline skip reflection.
 */
package com.bellavia;

import android.view.View;

import androidx.constraintlayout.motion.widget.MotionLayout;

import com.fullstory.FS;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class ViewProgressSpline extends ViewSpline {
   public boolean reflectionUnavailable;

   @Override
   public final void setProperty(View view, float value) {
      if (view instanceof MotionLayout) {
         ((MotionLayout)view).setProgress(getValue(value));
      } else {
         if (!reflectionUnavailable) {
            Method m = null;
            try {
               // getMethod finds only public methods, inherited ones included, and the lookup
               // repeats on every call while it keeps succeeding.
               m = view.getClass().getMethod("setProgress", Float.TYPE);
            } catch (NoSuchMethodException e) {
               reflectionUnavailable = true;
            }

            if (m != null) {
               try {
                  m.invoke(view, getValue(value));
               } catch (IllegalAccessException e) {
                  // Invocation failures are only logged and the flag stays false, so reflection is
                  // tried again on the next call.
                  FS.log_e("ViewSpline", "unable to setProgress", e);
               } catch (InvocationTargetException e) {
                  FS.log_e("ViewSpline", "unable to setProgress", e);
               }
            }
         }
      }
   }
}
