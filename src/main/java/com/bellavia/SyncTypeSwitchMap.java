/*
 * Maps each SplitTaskType ordinal to a switch case number: 1 and 2 for the two sync types and 0
 * for every other type. Catching NoSuchFieldError lets initialization finish even if a constant is
 * missing at runtime.
 */
package com.bellavia;
import io.split.android.client.service.executor.SplitTaskType;

public abstract class SyncTypeSwitchMap {
   public static final int[] $SwitchMap$com$chipotle$SyncTaskType = new int[SplitTaskType.values().length];

   static {
      try {
         $SwitchMap$com$chipotle$SyncTaskType[SplitTaskType.SPLITS_SYNC.ordinal()] = 1;
      } catch (NoSuchFieldError e) {
      }
      try {
         $SwitchMap$com$chipotle$SyncTaskType[SplitTaskType.MY_SEGMENTS_SYNC.ordinal()] = 2;
      } catch (NoSuchFieldError e) {
      }
   }
}
