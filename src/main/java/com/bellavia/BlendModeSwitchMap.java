/*
 * Lookup table that turns an LBlendMode into a fixed case number, so the numbers stay stable even
 * if the enum's ordinals differ at runtime. The array is indexed by ordinal and filled once when
 * the class loads. NORMAL gets 1, and each later constant in the listed order gets the next
 * number, up to 18 for HARD_MIX.
 */
package com.bellavia;

import com.airbnb.lottie.model.content.LBlendMode;

public abstract class BlendModeSwitchMap {
   /**
    * Sized to the enum's constant count at runtime. A slot that is never assigned keeps 0, which
    * matches none of the numbers 1 to 18, so any constant missing from the list below stays
    * unmapped.
    */
   public static final int[] $SwitchMap$com$chipotle$LayerBlendMode = new int[LBlendMode.values().length];

   static {
      try {
         // Each assignment has its own try, so a constant absent from the enum at runtime raises
         // NoSuchFieldError, which skips only that entry and leaves the rest intact.
         $SwitchMap$com$chipotle$LayerBlendMode[LBlendMode.NORMAL.ordinal()] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$com$chipotle$LayerBlendMode[LBlendMode.MULTIPLY.ordinal()] = 2;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$com$chipotle$LayerBlendMode[LBlendMode.SCREEN.ordinal()] = 3;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$com$chipotle$LayerBlendMode[LBlendMode.OVERLAY.ordinal()] = 4;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$com$chipotle$LayerBlendMode[LBlendMode.DARKEN.ordinal()] = 5;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$com$chipotle$LayerBlendMode[LBlendMode.LIGHTEN.ordinal()] = 6;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$com$chipotle$LayerBlendMode[LBlendMode.ADD.ordinal()] = 7;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$com$chipotle$LayerBlendMode[LBlendMode.COLOR_DODGE.ordinal()] = 8;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$com$chipotle$LayerBlendMode[LBlendMode.COLOR_BURN.ordinal()] = 9;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$com$chipotle$LayerBlendMode[LBlendMode.HARD_LIGHT.ordinal()] = 10;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$com$chipotle$LayerBlendMode[LBlendMode.SOFT_LIGHT.ordinal()] = 11;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$com$chipotle$LayerBlendMode[LBlendMode.DIFFERENCE.ordinal()] = 12;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$com$chipotle$LayerBlendMode[LBlendMode.EXCLUSION.ordinal()] = 13;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$com$chipotle$LayerBlendMode[LBlendMode.HUE.ordinal()] = 14;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$com$chipotle$LayerBlendMode[LBlendMode.SATURATION.ordinal()] = 15;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$com$chipotle$LayerBlendMode[LBlendMode.COLOR.ordinal()] = 16;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$com$chipotle$LayerBlendMode[LBlendMode.LUMINOSITY.ordinal()] = 17;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$com$chipotle$LayerBlendMode[LBlendMode.HARD_MIX.ordinal()] = 18;
      } catch (NoSuchFieldError e) {}
   }
}
