package com.bellavia;

import androidx.room.RoomDatabase;

public final class RewardsDao {
   public final RoomDatabase source;
   public final MultiCallback callback;

   public RewardsDao(RoomDatabase source) {
      this.source = source;
      this.callback = new MultiCallback(this, 21);
   }
}
