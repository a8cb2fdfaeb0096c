package com.bellavia;

public final class RewardsDao {
   public final Database source;
   public final MultiCallback callback;

   public RewardsDao(Database source) {
      this.source = source;
      this.callback = new MultiCallback(this, 21);
   }
}
