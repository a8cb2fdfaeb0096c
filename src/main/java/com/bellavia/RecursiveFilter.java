/*
 * Transform1D whose forward and inverse calls delegate to curve, which must be assigned before
 * either is used.
 */
package com.bellavia;

public final class RecursiveFilter extends Transform1D {
   public CurveFunction curve;

   @Override
   public final double forward(double value) {
      return this.curve.evaluate(value);
   }

   @Override
   public final double inverse(double value) {
      return this.curve.evaluateInverse(value);
   }

   public RecursiveFilter(int mode) {
      super(mode);
   }
}
