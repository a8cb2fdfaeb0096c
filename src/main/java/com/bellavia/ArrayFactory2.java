/*
 * Function0 that, each time it is invoked, allocates a new empty array as long as items, with the
 * element type chosen by kind.
 */
package com.bellavia;

import kotlinx.coroutines.flow.Flow;
import kotlin.jvm.functions.Function0;

public final class ArrayFactory2 implements Function0 {
   public final Flow[] items;
   public final int kind;

   public ArrayFactory2(Flow[] items, int kind) {
      this.kind = kind;
      this.items = items;
   }

   @Override
   public final Object invoke() {
      // Kind 1 gives ApiResult[], kind 2 gives ShapeUtils[], and kinds 0, 3 or any other value
      // give Object[]; e.g. three items with kind 2 yield a ShapeUtils[3] of nulls.
      switch (this.kind) {
         case 0:
            return new Object[this.items.length];
         case 1:
            return new ApiResult[this.items.length];
         case 2:
            return new ShapeUtils[this.items.length];
         case 3:
            return new Object[this.items.length];
         default:
            return new Object[this.items.length];
      }
   }
}
