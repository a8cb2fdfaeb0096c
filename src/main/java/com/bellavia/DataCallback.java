package com.bellavia;

public interface DataCallback {
   /**
    * Called on success; attemptedKey may differ from sourceKey.
    */
   void onDataReady(CacheKey sourceKey, Object data, DataLoader loader, DataOrigin origin, CacheKey attemptedKey);

   /**
    * Called on failure with the error that stopped loading.
    */
   void onLoadFailed(CacheKey sourceKey, Exception error, DataLoader loader, DataOrigin origin);
}
