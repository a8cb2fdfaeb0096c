/*
 * Layout modifier node whose subclasses supply the constraints a child is measured with, while
 * intrinsic size queries go straight to the child. measure asks computeConstraints for the child
 * constraints, optionally passes them through Constraints3.constrain with the incoming ones, then
 * measures the child and lays out with a PlacementLambda around the result.
 */
package com.bellavia;

import androidx.compose.ui.Modifier;
public abstract class SizeConstraintNode extends Modifier.Node implements IntrinsicMeasurePolicy {
   /**
    * Every intrinsic method switches on kind but has only a default branch, so kind never changes
    * their result.
    */
   public final int kind;

   public SizeConstraintNode(int kind) {
      this.kind = kind;
   }

   /**
    * Returns packed constraints for the child, given the incoming ones; the result is used as it
    * is unless shouldPreserveAspect returns true.
    */
   public abstract long computeConstraints(MeasurableChild measurable, long constraints);

   public abstract boolean shouldPreserveAspect();

   @Override
   public int maxIntrinsicHeight(androidx.compose.ui.node.f scope, MeasurableChild measurable, int size) {
      switch (this.kind) {
         default:
            return measurable.maxIntrinsicHeight(size);
      }
   }

   @Override
   public int maxIntrinsicWidth(androidx.compose.ui.node.f scope, MeasurableChild measurable, int size) {
      switch (this.kind) {
         default:
            return measurable.maxIntrinsicWidth(size);
      }
   }

   @Override
   public int minIntrinsicHeight(androidx.compose.ui.node.f scope, MeasurableChild measurable, int size) {
      switch (this.kind) {
         default:
            return measurable.minIntrinsicHeight(size);
      }
   }

   @Override
   public int minIntrinsicWidth(androidx.compose.ui.node.f scope, MeasurableChild measurable, int size) {
      switch (this.kind) {
         default:
            return measurable.minIntrinsicWidth(size);
      }
   }

   @Override
   public LayoutMeasureResult measure(LayoutMeasureScope scope, MeasurableChild measurable, long constraints) {
      long childConstraints = this.computeConstraints(measurable, constraints);
      long finalConstraints;
      if (this.shouldPreserveAspect()) {
         finalConstraints = Constraints3.constrain(constraints, childConstraints);
      } else {
         finalConstraints = childConstraints;
      }

      final ScrollOffsetState placeable = measurable.measure(finalConstraints);
      int clampedY = placeable.clampedY;
      int clampedX = placeable.clampedX;
      PlacementLambda placement = new PlacementLambda(placeable, 5);
      // The placeable's clampedY and clampedX are the first two layout arguments, with
      // EmptyLinesMap.INSTANCE as the third.
      return scope.layout(clampedY, clampedX, EmptyLinesMap.INSTANCE, placement);
   }
}
