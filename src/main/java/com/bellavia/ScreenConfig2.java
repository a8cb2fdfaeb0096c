/*
 * Holds a width, a height, an extras map and a Function1 block for the pd9 interface and returns
 * them from e, b, c and d; a() does nothing.
 */
package com.bellavia;

import java.util.Map;

import kotlin.jvm.functions.Function1;

public final class ScreenConfig2 implements pd9 {
   public final int width;
   public final int height;
   public final Map extras;
   public final Function1 layoutBlock;

   public ScreenConfig2(int width, int height, Map extras, Function1 layoutBlock) {
      this.width = width;
      this.height = height;
      this.extras = extras;
      this.layoutBlock = layoutBlock;
   }

   @Override
   public final void a() {
   }

   /**
    * The getter letters do not follow field order: b returns the height and e returns the width.
    */
   @Override
   public final int b() {
      return this.height;
   }

   @Override
   public final Map c() {
      return this.extras;
   }

   @Override
   public final Function1 d() {
      return this.layoutBlock;
   }

   @Override
   public final int e() {
      return this.width;
   }
}
