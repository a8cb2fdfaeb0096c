/*
 * Animates one custom view attribute as a repeating wave whose amplitude and offset follow a
 * spline over keyframes. setup must run first, since it builds the curve, splinePoints and
 * cachedValues from curveFits and curveValues. interpolate then evaluates that curve on each call,
 * advances a phase by the elapsed time, and writes the result to the view through the first
 * AttributeValue.
 */
package com.bellavia;

import android.util.SparseArray;
import android.view.View;

import java.lang.reflect.Array;

public final class CustomAttributeSpline extends TimeCycleSpline {
   public String attributeName;
   public SparseArray curveFits;
   public SparseArray curveValues;
   public float[] splinePoints;

   @Override
   public final boolean interpolate(float position, long time, View view, ObjectPool2 cache) {
      // The curve yields each attribute value, followed by the period and the offset, which are
      // the two slots read next.
      this.curveFit.getPos(position, this.splinePoints);
      float[] points = this.splinePoints;
      float period = points[points.length - 2];
      float offset = points[points.length - 1];
      long elapsed = time - this.lastTime;
      if (Float.isNaN(this.lastCycle) && Float.isNaN(this.lastCycle = cache.getFloatValue(view, this.attributeName))) {
         this.lastCycle = 0.0F;
      }

      // The phase grows by seconds times period and wraps at 1. For example, period 2 with
      // 250,000,000 ns elapsed adds 0.5, so a phase of 0.75 becomes 0.25.
      float cycle = this.lastCycle = (float) ((elapsed * 1e-09 * period + this.lastCycle) % 1.0);
      this.lastTime = time;
      float wave = this.computeWave(cycle);
      this.shouldContinue = false;

      // Only the attribute slots are written, and a nonzero amplitude anywhere keeps the animation
      // running.
      for (int index = 0; index < this.cachedValues.length; ++index) {
         boolean continuing = this.shouldContinue;
         float value = this.splinePoints[index];
         this.shouldContinue = continuing | value != 0.0;
         this.cachedValues[index] = value * wave + offset;
      }

      Channel2.setInterpolatedValue((AttributeValue) this.curveFits.valueAt(0), view, this.cachedValues);
      if (period != 0.0F) {
         this.shouldContinue = true;
      }

      return this.shouldContinue;
   }

   @Override
   public final void setPoint(float position, float value, float period, int shape, int offset) {
      throw new RuntimeException("Wrong call for custom attribute");
   }

   @Override
   public final void setup(int curveType) {
      SparseArray attributes = this.curveFits;
      int size = attributes.size();
      int valueCount = ((AttributeValue) attributes.valueAt(0)).valueCount();
      double[] times = new double[size];
      int pointCount = valueCount + 2;
      this.splinePoints = new float[pointCount];
      this.cachedValues = new float[valueCount];
      double[][] points = (double[][]) Array.newInstance(Double.TYPE, size, pointCount);

      for (int index = 0; index < size; ++index) {
         int key = attributes.keyAt(index);
         AttributeValue attribute = (AttributeValue) attributes.valueAt(index);
         float[] curve = (float[]) this.curveValues.valueAt(index);
         // Keys are in hundredths, so key 50 becomes time 0.5. curveValues is read at the same
         // index, so both arrays must list keyframes in the same order.
         times[index] = key * 0.01;
         attribute.copyValues(this.splinePoints);

         for (int point = 0; point < this.splinePoints.length; ++point) {
            points[index][point] = (double) this.splinePoints[point];
         }

         double[] row = points[index];
         row[valueCount] = (double) curve[0];
         row[valueCount + 1] = (double) curve[1];
      }

      this.curveFit = NullableIntUtilsKt.createCurveFit(curveType, times, points);
   }
}
