package com.bellavia;

import com.bumptech.glide.load.Key;

public interface DataCallback {
   /**
    * Called on success; attemptedKey may differ from sourceKey.
    */
   void onDataReady(Key sourceKey, Object data, DataLoader loader, DataOrigin origin, Key attemptedKey);

   /**
    * Called on failure with the error that stopped loading.
    */
   void onLoadFailed(Key sourceKey, Exception error, DataLoader loader, DataOrigin origin);
}
