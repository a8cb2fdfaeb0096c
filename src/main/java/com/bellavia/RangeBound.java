/*
 * Range endpoint with two sentinel kinds and a value kind. ABOVE_ALL (kind 0) compares greater
 * than every other boundary, BELOW_ALL (kind 1) compares less, and any other kind defers to the
 * inherited comparison. Sentinels equal only themselves, hash by identity and print as infinities.
 * A value bound is closed when used as a lower bound and open when used as an upper bound.
 */
package com.bellavia;

public final class RangeBound extends RangeBoundary {
   public static final RangeBound ABOVE_ALL = new RangeBound("", 0);
   public static final RangeBound BELOW_ALL = new RangeBound("", 1);
   public final int kind;

   public RangeBound(Comparable endpoint, int kind) {
      super(endpoint);
      this.kind = kind;
   }

   @Override
   public int compareToBoundary(RangeBoundary other) {
      switch (this.kind) {
         case 0:
            int aboveResult;
            if (other == this) {
               aboveResult = 0;
            } else {
               aboveResult = 1;
            }

            return aboveResult;
         case 1:
            int belowResult;
            if (other == this) {
               belowResult = 0;
            } else {
               belowResult = -1;
            }

            return belowResult;
         default:
            return super.compareToBoundary(other);
      }
   }

   @Override
   public final void describeAsLowerBound(StringBuilder builder) {
      switch (this.kind) {
         case 0:
            // Kind 0 is valid only as an upper bound; asking for its lower-bound text throws
            // AssertionError.
            throw new AssertionError();
         case 1:
            builder.append("(-\u221e");
            break;
         default:
            // A value lower bound is closed: endpoint 5 appends "[5".
            builder.append('[');
            builder.append(this.value);
      }

   }

   @Override
   public final void describeAsUpperBound(StringBuilder builder) {
      switch (this.kind) {
         case 0:
            builder.append("+\u221e)");
            break;
         case 1:
            // Kind 1 is valid only as a lower bound; asking for its upper-bound text throws
            // AssertionError.
            throw new AssertionError();
         default:
            // A value upper bound is open: endpoint 5 appends "5)".
            builder.append(this.value);
            builder.append(')');
      }

   }

   @Override
   public int compareTo(Object other) {
      int kind = this.kind;
      int result;
      switch (kind) {
         case 0:
            if ((RangeBoundary) other == this) {
               result = 0;
            } else {
               result = 1;
            }

            return result;
         case 1:
            if ((RangeBoundary) other == this) {
               result = 0;
            } else {
               result = -1;
            }

            return result;
         default:
            return super.compareTo(other);
      }
   }

   @Override
   public final boolean contains(Comparable candidate) {
      int kind = this.kind;
      boolean result = false;
      switch (kind) {
         case 0:
            return false;
         case 1:
            return true;
         default:
            Range2 range = Range2.DEFAULT;
            // A value bound contains any candidate at or above its endpoint: with endpoint 5, both
            // 5 and 7 give true, and 4 gives false.
            if (this.value.compareTo(candidate) <= 0) {
               result = true;
            }

            return result;
      }
   }

   @Override
   public final int hashCode() {
      switch (this.kind) {
         case 0:
            // Identity hashing matches the identity-based comparisons of the sentinels.
            return System.identityHashCode(this);
         case 1:
            return System.identityHashCode(this);
         default:
            return this.value.hashCode();
      }
   }

   @Override
   public final String toString() {
      int kind = this.kind;
      if (kind != 0) {
         // Value bounds print as backslash, value, slash; for example, endpoint 5 gives \5/.
         return kind != 1 ? "\\" + this.value + "/" : "-\u221e";
      } else {
         return "+\u221e";
      }
   }
}
