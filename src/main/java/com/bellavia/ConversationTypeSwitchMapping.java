/*
 * Builds an ordinal-indexed table once at class load, for switch statements over ConversationType
 * to read.
 */
package com.bellavia;

// Maps ConversationType ordinals to switch case labels.
public abstract class ConversationTypeSwitchMapping {
   public static final int[] $SwitchMap$com$chipotle$ConversationType;

   static {
      int[] mapping = new int[ConversationType.values().length];
      // If a constant is missing at runtime, its entry keeps Java's default 0, like every unlisted
      // ordinal.
      try {
         mapping[ConversationType.CHANNEL.ordinal()] = 1;
      } catch (NoSuchFieldError e) {
      }
      try {
         mapping[ConversationType.CONTACT.ordinal()] = 2;
      } catch (NoSuchFieldError e) {
      }
      $SwitchMap$com$chipotle$ConversationType = mapping;
   }
}
