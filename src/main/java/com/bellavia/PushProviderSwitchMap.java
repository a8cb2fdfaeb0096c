/*
 * Builds the same kind of ordinal-to-case table for PushProvider.a: ADM gets 1, FCM 2 and HMS 3,
 * and any other constant keeps 0. The table is filled locally before being published to the static
 * field.
 */
package com.bellavia;

import com.urbanairship.push.PushProvider;

public abstract class PushProviderSwitchMap {
   public static final int[] $SwitchMap$com$urbanairship$push$PushProvider$a;

   static {
      int[] mapping = new int[PushProvider.a.values().length];
      try {
         mapping[PushProvider.a.ADM.ordinal()] = 1;
      } catch (NoSuchFieldError e) {
      }
      try {
         mapping[PushProvider.a.FCM.ordinal()] = 2;
      } catch (NoSuchFieldError e) {
      }
      try {
         mapping[PushProvider.a.HMS.ordinal()] = 3;
      } catch (NoSuchFieldError e) {
      }
      $SwitchMap$com$urbanairship$push$PushProvider$a = mapping;
   }
}
