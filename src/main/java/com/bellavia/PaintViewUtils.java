/*
 * Static helpers that apply a mapped blend mode to a Paint and a transition visibility to a View.
 */
package com.bellavia;

import android.graphics.Paint;
import android.view.View;

public abstract class PaintViewUtils {
    public static void applyBlendMode(Paint paint, int blendMode) {
        paint.setBlendMode(BlendModeMapper.toBlendMode(blendMode));
    }


    public static void applyTransitionVisibility(View view, int visibility) {
        view.setTransitionVisibility(visibility);
    }


}
