package com.bellavia;

public interface DataFetcher3 {
    Class getDataClass();
    Context2 getDataSource();
    /**
     * Results and failures are reported through the callback given here.
     */
    void loadData(Priority4 priority, ResultCallback4 callback);
    void cleanup();
    void cancel();
}
