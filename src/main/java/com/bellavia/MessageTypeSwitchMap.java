/*
 * Maps each MessageContentType ordinal to a fixed case number from 1 to 6, so switch statements
 * can branch on stable numbers. Each assignment sits in its own try block. A constant missing at
 * runtime raises NoSuchFieldError and is skipped, leaving its slot at 0 without stopping the other
 * assignments.
 */
package com.bellavia;

public abstract class MessageTypeSwitchMap {
   public static final int[] $SwitchMap$com$chipotle$MessageContentType = new int[MessageContentType.values().length];

   static {
      try {
         $SwitchMap$com$chipotle$MessageContentType[MessageContentType.HTML_CONTENT.ordinal()] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$com$chipotle$MessageContentType[MessageContentType.JSON_CONTENT.ordinal()] = 2;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$com$chipotle$MessageContentType[MessageContentType.INAPP.ordinal()] = 3;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$com$chipotle$MessageContentType[MessageContentType.FEED.ordinal()] = 4;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$com$chipotle$MessageContentType[MessageContentType.CONTENT_CARD.ordinal()] = 5;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$com$chipotle$MessageContentType[MessageContentType.EVENT_HISTORY_OPERATION.ordinal()] = 6;
      } catch (NoSuchFieldError e) {}
   }
}
