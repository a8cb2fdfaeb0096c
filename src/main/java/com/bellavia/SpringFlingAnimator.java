/*
 * Drives a spring animation that starts from lastFrameTime and whose start velocity is estimated
 * from a 20-slot circular buffer of timed samples. start either builds the spring and schedules it
 * one frame after the clock's current frame, or resets state when nothing is pending. startSpring
 * builds the spring only once, records a sample, and sets the spring's parameters and its update
 * and end listeners.
 */
package com.bellavia;

import android.view.animation.AnimationUtils;

import java.util.ArrayList;
import java.util.Arrays;

public final class SpringFlingAnimator extends AnimationObserver {
    public final FrameClock frameClock;
    /**
     * Starts at -1; startSpring uses this both as a recorded sample position and as the spring's
     * start value.
     */
    public long lastFrameTime;
    public Runnable endAction;
    public boolean dirty;
    public boolean pending;
    /**
     * 0 after construction; start sets it to 1 when nothing is pending.
     */
    public int state;
    public final CharPattern velocityTracker;
    public SpringMotion springAnimation;

    public SpringFlingAnimator(FrameClock frameClock) {
        this.frameClock = frameClock;
        lastFrameTime = -1;
        this.state = 0;
        // Circular buffer of 20 samples: times in first, positions in second.
        CharPattern samples = new CharPattern('\0', 24);
        long[] times = new long[20];
        samples.first = times;
        samples.second = new float[20];
        samples.index = 0;
        // Long.MIN_VALUE marks an empty slot, and the velocity scan stops at the first one it
        // meets.
        Arrays.fill(times, Long.MIN_VALUE);
        velocityTracker = samples;
    }

    @Override
    public final void onAnimationUpdate(AnimationFinisher animation) {
        // Only sets a flag; the update is not read here.
        dirty = true;
    }

    public final void start() {
        if (pending) {
            startSpring();
            // Scheduled for the frame after the clock's current frameTime.
            springAnimation.startAt(frameClock.frameTime + 1);
        } else {
            state = 1;
            endAction = null;
        }
    }

