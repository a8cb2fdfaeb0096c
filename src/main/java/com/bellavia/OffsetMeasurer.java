/*
 * Measures a child with constraints reduced by horizontal and vertical amounts taken from the four
 * float fields through scope.G. It then reports a size that adds those amounts back, clamped to
 * the original constraints.
 */
package com.bellavia;

import androidx.compose.ui.layout.MeasureResult;
import androidx.compose.ui.layout.MeasureScope;
import androidx.compose.ui.Modifier;
public final class OffsetMeasurer extends Modifier.Node implements IntrinsicMeasurePolicy {
   public float extraHeight;
   public float extraWidth;
   public boolean clip;
   public float offsetX;
   public float offsetY;

   @Override
   public final MeasureResult measure(MeasureScope scope, Measurable measurable, long constraints) {
      int start = scope.G(this.offsetX);
      int horizontal = start + scope.G(this.extraWidth);
      int top = scope.G(this.offsetY);
      int vertical = top + scope.G(this.extraHeight);
      // For example, if offsetX and extraWidth give 4 and 6, horizontal is 10, and the child's
      // width constraints shrink by 10.
      ScrollOffsetState placeable = measurable.N(Constraints3.offset(-horizontal, -vertical, constraints));
      // Width adds horizontal back onto the placeable's clampedY, and height adds vertical onto
      // clampedX. Each sum is then clamped to the incoming constraints.
      int width = Constraints3.constrainWidth(placeable.clampedY + horizontal, constraints);
      int height = Constraints3.constrainHeight(placeable.clampedX + vertical, constraints);
      DaoBulkInsertBlock placement = new DaoBulkInsertBlock(12, this, placeable);
      return scope.O(width, height, EmptyMap.a, placement);
   }
}
