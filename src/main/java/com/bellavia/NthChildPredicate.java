/*
 * Matches an element by its position among its siblings, using the an+b rule with a as step and b
 * as offset. The position is counted from the front, or from the back when forward is false, and
 * can be limited to siblings of one type. matches walks the sibling list once to find the
 * element's index and the total count, turns these into a 1-based position, and tests that
 * position against step and offset.
 */
package com.bellavia;

import java.util.List;

public final class NthChildPredicate implements ElementPredicate {
   public final int step;
   public final int offset;
   public final boolean forward;
   public final boolean ofType;
   public final String typeName;

   public NthChildPredicate(int step, int offset, boolean forward, boolean ofType, String typeName) {
      super();
      this.step = step;
      this.offset = offset;
      this.forward = forward;
      this.ofType = ofType;
      this.typeName = typeName;
   }

   @Override
   public final boolean matches(QueryFilter element) {
      String typeName = this.typeName;
      // When ofType is set and no type name is given, the element's own type is used.
      if (this.ofType && typeName == null) {
         typeName = element.getTypeName();
      }

      ItemListSource siblings = element.siblings;
      int index;
      int count;
      if (siblings != null) {
         index = 0;
         count = 0;
         for (Object item : (List<?>) siblings.getItems()) {
            QueryFilter sibling = (QueryFilter) item;
            if (sibling == element) {
               // The index is the number of counted siblings before the element, because it is
               // taken before this loop pass adds to count.
               index = count;
            }

            // only siblings of the requested type are counted
            if (typeName != null && !sibling.getTypeName().equals(typeName)) {
               continue;
            }
            ++count;
         }
      } else {
         // Without a sibling list the element counts as the only child, at position 1 in both
         // directions.
         index = 0;
         count = 1;
      }

      int position;
      if (this.forward) {
         position = index + 1;
      } else {
         // Example: with 5 counted siblings, index 2 is position 3 from the front and position 5 -
         // 2 = 3 from the back; index 4 is position 1 from the back.
         position = count - index;
      }

      int step = this.step;
      int offset = this.offset;
      if (step == 0) {
         if (position != offset) {
            return false;
         }
      } else {
         // A nonzero step matches when position - offset is a multiple of step with the same sign
         // or zero, which means n ≥ 0. Example: step 2 with offset 1 matches 1, 3 and 5, and step
         // -1 with offset 3 matches 1 to 3 but not 4.
         int distance = position - offset;
         if (distance % step != 0 || Integer.signum(distance) != 0 && Integer.signum(distance) != Integer.signum(step)) {
            return false;
         }
      }

      return true;
   }

   @Override
   public final String toString() {
      String prefix;
      if (this.forward) {
         prefix = "";
      } else {
         prefix = "last-";
      }

      if (this.ofType) {
         // %+d always prints the offset's sign, so step 2, offset -1 and type p counted from the
         // back give nth-last-child(2n-1 of type <p>).
         return String.format("nth-%schild(%dn%+d of type <%s>)", prefix, Integer.valueOf(this.step), Integer.valueOf(this.offset), this.typeName);
      }
      return String.format("", prefix, Integer.valueOf(this.step), Integer.valueOf(this.offset));
   }
}