    public final void startSpring() {
        // Guarded so the spring, the sample and the listeners are set up at most once until
        // springAnimation is cleared.
        if (springAnimation == null) {
            long timeMs = AnimationUtils.currentAnimationTimeMillis();
            float lastPosition = (float) lastFrameTime;
            // Record the newest sample in the circular buffer.
            int newestSample = (velocityTracker.index + 1) % 20;
            float[] v = (float[]) velocityTracker.second;
            long[] t = (long[]) velocityTracker.first;
            velocityTracker.index = newestSample;
            t[newestSample] = timeMs;
            v[newestSample] = lastPosition;
            FloatHolder flingSpec = new FloatHolder();
            flingSpec.value = 0.0f;

            springAnimation = new SpringMotion(flingSpec);
            SpringConfig springForce = new SpringConfig();
            // Damping ratio 1 with stiffness 200 gives a critically damped spring.
            springForce.setDampingRatio(1f);
            springForce.setStiffness(200f);
            springAnimation.spring = springForce;
            springAnimation.startValue = (float) lastFrameTime;

            springAnimation.hasStartValue = true;
            ArrayList updateListeners = springAnimation.updateListeners;
            // Listeners must be added before the spring runs; this throws if it is already
            // running.
            if (springAnimation.running) {
                throw new UnsupportedOperationException("Error: Update listeners must be added before"
                        + "the animation.");
            }
            if (!updateListeners.contains(this)) {
                updateListeners.add(this);
            }

            // Estimate the release velocity from the recorded samples.
            SpringMotion animation = springAnimation;
            float velocity = 0.0f;
            long newestTime = t[velocityTracker.index];
            // Do not count any points older than 100ms, or two points with a delta over 40ms.
            long oldestTime = newestTime;
            int sampleSize = 0;
            // Walks backward from the newest sample, counting samples until it finds an empty
            // slot, one more than 100 older than the newest, or a gap over 40 from the previous
            // sample. For example, times 1000, 990, 900 give sampleSize 2, because 990 to 900 is a
            // gap of 90.
            for (int sampleIndex = velocityTracker.index; sampleSize < 20; sampleSize++) {
                long sampleTime = t[sampleIndex];
                if (sampleTime == Long.MIN_VALUE) break;

                float deltaTime = (float) Math.abs(sampleTime - oldestTime);
                if (((float) (newestTime - sampleTime) > 100.0f) || (deltaTime > 40.0f)) break;

                sampleIndex = sampleIndex == 0 ? 20 - 1 : sampleIndex - 1;
                oldestTime = sampleTime;
            }

            // Fewer than two usable samples leave velocity at 0.
            if (sampleSize >= 2) {
                if (sampleSize == 2) {
                    int sampleIndex = velocityTracker.index;
                    int n = sampleIndex == 0 ? 20 - 1 : sampleIndex - 1;
                    float dt = (float) (t[sampleIndex] - t[n]);
                    if (dt == 0.0f) {
                        velocity = 0.0f;
                    } else {
                        // Two-point slope scaled by 1000; for example, positions 10 then 30 taken
                        // 10 apart give (30-10)/10*1000 = 2000.
                        velocity = (v[sampleIndex] - v[n]) / dt * 1000.0f;
                    }
                } else {
                    // Circular buffer index for newest and oldest point
                    int oldestIndex = ((velocityTracker.index - sampleSize + 1) + 20) % 20;
                    // One past the newest sample, so the loop below stops after handling the
                    // newest one.
                    int newestIndex = (velocityTracker.index + 20 + 1) % 20;

                    // Points oldest+1 to newest
                    long referenceTime = t[oldestIndex];
                    float referencePosition = v[oldestIndex];

                    float acceleration = 0f;
                    int i = (oldestIndex + 1) % 20;
                    for (; i != newestIndex; i = (i + 1) % 20) {
                        long duration = t[i] - referenceTime;
                        // Samples with the same time as the reference are skipped, and the
                        // reference stays where it was.
                        if (duration != 0L) {
                            float position = v[i];

                            // The accumulated speed so far.
                            float speed = (float) (Math.signum(acceleration)
                                    * Math.sqrt(2 * Math.abs(acceleration)));

                            // Speed between the two points.
                            float speedAt = (position - referencePosition) / duration;

                            // How faster does the speed at current point move than the accumulated
                            // speed. Use that to adjust the total acceleration.
                            float dist = speedAt - speed;
                            // Acceleration is treated like kinetic energy: speed is
                            // sign·sqrt(2|a|), and each step adds (segment speed − current
                            // speed)·|segment speed|. For example, points (0,0), (10,10), (20,30)
                            // give a=1, halved to 0.5, then a=0.5+(2−1)·2=2.5, so the final speed
                            // is sqrt(5)≈2.236 and the velocity ≈2236.
                            acceleration += dist * Math.abs(speedAt);
                            // The first point counts half.
                            if (i == oldestIndex + 1) {
                                acceleration *= .5f;
                            }

                            referenceTime = t[i];
                            referencePosition = v[i];
                        }
                    }

                    // Use the accumulated acceleration to calculate the velocity.
                    float speed = (float) (Math.signum(acceleration)
                            * Math.sqrt(2 * Math.abs(acceleration)));
                    velocity = speed * 1000f;
                }
            }
            animation.velocity = velocity;
            springAnimation.startFrame = frameClock.frameTime + 1L;
            // Sets the spring's lower limit to -1 and its value scale to 4 before the end listener
            // is attached.
            springAnimation.minimumValue = -1.0f;
            springAnimation.valueScale = 4f;

            SpringEndListener endListener = new SpringEndListener(this);
            ArrayList endListeners = springAnimation.endListeners;
            // The contains check skips only an equal listener that is already present.
            if (!endListeners.contains(endListener)) {
                endListeners.add(endListener);
            }
        }
    }
}
