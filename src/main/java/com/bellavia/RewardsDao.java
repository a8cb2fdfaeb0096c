/*
 * Rewards data access holder that keeps the Room database and an insert adapter for RewardsEntity
 * rows, the adapter being built at construction with a reference back to this object.
 */
package com.bellavia;

import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;

import com.bellavia.data.database.entity.RewardsEntity;

public final class RewardsDao {
   public final RoomDatabase source;
   public final EntityInsertAdapter<RewardsEntity> insertAdapter;

   public RewardsDao(RoomDatabase source) {
      this.source = source;
      this.insertAdapter = new RewardsInsertAdapter(this);
   }
}
