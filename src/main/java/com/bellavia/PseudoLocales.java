/*
 * Exposes ZERO; loading the class also builds two Locale objects that are then discarded.
 */
package com.bellavia;

import java.util.Locale;

public abstract class PseudoLocales {
   public final static int ZERO;

   static {
      ZERO = 0;
      new Locale("en", "XA");
      new Locale("ar", "XB");
   }
}
