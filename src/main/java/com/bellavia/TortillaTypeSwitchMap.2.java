package com.bellavia;

public abstract class TortillaTypeSwitchMap {
   /**
    * Maps enum ordinals to switch case numbers; unmapped entries stay 0.
    */
   public static final int[] $SwitchMap$com$chipotle$TortillaType = new int[TortillaType.values().length];

   static {
      // NoSuchFieldError is ignored so a constant missing at runtime leaves its slot 0.
      try {
         $SwitchMap$com$chipotle$TortillaType[TortillaType.TINK.ordinal()] = 1;
      } catch (NoSuchFieldError e) {
      }
      try {
         $SwitchMap$com$chipotle$TortillaType[TortillaType.CRUNCHY.ordinal()] = 2;
      } catch (NoSuchFieldError e) {
      }
      try {
         $SwitchMap$com$chipotle$TortillaType[TortillaType.LEGACY.ordinal()] = 3;
      } catch (NoSuchFieldError e) {
      }
      try {
         $SwitchMap$com$chipotle$TortillaType[TortillaType.RAW.ordinal()] = 4;
      } catch (NoSuchFieldError e) {
      }
   }
}
