/*
 * Contract for a source that loads data into a callback and can be cancelled or cleaned up.
 */
package com.bellavia;

import com.bumptech.glide.load.DataSource;

public interface DataFetcher3 {
    Class getDataClass();
    DataSource getDataSource();
    void loadData(Priority4 priority, ResultCallback4 callback);
    void cleanup();
    void cancel();
}
