package com.bellavia;

public abstract class EnumSwitchMap2 {
   /**
    * Maps an OptionKind ordinal to its switch case; every other ordinal stays 0.
    */
   public static final int[] $SwitchMap$com$chipotle$OptionKind;

   static {
      int[] ordinals = new int[OptionKind.values().length];
      try {
         ordinals[OptionKind.NONE.ordinal()] = 1;
      } catch (NoSuchFieldError e) {}
      $SwitchMap$com$chipotle$OptionKind = ordinals;
   }
}
