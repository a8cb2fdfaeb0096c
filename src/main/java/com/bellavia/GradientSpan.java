/*
 * Text span that, each time Android draws the styled text, sets the paint's alpha and a shader
 * taken from shader$delegate.
 */
package com.bellavia;

import android.graphics.Shader;
import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.text.style.UpdateAppearance;

public final class GradientSpan extends CharacterStyle implements UpdateAppearance {
   public final float alpha;
   public final GradientBrush brush;
   public final ComposeState sizeState;
   public final DerivedStateHolder shader$delegate;

   public GradientSpan(GradientBrush brush, float alpha) {
      this.brush = brush;
      this.alpha = alpha;
      this.sizeState = androidx.compose.runtime.d.j(new FontSizeSpec(9205357640488583168L));
      this.shader$delegate = androidx.compose.runtime.d.e(new DispatchingAction(this, 22));
   }

   @Override
   public void updateDrawState(TextPaint paint) {
      AbstractMapBase.setAlpha(paint, this.alpha);
      // The holder is read on every draw, so the shader reflects its current value rather than one
      // fixed at construction.
      Shader shader = (Shader)this.shader$delegate.getValue();
      paint.setShader(shader);
   }
}
