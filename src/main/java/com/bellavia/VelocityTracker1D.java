/*
 * Estimates a one-dimensional velocity from timestamped values held in a 20-slot ring buffer.
 * addSample writes to the slot after the newest; computeVelocity walks back from the newest,
 * collecting recent samples, reduces them with the Impulse or Lsq2 strategy and clamps the result
 * to the given maximum. Only the two-argument constructor, which the no-argument one also uses,
 * creates the arrays that both methods cast and use.
 */
package com.bellavia;

import java.io.Serializable;
import java.util.ArrayList;

import kotlin.NoWhenBranchMatchedException;

public final class VelocityTracker1D {
   public final Object strategy;
   public int minSamples;
   public boolean differential;
   /**
    * Despite the name, computeVelocity stores sample times here as offsets from the newest sample.
    */
   public final Object positions;
   public final Object solverCoefficients;
   public Serializable samples;
   /**
    * Slot of the newest sample; addSample advances it before writing, so the first sample lands in
    * slot 1.
    */
   public int sampleIndex;
   /**
    * Despite the name, holds the collected sample values, with the newest at index 0.
    */
   public Serializable velocities;

   public VelocityTracker1D(String userId) {
      this.strategy = userId;
      this.differential = true;
      this.positions = new ArrayList();
      this.solverCoefficients = new ArrayList();
   }

   public VelocityTracker1D(boolean isDataDifferential, VelocityStrategy strategy) {
      this.differential = isDataDifferential;
      this.strategy = strategy;
      if (isDataDifferential && strategy.equals(VelocityStrategy.Lsq2)) {
         throw new IllegalStateException("Lsq2 not (yet) supported for differential axes");
      }
      int minSamples = 2;
      switch (strategy) {
         case Impulse:
            break;
         case Lsq2:
            minSamples = 3;
            break;
         default:
            throw new NoWhenBranchMatchedException();
      }

      this.minSamples = minSamples;
      this.samples = new VelocitySample[20];
      this.velocities = new float[20];
      this.positions = new float[20];
      this.solverCoefficients = new float[3];
   }

   public VelocityTracker1D() {
      this(true, VelocityStrategy.Impulse);
   }

   public void addSample(float value, long timeMillis) {
      // From slot 19 the next sample goes to slot 0, overwriting the oldest once the buffer is
      // full.
      int index = (this.sampleIndex + 1) % 20;
      this.sampleIndex = index;
      VelocitySample[] samples = (VelocitySample[])this.samples;
      VelocitySample sample = samples[index];
      if (sample == null) {
         VelocitySample created = new VelocitySample();
         created.time = timeMillis;
         created.data = value;
         samples[index] = created;
         return;
      }
      sample.time = timeMillis;
      sample.data = value;
   }

   public float computeVelocity(float maximumVelocity) {
      float velocity = 0.0F;
      if (!(maximumVelocity > 0.0F)) {
         ErrorUtils2.reportError("maximumVelocity should be a positive value. You specified=" + maximumVelocity);
      }

      boolean differential = this.differential;
      VelocityStrategy strategy = (VelocityStrategy)this.strategy;
      float[] dataPoints = (float[])this.velocities;
      float[] timePoints = (float[])this.positions;
      int index = this.sampleIndex;
      VelocitySample[] samples = (VelocitySample[])this.samples;
      VelocitySample newest = samples[index];
      if (newest != null) {
         int sampleCount = 0;
         VelocitySample previous = newest;
         // Walk back from the newest sample until one is too old or too far from its neighbour.
         do {
            VelocitySample current = samples[index];
            if (current == null) {
               break;
            }

            long newestTime = newest.time;
            long currentTime = current.time;
            float age = newestTime - currentTime;
            float delta = Math.abs(currentTime - previous.time);
            // For Impulse on non-differential data, previous stays the newest sample; otherwise
            // the next gap is measured between neighbouring samples.
            previous = strategy != VelocityStrategy.Lsq2 && !differential ? newest : current;
            // Example: with samples at 100, 90 and 45, the walk stops before the third, whose gap
            // of 45 from 90 (or 55 from 100) exceeds 40, leaving two samples.
            if (age > 100.0F || delta > 40.0F) {
               break;
            }

            dataPoints[sampleCount] = current.data;
            // Offsets are negative: -10 marks a sample 10 time units before the newest.
            timePoints[sampleCount] = -age;
            if (index == 0) {
               index = 20;
            }

            index--;
         } while (++sampleCount < 20);

         if (sampleCount >= this.minSamples) {
            float result;
            switch (strategy) {
               case Impulse: {
                  // Walks from the oldest pair to the newest. Each pair's slope v adds |v| times
                  // (v minus sign(work)·sqrt(2|work|)) to work, the first term is halved, and
                  // pairs with equal times are skipped. Differential data uses the newer value
                  // alone as the change. Example, non-differential: values 0 at -10 and 10 at 0
                  // give v = 1, work 0.5 and a result of 1.
                  int endPoint = sampleCount - 1;
                  float nextTime = timePoints[endPoint];
                  int i = endPoint;
                  float work = 0.0F;
                  while (i > 0) {
                     int prevIndex = i - 1;
                     float currentTime = timePoints[prevIndex];
                     if (nextTime != currentTime) {
                        float currentVelocity = (differential ? -dataPoints[prevIndex] : dataPoints[i] - dataPoints[prevIndex]) / (nextTime - currentTime);
                        float velocityChange = currentVelocity - Math.signum(work) * (float)Math.sqrt(Math.abs(work) * 2);
                        work += Math.abs(currentVelocity) * velocityChange;
                        if (i == endPoint) {
                           work *= 0.5F;
                        }
                     }

                     i--;
                     nextTime = currentTime;
                  }

                  result = Math.signum(work) * (float)Math.sqrt(Math.abs(work) * 2);
                  break;
               }
               case Lsq2:
                  result = 0.0F;
                  try {
                     // coefficients[1] of the fit over the collected times and values becomes the
                     // velocity; an IllegalArgumentException from the fit leaves it at 0.
                     float[] coefficients = (float[])this.solverCoefficients;
                     BindingAdapters.fitPolynomial(timePoints, dataPoints, sampleCount, coefficients);
                     result = coefficients[1];
                     break;
                  } catch (IllegalArgumentException e) {
                     break;
                  }
               default:
                  throw new NoWhenBranchMatchedException();
            }

            // Scales a per-millisecond slope to per second when times are milliseconds.
            velocity = result * 1000;
         } else {
            velocity = 0.0F;
         }
      }

      // Zero or NaN becomes 0; otherwise the magnitude is capped with its sign kept, so -2500 with
      // a maximum of 2000 returns -2000.
      if (velocity != 0.0F && !Float.isNaN(velocity)) {
         if (velocity > 0.0F) {
            if (velocity > maximumVelocity) {
               velocity = maximumVelocity;
            }
         } else {
            maximumVelocity = -maximumVelocity;
            if (velocity < maximumVelocity) {
               velocity = maximumVelocity;
            }
         }
      } else {
         velocity = 0.0F;
      }

      return velocity;
   }
}
