/*
 * Callback for a fetch attempt: it reports either the loaded data with its fetcher, origin and
 * attempted key, or the failure with its error.
 */
package com.bellavia;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.data.DataFetcher;

public interface DataCallback {
   void onDataReady(Key sourceKey, Object data, DataFetcher loader, DataSource origin, Key attemptedKey);

   void onLoadFailed(Key sourceKey, Exception error, DataFetcher loader, DataSource origin);
}
