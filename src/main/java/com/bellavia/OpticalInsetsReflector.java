/*
 * Caches reflective handles for reading a drawable's optical insets. The lookups run once in the
 * static initializer, when the class is first used. Callers check available before invoking the
 * method or reading the four public static fields.
 */
package com.bellavia;

import android.graphics.drawable.Drawable;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

// Resolves Drawable.getOpticalInsets and the Insets fields reflectively; all stay null if any lookup fails.
public abstract class OpticalInsetsReflector {
    public static boolean available;
    public static Method getOpticalInsetsMethod;
    public static Field leftField;
    public static Field rightField;
    public static Field topField;
    public static Field bottomField;

    static {
        Method method;
        Field left;
        Field top;
        Field right;
        Field bottom;
        // If any class, method or field is missing, all five handles become null together. A
        // single check of available therefore covers every handle.
        try {
            Class<?> insetsClass = Class.forName("android.graphics.Insets");
            method = Drawable.class.getMethod("getOpticalInsets");
            left = insetsClass.getField("left");
            top = insetsClass.getField("top");
            right = insetsClass.getField("right");
            bottom = insetsClass.getField("bottom");
            available = true;
        } catch (NoSuchMethodException | ClassNotFoundException | NoSuchFieldException ignored) {
            method = null;
            left = null;
            top = null;
            right = null;
            bottom = null;
            available = false;
        }
        getOpticalInsetsMethod = method;
        leftField = left;
        topField = top;
        rightField = right;
        bottomField = bottom;
    }
}
