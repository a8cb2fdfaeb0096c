/*
 * Builds a lookup from LoadType ordinals to case numbers: REFRESH is 1, APPEND 2, PREPEND 3, and
 * any ordinal left unset stays 0.
 */
package com.bellavia;

import androidx.paging.LoadType;

public abstract class RefreshFirstSwitchMap {
   // Maps PageLoadType ordinals to switch case labels
   public static final int[] $SwitchMap$com$chipotle$PageLoadType;

   static {
      int[] ordinals = new int[LoadType.values().length];
      // Each store is guarded so a constant absent at run time leaves its slot at 0 instead of
      // failing class initialisation.
      try {
         ordinals[LoadType.REFRESH.ordinal()] = 1;
      } catch (NoSuchFieldError e) {
      }
      try {
         ordinals[LoadType.APPEND.ordinal()] = 2;
      } catch (NoSuchFieldError e) {
      }
      try {
         ordinals[LoadType.PREPEND.ordinal()] = 3;
      } catch (NoSuchFieldError e) {
      }
      $SwitchMap$com$chipotle$PageLoadType = ordinals;
   }
}
