/*
 * Maps each MessageMethod constant's ordinal to a case number from 1 to 7, so a switch over the
 * enum can use a plain int table. Constants left out keep 0.
 */
package com.bellavia;

public abstract class ProtoMethodSwitchMap4 {
   public static final int[] $SwitchMap$com$chipotle$ProtoMethod = new int[MessageMethod.values().length];

   static {
      // Each entry sits in its own try, so a constant missing from the enum at runtime only leaves
      // that entry at 0.
      try {
         $SwitchMap$com$chipotle$ProtoMethod[MessageMethod.NEW_MUTABLE_INSTANCE.ordinal()] = 1;
      } catch (NoSuchFieldError e) {
      }
      try {
         $SwitchMap$com$chipotle$ProtoMethod[MessageMethod.NEW_BUILDER.ordinal()] = 2;
      } catch (NoSuchFieldError e) {
      }
      try {
         $SwitchMap$com$chipotle$ProtoMethod[MessageMethod.BUILD_MESSAGE_INFO.ordinal()] = 3;
      } catch (NoSuchFieldError e) {
      }
      try {
         $SwitchMap$com$chipotle$ProtoMethod[MessageMethod.GET_DEFAULT_INSTANCE.ordinal()] = 4;
      } catch (NoSuchFieldError e) {
      }
      try {
         $SwitchMap$com$chipotle$ProtoMethod[MessageMethod.GET_PARSER.ordinal()] = 5;
      } catch (NoSuchFieldError e) {
      }
      try {
         $SwitchMap$com$chipotle$ProtoMethod[MessageMethod.GET_MEMOIZED_IS_INITIALIZED.ordinal()] = 6;
      } catch (NoSuchFieldError e) {
      }
      try {
         $SwitchMap$com$chipotle$ProtoMethod[MessageMethod.SET_MEMOIZED_IS_INITIALIZED.ordinal()] = 7;
      } catch (NoSuchFieldError e) {
      }
   }
}
