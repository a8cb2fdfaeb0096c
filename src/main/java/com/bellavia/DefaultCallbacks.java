/*
 * MotionTransitionListener variant whose onStart defaults to doing nothing.
 */
package com.bellavia;

public interface DefaultCallbacks extends MotionTransitionListener {
    default void onStart() {
    }
}
