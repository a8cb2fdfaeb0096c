/*
 * Handles lifecycle request events for the lifecycle extension, with the variant picking the
 * behaviour. Variant 0 waits for a usable configuration shared state, then acts on the event's
 * action. "start" detects a first install, builds launch metrics, starts or resumes the persisted
 * session, stores the merged lifecycle data, dispatches start events and schedules a start task.
 * "pause" marks a clean close, records the pause time and schedules a pause task. Any other
 * variant stores an app-close timestamp at most once per 2000 units of event time. Keys written on
 * one event are read back on later ones through SharedPreferences.
 */
package com.bellavia;

import com.adobe.marketing.mobile.services.Log;
import androidx.lifecycle.Lifecycle;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;

import com.adobe.marketing.mobile.lifecycle.LifecycleExtension;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public final class LifecycleEventHandler implements EventListener {
    /**
     * 0 selects start and pause request handling; any other value selects the throttled
     * close-timestamp write.
     */
    public final int variant;
    /**
     * Supplies the extension API, the data store, the session manager and the session tracker that
     * both branches read.
     */
    public final LifecycleExtension extension;

    public LifecycleEventHandler(LifecycleExtension extension, int i) {
        this.variant = i;
        this.extension = extension;
    }

    @Override
    public final void handleEvent(EventResolver event) {
        switch (this.variant) {
            case 0:
                LifecycleExtension lifecycleExtension = extension;
                ExtensionApi extensionApi = lifecycleExtension.extensionApi;
                SharedStateResolution sharedStateResolution = SharedStateResolution.ANY;
                // Configuration is looked up for this event with resolution ANY; a null result or
                // a PENDING status skips all handling and ends at the waiting log below.
                SharedStateResult sharedState = extensionApi.getSharedState("com.adobe.module.configuration", event, false, sharedStateResolution);
                if (sharedState != null) {
                    SharedStateStatus sharedStateStatus = sharedState.status;
                    if (sharedStateStatus != SharedStateStatus.PENDING) {
                        Map map = event.eventData;
                        if (map == null) {
                            Log.trace("Lifecycle", "LifecycleExtension", "Failed to process lifecycle event '%s for event data'", "Unexpected Null Value");
                            return;
                        }
                        // A missing action becomes an empty string, which matches neither "start"
                        // nor "pause" and so ends at the invalid-action warning.
                        String action = MapDataReader.getStringOrDefault("action", "", map);
                        if ("start".equals(action)) {
                            Log.debug("Lifecycle", "LifecycleExtension", "Starting lifecycle");
                            // Configuration data, used only as the source of the session timeout.
                            Map map2 = sharedState.data;
                            DataStore dataStore = lifecycleExtension.dataStore;
                            // True only when a data store exists and has no InstallDate key yet;
                            // with no store the launch is treated as an ordinary, non-install
                            // launch.
                            boolean z = false;
                            if (dataStore != null) {
                                SdkRegistryLock sdkRegistryLock = (SdkRegistryLock) dataStore;
                                if (!((SharedPreferences) sdkRegistryLock.preferences).contains("InstallDate")) {
                                    z = true;
                                }
                            }
                            LifecycleSessionManager lifecycleSessionManager = lifecycleExtension.sessionManager;
                            // Throws NullPointerException right away if the session manager is
                            // null.
                            lifecycleSessionManager.getClass();
                            long timestamp = event.timestamp;
                            // Optional string map from the event, merged into the lifecycle data
                            // after the computed metrics so that its keys override theirs.
                            Map mapOrDefault = MapDataReader.getMapOrDefault(String.class, event.eventData, "additionalcontextdata", null);
                            CoroutineContext2 coroutineContext2 = lifecycleSessionManager.context;
                            SharedStateResult sharedState2 = lifecycleSessionManager.extensionApi.getSharedState("com.adobe.module.identity", event, false, sharedStateResolution);
                            // The advertising identifier is taken only when the identity shared
                            // state is SET; otherwise it stays null, and null or blank values are
                            // skipped further down.
                            String stringOrDefault = (sharedState2 == null || sharedState2.status != SharedStateStatus.SET) ? null : MapDataReader.getStringOrDefault("advertisingidentifier", null, sharedState2.data);
                            // Session timeout from configuration, 300 when the key is missing; it
                            // decides both resume versus new session and whether a previous
                            // session length is reported.
                            long longOrDefault = MapDataReader.getLongOrDefault("lifecycle.sessionTimeout", 300L, map2);
                            String str = "";
                            // OS version and app id are read here, before a new session overwrites
                            // them, so they describe the previous launch; with no data store both
                            // stay empty.
                            String string = coroutineContext2.dataStore != null ? ((SharedPreferences) ((SdkRegistryLock) ((DataStore) coroutineContext2.dataStore)).preferences).getString("OsVersion", "") : "";
                            if (coroutineContext2.dataStore != null) {
                                str = ((SharedPreferences) ((SdkRegistryLock) ((DataStore) coroutineContext2.dataStore)).preferences).getString("AppId", "");
                            }
                            // The builder is set up for this event's timestamp, and its data map
                            // supplies the current "appid" and "osversion" values used below.
                            LifecycleMetricsBuilder lifecycleMetricsBuilder = new LifecycleMetricsBuilder((AppConfig) coroutineContext2.appConfig, (DataStore) coroutineContext2.dataStore, timestamp);
                            lifecycleMetricsBuilder.initialize();
                            lifecycleMetricsBuilder.refresh();
                            HashMap hashMap = (HashMap) lifecycleMetricsBuilder.data;
                            // On a non-install launch, when the context reports changed data, the
                            // stored lifecycle context gets the current app id. If the in-memory
                            // lifecycle data is empty, the id also goes into the shared data and
                            // the context is persisted; otherwise the context is merged into
                            // memory.
                            if (!z) {
                                String str2 = (String) hashMap.get("appid");
                                HashMap hashMap2 = (HashMap) coroutineContext2.lifecycleData;
                                if (coroutineContext2.hasDataChanged()) {
                                    HashMap<String,Object> lifecycleContext = coroutineContext2.getLifecycleContext();
                                    if (lifecycleContext != null && !lifecycleContext.isEmpty()) {
                                        lifecycleContext.put("appid", str2);
                                        if (hashMap2.isEmpty()) {
                                            ((HashMap) coroutineContext2.sharedData).put("appid", str2);
                                            DataStore dataStore2 = (DataStore) coroutineContext2.dataStore;
                                            if (dataStore2 != null) {
                                                ((SdkRegistryLock) dataStore2).putMap("LifecycleData", lifecycleContext);
                                            }
                                        } else {
                                            hashMap2.putAll(lifecycleContext);
                                        }
                                    }
                                }
                            }
                            EventBuilder eventBuilder = (EventBuilder) coroutineContext2.sessionBuilder;
                            DataStore dataStore3 = (DataStore) eventBuilder.target;
                            LifecycleSession lifecycleSession = null;
                            // The built flag stops a second start event from re-running session
                            // logic; it is set true here and reset to false only when a pause
                            // succeeds.
                            if (!eventBuilder.built) {
                                if (dataStore3 != null) {
                                    eventBuilder.built = true;
                                    SdkRegistryLock sdkRegistryLock2 = (SdkRegistryLock) dataStore3;
                                    long j = ((SharedPreferences) sdkRegistryLock2.preferences).getLong("SessionStart", 0L);
                                    long j2 = ((SharedPreferences) sdkRegistryLock2.preferences).getLong("PauseDate", 0L);
                                    // A missing SuccessfulClose key defaults to true, so crashed
                                    // is set only when an earlier start wrote false and no pause
                                    // later wrote true.
                                    boolean z2 = !((SharedPreferences) sdkRegistryLock2.preferences).getBoolean("SuccessfulClose", true);
                                    // A new session starts when no pause or no start is stored, or
                                    // when the pause lasted at least the timeout. Example with
                                    // timeout 300, start 500 and pause 1000: an event at 1400 (gap
                                    // 400) starts a new session, while an event at 1200 (gap 200)
                                    // resumes the old one with its start moved to 700.
                                    if (j2 <= 0 || timestamp - j2 >= longOrDefault || j <= 0) {
                                        sdkRegistryLock2.putLong(timestamp, "SessionStart");
                                        sdkRegistryLock2.remove("PauseDate");
                                        // SuccessfulClose stays false until a pause sets it true,
                                        // so a launch that never pauses is read as a crash on the
                                        // next new session.
                                        sdkRegistryLock2.putBoolean("SuccessfulClose", false);
                                        // The launch counter is read, incremented and written
                                        // through the editor, then committed with apply.
                                        int i2 = ((SharedPreferences) sdkRegistryLock2.preferences).getInt("Launches", 0) + 1;
                                        ((SharedPreferences.Editor) sdkRegistryLock2.editor).putInt("Launches", i2);
                                        sdkRegistryLock2.apply();
                                        sdkRegistryLock2.putString("OsVersion", (String) hashMap.get("osversion"));
                                        sdkRegistryLock2.putString("AppId", (String) hashMap.get("appid"));
                                        Log.trace("Lifecycle", "LifecycleSession", "New lifecycle session started");
                                        // Holds the previous session's start, pause and crash
                                        // flag; it is non-null only when a new session began here,
                                        // and only then are metrics rebuilt and LifecycleStart
                                        // dispatched.
                                        lifecycleSession = new LifecycleSession(j, j2, z2);
                                    } else {
                                        // Resume the paused session, shifting its start by the time spent paused
                                        sdkRegistryLock2.putLong(j + (timestamp - j2), "SessionStart");
                                        sdkRegistryLock2.putBoolean("SuccessfulClose", false);
                                        sdkRegistryLock2.remove("PauseDate");
                                    }
                                } else {
                                    // Without persisted data the built flag stays false and no
                                    // session object is created, so metrics and the LifecycleStart
                                    // event are skipped.
                                    Log.debug("Lifecycle", "LifecycleSession", "Failed to start session, %s (persisted data)", "Unexpected Null Value");
                                }
                            }
                            if (lifecycleSession != null) {
                                ((HashMap) coroutineContext2.lifecycleData).clear();
                                HashMap<String,Object> hashMap3 = new HashMap<>();
                                // Install path: adds the install and engagement events and an
                                // install date formatted from the builder's timestamp.
                                if (z) {
                                    Log.trace("Lifecycle", "LifecycleMetricsBuilder", "Adding install data to lifecycle data map");
                                    ((HashMap) lifecycleMetricsBuilder.data).put("dailyenguserevent", "DailyEngUserEvent");
                                    ((HashMap) lifecycleMetricsBuilder.data).put("monthlyenguserevent", "MonthlyEngUserEvent");
                                    ((HashMap) lifecycleMetricsBuilder.data).put("installevent", "InstallEvent");
                                    HashMap hashMap4 = (HashMap) lifecycleMetricsBuilder.data;
                                    long j3 = lifecycleMetricsBuilder.timestampSeconds;
                                    String format;
                                    // SimpleDateFormat keeps mutable state, so formatting happens
                                    // while holding its monitor.
                                    synchronized ((SimpleDateFormat) lifecycleMetricsBuilder.dateFormat) {
                                        format = ((SimpleDateFormat) lifecycleMetricsBuilder.dateFormat).format(Long.valueOf(TimeUnit.SECONDS.toMillis(j3)));
                                    }
                                    hashMap4.put("installdate", format);
                                    lifecycleMetricsBuilder.refresh();
                                    lifecycleMetricsBuilder.initialize();
                                    hashMap3.putAll((HashMap) lifecycleMetricsBuilder.data);
                                } else {
                                    long j4 = lifecycleMetricsBuilder.timestampSeconds;
                                    HashMap hashMap5 = (HashMap) lifecycleMetricsBuilder.data;
                                    Log.trace("Lifecycle", "LifecycleMetricsBuilder", "Adding launch data to the lifecycle data map");
                                    DataStore dataStore4 = (DataStore) lifecycleMetricsBuilder.dataStore;
                                    if (dataStore4 != null) {
                                        SdkRegistryLock sdkRegistryLock3 = (SdkRegistryLock) dataStore4;
                                        long j5 = ((SharedPreferences) sdkRegistryLock3.preferences).getLong("LastDateUsed", 0L);
                                        long j6 = ((SharedPreferences) sdkRegistryLock3.preferences).getLong("InstallDate", 0L);
                                        Calendar calendar = LifecycleMetricsBuilder.getCalendar(j4);
                                        Calendar calendar2 = LifecycleMetricsBuilder.getCalendar(j5);
                                        int daysBetween = LifecycleMetricsBuilder.daysBetween(j5, j4);
                                        int daysBetween2 = LifecycleMetricsBuilder.daysBetween(j6, j4);
                                        // Calendar fields 2, 1 and 5 are MONTH, YEAR and
                                        // DAY_OF_MONTH. A change of month or year gives both daily
                                        // and monthly events, while the same month on a different
                                        // day gives only the daily one; for example, last use on
                                        // 31 Jan and now 1 Feb gives both.
                                        if (calendar.get(2) != calendar2.get(2) || calendar.get(1) != calendar2.get(1)) {
                                            hashMap5.put("dailyenguserevent", "DailyEngUserEvent");
                                            hashMap5.put("monthlyenguserevent", "MonthlyEngUserEvent");
                                        } else if (calendar.get(5) != calendar2.get(5)) {
                                            hashMap5.put("dailyenguserevent", "DailyEngUserEvent");
                                        }
                                        // Negative day counts are left out of the data.
                                        if (daysBetween >= 0) {
                                            hashMap5.put("dayssincelastuse", Integer.toString(daysBetween));
                                        }
                                        if (daysBetween2 >= 0) {
                                            hashMap5.put("dayssincefirstuse", Integer.toString(daysBetween2));
                                        }
                                    }
                                    boolean hasDataChanged = coroutineContext2.hasDataChanged();
                                    long j7 = lifecycleMetricsBuilder.timestampSeconds;
                                    HashMap hashMap6 = (HashMap) lifecycleMetricsBuilder.data;
                                    DataStore dataStore5 = (DataStore) lifecycleMetricsBuilder.dataStore;
                                    Log.trace("Lifecycle", "LifecycleMetricsBuilder", "Adding upgrade data to lifecycle data map");
                                    // When the context reports changed data, this launch is tagged
                                    // as an upgrade.
                                    if (hasDataChanged) {
                                        hashMap6.put("upgradeevent", "UpgradeEvent");
                                    }
                                    if (dataStore5 != null) {
                                        SdkRegistryLock sdkRegistryLock4 = (SdkRegistryLock) dataStore5;
                                        long j8 = ((SharedPreferences) sdkRegistryLock4.preferences).getLong("UpgradeDate", 0L);
                                        // On an upgrade the date is stored and the counter reset
                                        // to 0. Otherwise, if an upgrade was recorded earlier,
                                        // this launch is counted and reported; for example, a
                                        // stored count of 2 becomes 3 and is reported as "3".
                                        if (hasDataChanged) {
                                            sdkRegistryLock4.putLong(j7, "UpgradeDate");
                                            ((SharedPreferences.Editor) sdkRegistryLock4.editor).putInt("LaunchesAfterUpgrade", 0);
                                            sdkRegistryLock4.apply();
                                        } else if (j8 > 0) {
                                            int daysBetween3 = LifecycleMetricsBuilder.daysBetween(j8, j7);
                                            int i3 = ((SharedPreferences) sdkRegistryLock4.preferences).getInt("LaunchesAfterUpgrade", 0) + 1;
                                            ((SharedPreferences.Editor) sdkRegistryLock4.editor).putInt("LaunchesAfterUpgrade", i3);
                                            sdkRegistryLock4.apply();
                                            hashMap6.put("launchessinceupgrade", Integer.toString(i3));
                                            if (daysBetween3 >= 0) {
                                                hashMap6.put("dayssincelastupgrade", Integer.toString(daysBetween3));
                                            }
                                        }
                                    }
                                    // The crash flag comes from the previous session's
                                    // SuccessfulClose value read above.
                                    boolean z3 = lifecycleSession.crashed;
                                    Log.trace("Lifecycle", "LifecycleMetricsBuilder", "Adding crash data to lifecycle data map");
                                    if (z3) {
                                        ((HashMap) lifecycleMetricsBuilder.data).put("crashevent", "CrashEvent");
                                    }
                                    lifecycleMetricsBuilder.refresh();
                                    lifecycleMetricsBuilder.initialize();
                                    hashMap3.putAll((HashMap) lifecycleMetricsBuilder.data);
                                    EventBuilder eventBuilder2 = (EventBuilder) coroutineContext2.sessionBuilder;
                                    eventBuilder2.getClass();
                                    HashMap<String,Object> hashMap7 = new HashMap<>();
                                    if (((DataStore) eventBuilder2.target) == null) {
                                        Log.debug("Lifecycle", "LifecycleSession", "%s (data store), Failed to get session length data", "Unexpected Null Value");
                                    } else {
                                        long j9 = lifecycleSession.pauseDate;
                                        long j10 = j9 - lifecycleSession.sessionStart;
                                        // A previous session length is reported only when the time
                                        // since its pause reaches the timeout. Lengths outside the
                                        // open range from 0 to CacheDurations.shortTtlSeconds are
                                        // reported as ignored. Example: start 1000, pause 1600,
                                        // now 2000, timeout 300 gives a gap of 400 and a length of
                                        // 600. With no stored pause, the pause time is 0, so the
                                        // length is negative and ends up ignored.
                                        if (timestamp - j9 >= longOrDefault) {
                                            if (j10 <= 0 || j10 >= CacheDurations.shortTtlSeconds) {
                                                hashMap7.put("ignoredsessionlength", Long.toString(j10));
                                            } else {
                                                hashMap7.put("prevsessionlength", Long.toString(j10));
                                            }
                                        }
                                    }
                                    hashMap3.putAll(hashMap7);
                                    // Previous OS version and app id from before this launch
                                    // overwrote them, added only when not blank.
                                    if (!ObjectParsingUtils.isBlankOrNull(string)) {
                                        hashMap3.put("previousosversion", string);
                                    }
                                    if (!ObjectParsingUtils.isBlankOrNull(str)) {
                                        hashMap3.put("previousappid", str);
                                    }
                                }
                                // The additional context data and the advertising identifier are
                                // added after the metrics, so they replace any computed value with
                                // the same key.
                                if (mapOrDefault != null) {
                                    hashMap3.putAll(mapOrDefault);
                                }
                                if (!ObjectParsingUtils.isBlankOrNull(stringOrDefault)) {
                                    hashMap3.put("advertisingidentifier", stringOrDefault);
                                }
                                ((HashMap) coroutineContext2.lifecycleData).putAll(hashMap3);
                                // The merged data is persisted along with LastDateUsed, which the
                                // next launch reads to work out days since last use and the
                                // engagement events.
                                DataStore dataStore6 = (DataStore) coroutineContext2.dataStore;
                                if (dataStore6 == null) {
                                    Log.debug("Lifecycle", "Lifecycle.State", "Failed to update lifecycle data, %s (DataStore)", "Unexpected Null Value");
                                } else {
                                    SdkRegistryLock sdkRegistryLock5 = (SdkRegistryLock) dataStore6;
                                    sdkRegistryLock5.putMap("LifecycleData", (HashMap) coroutineContext2.lifecycleData);
                                    sdkRegistryLock5.putLong(timestamp, "LastDateUsed");
                                    if (((AppConfig) coroutineContext2.appConfig) != null) {
                                        PackageInfo packageInfo = DateConverter.getPackageInfo();
                                        sdkRegistryLock5.putString("LastVersion", packageInfo != null ? packageInfo.versionName : null);
                                    }
                                }
                            }
                            DataStore dataStore7 = lifecycleSessionManager.pendingStore;
                            // A resumed session with a pending store reports the stored
                            // SessionStart; every other case reports this event's timestamp.
                            if (lifecycleSession == null && dataStore7 != null) {
                                lifecycleSessionManager.dispatchSessionStart(event, ((SharedPreferences) ((SdkRegistryLock) dataStore7).preferences).getLong("SessionStart", 0L), lifecycleSessionManager.context.getLifecycleContext());
                            } else {
                                lifecycleSessionManager.dispatchSessionStart(event, timestamp, lifecycleSessionManager.context.getLifecycleContext());
                                // LifecycleStart is dispatched only for a new session, as a child
                                // of the request event and with previous session times converted
                                // from seconds to milliseconds.
                                if (lifecycleSession != null) {
                                    HashMap hashMap8 = new HashMap<>();
                                    long j11 = lifecycleSession.sessionStart;
                                    long j12 = lifecycleSession.pauseDate;
                                    hashMap8.put("lifecyclecontextdata", lifecycleSessionManager.context.getLifecycleContext());
                                    hashMap8.put("sessionevent", "start");
                                    hashMap8.put("maxsessionlength", CacheDurations.shortTtlSeconds);
                                    hashMap8.put("starttimestampmillis", TimeUnit.SECONDS.toMillis(timestamp));
                                    hashMap8.put("previoussessionstarttimestampmillis", TimeUnit.SECONDS.toMillis(j11));
                                    hashMap8.put("previoussessionpausetimestampmillis", TimeUnit.SECONDS.toMillis(j12));
                                    EventBuilder eventBuilder3 = new EventBuilder("LifecycleStart", "com.adobe.eventType.lifecycle", "com.adobe.eventSource.responseContent", null);
                                    eventBuilder3.setEventData(hashMap8);
                                    eventBuilder3.setParentEvent(event);
                                    EventResolver build2 = eventBuilder3.build2();
                                    lifecycleSessionManager.extensionApi.dispatch(build2);
                                }
                            }
                            LifecycleSessionTracker lifecycleSessionTracker = lifecycleExtension.sessionTracker;
                            // The start task receives the install flag, so it sees whether this
                            // launch was the first.
                            lifecycleSessionTracker.timers.schedule(LifecycleEventType.START, new SessionStartTask(lifecycleSessionTracker, z, event));
                            // InstallDate is written last, after every check for its absence, so
                            // the install path runs only until a data store holds the key.
                            if (z) {
                                DataStore dataStore8 = lifecycleExtension.dataStore;
                                if (dataStore8 != null) {
                                    ((SdkRegistryLock) dataStore8).putLong(event.timestamp, "InstallDate");
                                    return;
                                }
                                return;
                            }
                            return;
                        }
                        // Pause marks the close as clean, records when it happened and clears the
                        // built flag so that the next start re-checks the timeout; without
                        // persisted data only the pause task is scheduled.
                        if ("pause".equals(action)) {
                            Log.debug("Lifecycle", "LifecycleExtension", "Pausing lifecycle");
                            LifecycleSessionManager lifecycleSessionManager = lifecycleExtension.sessionManager;
                            EventBuilder eventBuilder4 = (EventBuilder) lifecycleSessionManager.context.sessionBuilder;
                            long timestamp2 = event.timestamp;
                            DataStore dataStore9 = (DataStore) eventBuilder4.target;
                            if (dataStore9 == null) {
                                Log.debug("Lifecycle", "LifecycleSession", "Failed to pause session, %s (persisted data)", "Unexpected Null Value");
                            } else {
                                SdkRegistryLock sdkRegistryLock6 = (SdkRegistryLock) dataStore9;
                                sdkRegistryLock6.putBoolean("SuccessfulClose", true);
                                sdkRegistryLock6.putLong(timestamp2, "PauseDate");
                                Log.trace("Lifecycle", "LifecycleSession", "Lifecycle session paused");
                                eventBuilder4.built = false;
                            }
                            LifecycleSessionTracker lifecycleSessionTracker2 = lifecycleExtension.sessionTracker;
                            lifecycleSessionTracker2.timers.schedule(LifecycleEventType.PAUSE, new MultiCallback(13, lifecycleSessionTracker2, event));
                            return;
                        }
                        // Reached for any action other than "start" or "pause", including the
                        // empty default.
                        Log.warning("Lifecycle", "LifecycleExtension", "Invalid action for lifecycle request event");
                        return;
                    }
                }
                // Reached when the configuration shared state is missing or still pending.
                Log.trace("Lifecycle", "LifecycleExtension", "Waiting for configuration to process lifecycle request event");
                return;
            default:
                LifecycleSessionTracker lifecycleSessionTracker3 = extension.sessionTracker;
                // The cache's size field serves as the time of the last stored close timestamp.
                LruCache2 lruCache2 = lifecycleSessionTracker3.timestamps;
                long j13 = event.timestamp;
                DataStore dataStore10 = (DataStore) lruCache2.map;
                // Writes happen at least 2000 units apart in event time. Example: with a last
                // write at 10000, an event at 11500 is skipped and one at 12000 is stored and
                // becomes the new reference. Nothing is written when there is no data store.
                if (dataStore10 == null || j13 - lruCache2.size < 2000) {
                    return;
                }
                ((SdkRegistryLock) dataStore10).putLong(j13, "v2AppCloseTimestampMillis");
                lruCache2.size = j13;
                return;
        }
    }
}
