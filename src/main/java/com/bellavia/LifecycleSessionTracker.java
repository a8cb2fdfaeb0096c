/*
 * Sets up lifecycle tracking state from an extension API, a key-value data store and settings, and
 * sends application-close events. The constructor builds a timestamp cache over the data store and
 * calls migrateLegacyPreference for the start, pause and close keys. It then seeds the cache from
 * the stored close time. dispatchAppCloseEvent wraps XDM data in an event and sends it through the
 * extension API.
 */
package com.bellavia;

import com.adobe.marketing.mobile.services.Log;
import android.content.SharedPreferences;

import java.util.HashMap;

public final class LifecycleSessionTracker {

  public final KeyValueStore dataStore;
  public final SettingsProvider settings;

  public final SeonConfig timers;
  public final ExtensionApi eventDispatcher;
  public final ViewModelLazy extensionCache;
  public final LruCache2 timestamps;

  public LifecycleSessionTracker(
    ExtensionApi eventDispatcher,
    KeyValueStore dataStore,
    SettingsProvider settings
  ) {
    this.dataStore = dataStore;
    this.settings = settings;
    this.eventDispatcher = eventDispatcher;
    this.timers = new SeonConfig(3);

    LruCache2 lruCache2 = new LruCache2(0);
    lruCache2.map = dataStore;
    // Without a data store, a warning is logged and the cached value is set to 0.
    if (dataStore == null) {
      Log.warning(
        "Lifecycle",
        "LifecycleV2DataStoreCache",
        "%s DataStore was provided, the functionality is limited",
        "Unexpected Empty Value"
      );
      lruCache2.maxSize = 0L;
    } else {
      lruCache2.migrateLegacyPreference(
        "v2AppStartTimestamp",
        "v2AppStartTimestampMillis"
      );
      lruCache2.migrateLegacyPreference(
        "v2AppPauseTimestamp",
        "v2AppPauseTimestampMillis"
      );
      lruCache2.migrateLegacyPreference(
        "v2AppCloseTimestamp",
        "v2AppCloseTimestampMillis"
      );
      // This cast requires the store to be an SdkRegistryLock backed by SharedPreferences; a
      // missing key reads as 0. For example, a stored 10000 becomes 12000, while 0 stays 0.
      long j2 = ((SharedPreferences) ((SdkRegistryLock) dataStore).preferences)
        .getLong("v2AppCloseTimestampMillis", 0L);
      // A stored close time is moved two seconds later
      lruCache2.maxSize = j2 > 0 ? 2000 + j2 : j2;
    }
    this.timestamps = lruCache2;
    this.extensionCache = new ViewModelLazy(settings);
  }

  public final void dispatchAppCloseEvent(
    HashMap map,
    EventResolver eventResolver
  ) {
    // Empty XDM data produces no event; otherwise the map is nested under the key xdm in the event
    // data.
    if (map.isEmpty()) {
      Log.trace(
        "Lifecycle",
        "LifecycleV2Extension",
        "Not dispatching application close event as xdm data was null"
      );
      return;
    }

    HashMap hashMap = new HashMap();
    hashMap.put("xdm", map);
    EventBuilder builder = new EventBuilder(
      "Application Close (Background)",
      "com.adobe.eventType.lifecycle",
      "com.adobe.eventSource.applicationClose",
      null
    );
    builder.setEventData(hashMap);
    // The triggering event is set as the parent of the close event.
    builder.setParentEvent(eventResolver);
    EventResolver adobeEvent = builder.build2();
    eventDispatcher.d(adobeEvent);
  }

}
