/*
 * Compose modifier node that sizes and draws a painter, scaling the painter's intrinsic size with
 * a content scale and placing it with an alignment. constrainSize turns incoming constraints into
 * ones that fit the scaled painter, measure and the four intrinsic methods use it to size the
 * wrapped content, and draw scales the draw area, aligns the result, draws the painter with alpha
 * and color filter, then draws the content. Painter, alignment, content scale, alpha and color
 * filter are mutable fields read on each pass.
 */
package com.bellavia;

import androidx.compose.ui.layout.MeasureResult;
import androidx.compose.ui.layout.MeasureScope;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.drawscope.ContentDrawScope;

import kotlin.math.MathKt;

public final class PainterModifierNode extends Modifier.Node implements DrawModifierNode, IntrinsicMeasurePolicy {
   public LocationTracker2 painter;
   public Alignment alignment;
   public ContentScale contentScale;
   public float alpha;
   public ColorFilterHolder colorFilter;

   /**
    * Returns 0 for an empty size. When the intrinsic size equals 9205357640488583168L, size is
    * returned unchanged; otherwise any infinite or NaN intrinsic dimension is replaced by the
    * matching dimension of size, and the result is multiplied by the content scale's factor.
    */
   public final long scaledSize(long size) {
      if (FontSizeSpec.isEmpty(size)) {
         return 0L;
      } else {
         long intrinsicSize = this.painter.getIntrinsicSize();
         if (intrinsicSize != 9205357640488583168L) {
            float intrinsicWidth = FontSizeSpec.getWidth(intrinsicSize);
            float width = Float.isInfinite(intrinsicWidth) || Float.isNaN(intrinsicWidth) ? FontSizeSpec.getWidth(size) : intrinsicWidth;
            float intrinsicHeight = FontSizeSpec.getHeight(intrinsicSize);
            long srcSize = AppUtils2.size(width, Float.isInfinite(intrinsicHeight) || Float.isNaN(intrinsicHeight) ? FontSizeSpec.getHeight(size) : intrinsicHeight);
            long scaleFactor = this.contentScale.computeScaleFactor(srcSize, size);
            int defaultScale = ScaleFactor.DEFAULT;
            // The factor packs two floats: the high 32 bits hold x and the low 32 bits hold y.
            float scaleX = Float.intBitsToFloat((int)(scaleFactor >> 32));
            // If either factor part is infinite or NaN, the unscaled size is returned.
            if (!Float.isInfinite(scaleX) && !Float.isNaN(scaleX)) {
               float scaleY = Float.intBitsToFloat((int)(scaleFactor & 4294967295L));
               if (!Float.isInfinite(scaleY) && !Float.isNaN(scaleY)) {
                  size = ResponseUtils.times(srcSize, scaleFactor);
               }
            }
         }

         return size;
      }
   }

   public final long constrainSize(long constraints) {
      boolean fixedWidth = Constraints2.hasFixedWidth(constraints);
      boolean fixedHeight = Constraints2.hasFixedHeight(constraints);
      // Fixed in both directions leaves nothing to adjust, so the constraints pass through.
      if (fixedWidth && fixedHeight) {
         return constraints;
      } else {
         boolean bounded;
         if (Constraints2.hasBoundedWidth(constraints) && Constraints2.hasBoundedHeight(constraints)) {
            bounded = true;
         } else {
            bounded = false;
         }

         long intrinsicSize = this.painter.getIntrinsicSize();
         // With that constant as intrinsic size, bounded constraints are copied using their max
         // width and height, and unbounded ones pass through.
         if (intrinsicSize == 9205357640488583168L) {
            if (bounded) {
               return Constraints2.copy(constraints, Constraints2.getMaxWidth(constraints), 0, Constraints2.getMaxHeight(constraints), 0, 10);
            } else {
               return constraints;
            }
         } else {
            float width;
            float height;
            // A bounded box fixed in one direction uses its max width and height as the target.
            if (bounded && (fixedWidth || fixedHeight)) {
               width = (float)Constraints2.getMaxWidth(constraints);
               height = (float)Constraints2.getMaxHeight(constraints);
            } else {
               float intrinsicWidth = FontSizeSpec.getWidth(intrinsicSize);
               float intrinsicHeight = FontSizeSpec.getHeight(intrinsicSize);
               if (!Float.isInfinite(intrinsicWidth) && !Float.isNaN(intrinsicWidth)) {
                  IntSizeBox zero = IntSizeDefaults.zero;
                  // Finite intrinsic dimensions are clamped into min..max, so a width of 300 with
                  // min 0 and max 200 becomes 200; infinite or NaN dimensions fall back to the
                  // minimum.
                  width = kotlin.ranges.RangesKt.coerceIn(intrinsicWidth, Constraints2.getMinWidth(constraints), Constraints2.getMaxWidth(constraints));
               } else {
                  width = (float)Constraints2.getMinWidth(constraints);
               }

               if (!Float.isInfinite(intrinsicHeight) && !Float.isNaN(intrinsicHeight)) {
                  IntSizeBox zero = IntSizeDefaults.zero;
                  height = kotlin.ranges.RangesKt.coerceIn(intrinsicHeight, Constraints2.getMinHeight(constraints), Constraints2.getMaxHeight(constraints));
               } else {
                  height = (float)Constraints2.getMinHeight(constraints);
               }
            }

            long scaled = this.scaledSize(AppUtils2.size(width, height));
            float scaledWidth = FontSizeSpec.getWidth(scaled);
            float scaledHeight = FontSizeSpec.getHeight(scaled);
            // The scaled floats are rounded to ints and clamped back into the original constraints
            // before they are copied in.
            return Constraints2.copy(constraints, Constraints3.constrainWidth(MathKt.roundToInt(scaledWidth), constraints), 0, Constraints3.constrainHeight(MathKt.roundToInt(scaledHeight), constraints), 0, 10);
         }
      }
   }

