/*
 * Pairs a shared-state status with the map of values captured alongside it.
 */
package com.bellavia;

import com.adobe.marketing.mobile.SharedStateStatus;
import java.util.Map;

public final class SharedStateSnapshot {
   public final SharedStateStatus status;
   public final Map values;

   public SharedStateSnapshot(SharedStateStatus status, Map values) {
      this.status = status;
      this.values = values;
   }
}
