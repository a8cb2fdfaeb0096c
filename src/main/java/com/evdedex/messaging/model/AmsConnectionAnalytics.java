/*
 * Times the individual steps of a connection attempt and of connection and disconnection, and
 * reports each duration as a debug log line tagged with the login flow. Every step has a start
 * method that stores the current wall-clock time in a static field and an end method that stores
 * the end time and logs end minus start in milliseconds. All state is static and shared
 * process-wide, so each end call only makes sense after its own start call. The startConnecting,
 * connected and startDisconnecting methods share two fields, so the disconnect log can tell an
 * attempt that never connected from a session that did.
 */
package com.evdedex.messaging.model;

import com.evdedex.infra.log.FlowTags;
import com.evdedex.infra.log.LPLog;

public abstract class AmsConnectionAnalytics {
    /**
     * Each timestamp holds System.currentTimeMillis() from the latest matching call, and is zero
     * until that call is first made.
     */
    private static long mCloseConnectionTaskEnd;
    private static long mCloseConnectionTaskStart;
    private static long mCollectSDKConfigurationDataTaskEnd;
    private static long mCollectSDKConfigurationDataTaskStart;
    private static long mConcurrentTasksEnd;
    private static long mConcurrentTasksStart;
    private static long mConfigurationFetcherTaskEnd;
    private static long mConfigurationFetcherTaskStart;
    private static long mCsdsTaskEnd;
    private static long mCsdsTaskStart;
    private static long mDataBaseTaskEnd;
    private static long mDataBaseTaskStart;
    private static long mIdpTaskEnd;
    private static long mIdpTaskStart;
    /**
     * Set when a connection completes, and read by startDisconnecting to report how long the
     * connection lasted.
     */
    private static long mLastConnectingTime;
    private static long mLptagTaskEnd;
    private static long mLptagTaskStart;
    private static long mOpenSocketTaskEnd;
    private static long mOpenSocketTaskStart;
    private static long mRemoveOlderImagesTaskEnd;
    private static long mRemoveOlderImagesTaskStart;
    private static long mSiteSettingsFetcherTaskEnd;
    private static long mSiteSettingsFetcherTaskStart;
    /**
     * Non-zero only between startConnecting and the next connected or startDisconnecting, which
     * marks an attempt still in progress.
     */
    private static long mStartConnectingTime;

    public static void closeConnectionTaskStart() {
        mCloseConnectionTaskStart = System.currentTimeMillis();
    }

    public static void closeConnectionTaskEnd() {
        mCloseConnectionTaskEnd = System.currentTimeMillis();
        // If no start call came first, the logged difference uses a zero or stale start value, so
        // these pairs must be called in order.
        LPLog.INSTANCE.d("AmsConnectionAnalytics", FlowTags.LOGIN, "CloseConnectionTask: task time = " + (mCloseConnectionTaskEnd - mCloseConnectionTaskStart) + " millis");
    }

    public static void collectSDKConfigurationDataTaskStart() {
        mCollectSDKConfigurationDataTaskStart = System.currentTimeMillis();
    }

    public static void collectSDKConfigurationDataTaskEnd() {
        mCollectSDKConfigurationDataTaskEnd = System.currentTimeMillis();
        LPLog.INSTANCE.d("AmsConnectionAnalytics", FlowTags.LOGIN, "CollectSDKConfigurationDataTask: task time = " + (mCollectSDKConfigurationDataTaskEnd - mCollectSDKConfigurationDataTaskStart) + " millis");
    }

    public static void concurrentTasksStart() {
        mConcurrentTasksStart = System.currentTimeMillis();
    }

    public static void concurrentTasksEnd() {
        mConcurrentTasksEnd = System.currentTimeMillis();
        LPLog.INSTANCE.d("AmsConnectionAnalytics", FlowTags.LOGIN, "ConcurrentTasks: task time = " + (mConcurrentTasksEnd - mConcurrentTasksStart) + " millis");
    }

    public static void configurationFetcherTaskStart() {
        mConfigurationFetcherTaskStart = System.currentTimeMillis();
    }

    public static void configurationFetcherTaskEnd() {
        mConfigurationFetcherTaskEnd = System.currentTimeMillis();
        LPLog.INSTANCE.d("AmsConnectionAnalytics", FlowTags.LOGIN, "ConfigurationFetcherTask: task time = " + (mConfigurationFetcherTaskEnd - mConfigurationFetcherTaskStart) + " millis");
    }

    public static void siteSettingsFetcherTaskStart() {
        mSiteSettingsFetcherTaskStart = System.currentTimeMillis();
    }

    public static void siteSettingsFetcherTaskEnd() {
        mSiteSettingsFetcherTaskEnd = System.currentTimeMillis();
        LPLog.INSTANCE.d("AmsConnectionAnalytics", FlowTags.LOGIN, "SiteSettingsFetcherTask: task time = " + (mSiteSettingsFetcherTaskEnd - mSiteSettingsFetcherTaskStart) + " millis");
    }

