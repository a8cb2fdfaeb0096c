/*
 * FLING_FRICTION is ln(0.78)/ln(0.9), which evaluates to about 2.358.
 */
package com.bellavia;

public abstract class FlingConstants {
    public static final float FLING_FRICTION = (float) (Math.log(0.78d) / Math.log(0.9d));
}
