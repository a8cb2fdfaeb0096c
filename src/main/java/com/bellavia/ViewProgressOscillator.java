package com.bellavia;

import android.view.View;

import androidx.constraintlayout.motion.utils.ViewOscillator;
import androidx.constraintlayout.motion.widget.MotionLayout;

import com.fullstory.FS;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Applies the oscillator's value at f as a view's progress. A MotionLayout is set directly. Other
 * views go through a public setProgress(float) found by reflection on each call. Once any view
 * lacks that method, the flag stops every later reflective attempt by this oscillator, whatever
 * the view's class.
 */
public final class ViewProgressOscillator extends ViewOscillator {
    public boolean reflectionUnavailable;

    @Override
    public final void setProperty(View view, float f) {
        if (view instanceof MotionLayout) {
            ((MotionLayout) view).setProgress(get(f));
            return;
        }
        if (this.reflectionUnavailable) {
            return;
        }
        Method method = null;
        try {
            method = view.getClass().getMethod("setProgress", Float.TYPE);
        } catch (NoSuchMethodException unused) {
            // The flag is never reset, so the lookup is not retried for any view.
            this.reflectionUnavailable = true;
        }
        if (method != null) {
            try {
                method.invoke(view, get(f));
            } catch (IllegalAccessException e) {
                // Failures while invoking are logged and not rethrown, and the flag stays
                // unchanged.
                FS.log_e("ViewOscillator", "unable to setProgress", e);
            } catch (InvocationTargetException e) {
                FS.log_e("ViewOscillator", "unable to setProgress", e);
            }
        }
    }
}