    public static void csdsTaskStart() {
        mCsdsTaskStart = System.currentTimeMillis();
    }

    public static void csdsTaskEnd() {
        mCsdsTaskEnd = System.currentTimeMillis();
        LPLog.INSTANCE.d("AmsConnectionAnalytics", FlowTags.LOGIN, "CsdsTask: task time = " + (mCsdsTaskEnd - mCsdsTaskStart) + " millis");
    }

    public static void lptagTaskStart() {
        mLptagTaskStart = System.currentTimeMillis();
    }

    public static void lptagTaskEnd() {
        mLptagTaskEnd = System.currentTimeMillis();
        LPLog.INSTANCE.d("AmsConnectionAnalytics", FlowTags.LOGIN, "LptagTask: task time = " + (mLptagTaskEnd - mLptagTaskStart) + " millis");
    }

    public static void idpTaskStart() {
        mIdpTaskStart = System.currentTimeMillis();
    }

    public static void idpTaskEnd() {
        mIdpTaskEnd = System.currentTimeMillis();
        LPLog.INSTANCE.d("AmsConnectionAnalytics", FlowTags.LOGIN, "IdpTask: task time = " + (mIdpTaskEnd - mIdpTaskStart) + " millis");
    }

    public static void databaseTaskStart() {
        mDataBaseTaskStart = System.currentTimeMillis();
    }

    public static void databaseTaskEnd() {
        mDataBaseTaskEnd = System.currentTimeMillis();
        LPLog.INSTANCE.d("AmsConnectionAnalytics", FlowTags.LOGIN, "DataBaseTask: task time = " + (mDataBaseTaskEnd - mDataBaseTaskStart) + " millis");
    }

    public static void openSocketTaskStart() {
        mOpenSocketTaskStart = System.currentTimeMillis();
    }

    /**
     * Measures from the end of the open-socket task, not its start, so it only makes sense after
     * openSocketTaskEnd has run.
     */
    public static void socketReady() {
        LPLog.INSTANCE.d("AmsConnectionAnalytics", FlowTags.LOGIN, "OpenSocketTask: socket ready! time since socket opened: " + (System.currentTimeMillis() - mOpenSocketTaskEnd));
    }

    public static void openSocketTaskEnd() {
        // Also read later by socketReady, unlike the other end timestamps, which are only used
        // inside their own end method.
        mOpenSocketTaskEnd = System.currentTimeMillis();
        LPLog.INSTANCE.d("AmsConnectionAnalytics", FlowTags.LOGIN, "OpenSocketTask: task time = " + (mOpenSocketTaskEnd - mOpenSocketTaskStart) + " millis");
    }

    public static void removeOlderImagesTaskStart() {
        mRemoveOlderImagesTaskStart = System.currentTimeMillis();
    }

    public static void removeOlderImagesTaskEnd() {
        mRemoveOlderImagesTaskEnd = System.currentTimeMillis();
        LPLog.INSTANCE.d("AmsConnectionAnalytics", FlowTags.LOGIN, "RemoveOlderImagesTask: task time = " + (mRemoveOlderImagesTaskEnd - mRemoveOlderImagesTaskStart) + " millis");
    }

    /**
     * Starts the overall connection timer, which connected or startDisconnecting resolves.
     */
    public static void startConnecting() {
        mStartConnectingTime = System.currentTimeMillis();
    }

    public static void connected() {
        mLastConnectingTime = System.currentTimeMillis();
        // Example: startConnecting at 1000 and connected at 1400 logs 400 millis, then the start
        // is cleared so a later disconnect is reported as a finished session.
        LPLog.INSTANCE.d("AmsConnectionAnalytics", FlowTags.LOGIN, "Connection time overall = " + (mLastConnectingTime - mStartConnectingTime) + " millis");
        mStartConnectingTime = 0L;
    }

    public static void startDisconnecting() {
        // The field is read into a local before it is tested and then cleared.
        long startConnectingTime = mStartConnectingTime;
        // A pending start time means the connection was never established
        if (startConnectingTime > 0) {
            LPLog.INSTANCE.d("AmsConnectionAnalytics", FlowTags.LOGIN, "Disconnecting. tried to connect for " + (System.currentTimeMillis() - startConnectingTime) + " millis");
            mStartConnectingTime = 0L;
            return;
        }
        // Example: connected at 1400 and startDisconnecting at 5400 logs 4000 millis, then clears
        // the field for the next session.
        LPLog.INSTANCE.d("AmsConnectionAnalytics", FlowTags.LOGIN, "Disconnecting. was connected for " + (System.currentTimeMillis() - mLastConnectingTime) + " millis");
        mLastConnectingTime = 0L;
    }
}