   @Override
   public final boolean shouldClipContent() {
      return false;
   }

   @Override
   public final MeasureResult measure(MeasureScope measureScope, Measurable measurable, long constraints) {
      // The child is measured with the painter-fitted constraints, and the layout takes exactly
      // the placeable's size.
      OffsetState placeable = measurable.measure(this.constrainSize(constraints));
      int width = placeable.width;
      int height = placeable.height;
      PlacementBlock block = new PlacementBlock(placeable, 2);
      return measureScope.layout(width, height, EmptyMaps.EMPTY, block);
   }

   @Override
   public final int minIntrinsicWidth(androidx.compose.ui.node.f scope, Measurable measurable, int height) {
      if (this.painter.getIntrinsicSize() != 9205357640488583168L) {
         // The child's intrinsic width is asked at the max height of constraints fitted for that
         // height; the answer is the larger of that width and the painter's scaled width, so the
         // result is never below the child's own value.
         int width = measurable.minIntrinsicWidth(Constraints2.getMaxHeight(this.constrainSize(Constraints3.create(0, height, 7))));
         return Math.max(MathKt.roundToInt(FontSizeSpec.getWidth(this.scaledSize(AppUtils2.size(width, height)))), width);
      } else {
         // When the intrinsic size equals the constant, the query goes straight to the child.
         return measurable.minIntrinsicWidth(height);
      }
   }

   @Override
   public final int minIntrinsicHeight(androidx.compose.ui.node.f scope, Measurable measurable, int width) {
      if (this.painter.getIntrinsicSize() != 9205357640488583168L) {
         // Mirrors minIntrinsicWidth with the axes swapped.
         int height = measurable.minIntrinsicHeight(Constraints2.getMaxWidth(this.constrainSize(Constraints3.create(width, 0, 13))));
         return Math.max(MathKt.roundToInt(FontSizeSpec.getHeight(this.scaledSize(AppUtils2.size(width, height)))), height);
      } else {
         return measurable.minIntrinsicHeight(width);
      }
   }

   @Override
   public final int maxIntrinsicWidth(androidx.compose.ui.node.f scope, Measurable measurable, int height) {
      if (this.painter.getIntrinsicSize() != 9205357640488583168L) {
         // Same steps as minIntrinsicWidth, using the child's max intrinsic width.
         int width = measurable.maxIntrinsicWidth(Constraints2.getMaxHeight(this.constrainSize(Constraints3.create(0, height, 7))));
         return Math.max(MathKt.roundToInt(FontSizeSpec.getWidth(this.scaledSize(AppUtils2.size(width, height)))), width);
      } else {
         return measurable.maxIntrinsicWidth(height);
      }
   }

   @Override
   public final int maxIntrinsicHeight(androidx.compose.ui.node.f scope, Measurable measurable, int width) {
      if (this.painter.getIntrinsicSize() != 9205357640488583168L) {
         // Same steps as minIntrinsicHeight, using the child's max intrinsic height.
         int height = measurable.maxIntrinsicHeight(Constraints2.getMaxWidth(this.constrainSize(Constraints3.create(width, 0, 13))));
         return Math.max(MathKt.roundToInt(FontSizeSpec.getHeight(this.scaledSize(AppUtils2.size(width, height)))), height);
      } else {
         return measurable.maxIntrinsicHeight(width);
      }
   }

   @Override
   public final void draw(ContentDrawScope scope) {
      DelegatingContentDrawScope delegating = (DelegatingContentDrawScope)scope;
      CanvasDrawScope drawScope = delegating.scope;
      // The painter is drawn at the scaled size, which may differ from the draw area.
      long size = this.scaledSize(drawScope.getSize());
      Alignment alignment = this.alignment;
      IntSizeBox zero = IntSizeDefaults.zero;
      long srcSize = ChipItem.packSize(MathKt.roundToInt(FontSizeSpec.getWidth(size)), MathKt.roundToInt(FontSizeSpec.getHeight(size)));
      long drawSize = drawScope.getSize();
      // Both sizes are rounded to ints for alignment, which returns a packed offset with x in the
      // high 32 bits and y in the low 32 bits.
      long offset = alignment.align(srcSize, ChipItem.packSize(MathKt.roundToInt(FontSizeSpec.getWidth(drawSize)), MathKt.roundToInt(FontSizeSpec.getHeight(drawSize))), delegating.getLayoutDirection());
      float dx = (float)((int)(offset >> 32));
      float dy = (float)((int)(offset & 4294967295L));
      ((ResetCallback)drawScope.drawContext.transform).translate(dx, dy);
      // Translating, drawing and translating back keeps the offset local to the painter, so
      // drawContent below draws the content at the original origin, on top of the painter.
      this.painter.draw(scope, size, this.alpha, this.colorFilter);
      ((ResetCallback)drawScope.drawContext.transform).translate(-dx, -dy);
      delegating.drawContent();
   }
}
