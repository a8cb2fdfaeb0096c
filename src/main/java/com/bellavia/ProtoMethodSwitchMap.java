/*
 * Builds a lookup table from MessageMethod ordinals to case numbers 1 to 7, in the order the
 * constants are listed: NEW_MUTABLE_INSTANCE gets 1, GET_PARSER gets 5 and
 * SET_MEMOIZED_IS_INITIALIZED gets 7.
 */
package com.bellavia;

public abstract class ProtoMethodSwitchMap {
   /**
    * The table is sized by the enum's constant count, and any constant not assigned below keeps 0.
    */
   public static final int[] $SwitchMap$com$chipotle$pl6 = new int[MessageMethod.values().length];

   static {
      // If a constant is missing from the enum at runtime, the NoSuchFieldError skips only that
      // entry.
      try {
         $SwitchMap$com$chipotle$pl6[MessageMethod.NEW_MUTABLE_INSTANCE.ordinal()] = 1;
      } catch (NoSuchFieldError e) {
      }
      try {
         $SwitchMap$com$chipotle$pl6[MessageMethod.NEW_BUILDER.ordinal()] = 2;
      } catch (NoSuchFieldError e) {
      }
      try {
         $SwitchMap$com$chipotle$pl6[MessageMethod.BUILD_MESSAGE_INFO.ordinal()] = 3;
      } catch (NoSuchFieldError e) {
      }
      try {
         $SwitchMap$com$chipotle$pl6[MessageMethod.GET_DEFAULT_INSTANCE.ordinal()] = 4;
      } catch (NoSuchFieldError e) {
      }
      try {
         $SwitchMap$com$chipotle$pl6[MessageMethod.GET_PARSER.ordinal()] = 5;
      } catch (NoSuchFieldError e) {
      }
      try {
         $SwitchMap$com$chipotle$pl6[MessageMethod.GET_MEMOIZED_IS_INITIALIZED.ordinal()] = 6;
      } catch (NoSuchFieldError e) {
      }
      try {
         $SwitchMap$com$chipotle$pl6[MessageMethod.SET_MEMOIZED_IS_INITIALIZED.ordinal()] = 7;
      } catch (NoSuchFieldError e) {
      }
   }
}
