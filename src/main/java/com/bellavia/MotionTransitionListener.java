/*
 * Callbacks fired when a MotionLayout transition starts and as it moves through states.
 */
package com.bellavia;

import androidx.constraintlayout.motion.widget.MotionLayout;

public interface MotionTransitionListener {

    void onTransitionStart();

    void onTransitionChange(int id, MotionLayout motionLayout);
}
