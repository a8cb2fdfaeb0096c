/*
 * SVG image element node holding position, size, href and a local transform. `getType` always
 * reports "image", and `setTransform` stores the given matrix reference as is.
 */
package com.bellavia;

import android.graphics.Matrix;

public final class ImageNode extends PathNode2 implements SvgNode {
    public LengthValue height;
    public String href;
    public Matrix localTransform;
    public LengthValue width;
    public LengthValue x;
    public LengthValue y;

    @Override
    public String getType() {
        return "image";
    }

    @Override
    public void setTransform(Matrix matrix) {
        this.localTransform = matrix;
    }
}
