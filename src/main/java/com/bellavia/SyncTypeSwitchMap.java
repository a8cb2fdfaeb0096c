package com.bellavia;

public abstract class SyncTypeSwitchMap {
   public static final int[] $SwitchMap$com$chipotle$SyncTaskType = new int[SyncTaskType.values().length];

   static {
      try {
         // A constant missing at runtime is skipped; its slot stays 0, so no case matches it.
         $SwitchMap$com$chipotle$SyncTaskType[SyncTaskType.SPLITS_SYNC.ordinal()] = 1;
      } catch (NoSuchFieldError e) {
      }
      try {
         $SwitchMap$com$chipotle$SyncTaskType[SyncTaskType.MY_SEGMENTS_SYNC.ordinal()] = 2;
      } catch (NoSuchFieldError e) {
      }
   }
}
