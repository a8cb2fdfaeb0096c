package com.bellavia;

public interface ShaderProvider {
    public boolean isSupported();

    public long computeKey(AnimationValue rt, AnimationValue rt2, AnimationValue rt3);

    public AnimationValue createShader(long j, AnimationValue rt, AnimationValue rt2, AnimationValue rt3);

    /**
     * Computes the key from the same three values it passes on, so the key always matches its
     * inputs.
     */
    public default AnimationValue createDefaultShader(AnimationValue rt, AnimationValue rt2, AnimationValue rt3) {
        return createShader(computeKey(rt, rt2, rt3), rt, rt2, rt3);
    }

    public AnimationValue createShaderWithFlags(long j, AnimationValue rt, AnimationValue rt2, AnimationValue rt3);
}
