/*
 * A brush that ignores the size it is asked for and returns the same shader it was built with.
 */
package com.bellavia;

import android.graphics.Shader;

public final class ShaderBrush extends AbstractShaderBrush {
    public final Shader shader;

    public ShaderBrush(Shader shader) {
        super();
        this.shader = shader;
    }

    @Override // com.bellavia.AbstractShaderBrush
    public final Shader createShader(long size) {
        return this.shader;
    }
}
