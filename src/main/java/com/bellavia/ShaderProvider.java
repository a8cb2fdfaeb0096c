/*
 * Declares a builder of keyed AnimationVector results from three input vectors.
 * createDefaultShader computes the key from those three inputs and passes it, together with them,
 * to createShader, so implementers supply both methods.
 */
package com.bellavia;

import androidx.compose.animation.core.AnimationVector;

public interface ShaderProvider {
    public boolean isSupported();

    public long computeKey(AnimationVector rt, AnimationVector rt2, AnimationVector rt3);

    public AnimationVector createShader(long key, AnimationVector rt, AnimationVector rt2, AnimationVector rt3);

    public default AnimationVector createDefaultShader(AnimationVector rt, AnimationVector rt2, AnimationVector rt3) {
        return createShader(computeKey(rt, rt2, rt3), rt, rt2, rt3);
    }

    public AnimationVector createShaderWithFlags(long j, AnimationVector rt, AnimationVector rt2, AnimationVector rt3);
}
