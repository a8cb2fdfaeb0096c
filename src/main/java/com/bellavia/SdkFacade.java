/*
 * The constructor builds the SDK client from network, storage, scheduling, reaper and permission
 * parts, then schedules an init task and logs. Trackers are looked up through that client by name,
 * and current uses the id given at construction. setEnabled has no effect.
 */
package com.bellavia;

import android.content.Context;

import java.util.TreeMap;

public final class SdkFacade implements SessionController {
  public final SdkClient client;
  public final String sessionId;

  public SdkFacade(String tenantId, Context appContext, CustomerTrackerFactory customerTrackerFactory) {
    PermissionEntry permission;
    this.sessionId = tenantId;
    TimestampProvider timestampProvider = new TimestampProvider();
    // The app cache directory backs the storage that the network client uses.
    TaggedWrapper storage = new TaggedWrapper(appContext.getCacheDir());
    NetworkClient network = new NetworkClient(appContext, storage, timestampProvider);
    AppConfig2 sessionStore = new AppConfig2(new MemoryStore(), new MemoryStore());
    sessionStore.cache = new NoOpCache();
    ProviderAdapter software = new ProviderAdapter(sessionStore);
    TaskScheduler scheduler = new TaskScheduler(2);
    ExecutorHolder collectionReaper = new ExecutorHolder(new ExtrasColors(17), new ReaperConfig(), null, null);
    TrackerSettings settings = customerTrackerFactory.settings;
    TreeMap capabilitiesByPermission = new OwnerHost(settings.source).capabilitiesByPermission();
    // An EventBuilder is made only when the capabilities map is non-empty and has an entry for
    // PermissionMode.BY_SET; in every other case the client gets null.
    EventBuilder eventPermission = capabilitiesByPermission.isEmpty() || (permission = (PermissionEntry) capabilitiesByPermission.get(PermissionMode.BY_SET)) == null ? null : new EventBuilder(permission.payload);
    this.client = new SdkClient(this, customerTrackerFactory, network, software, collectionReaper, new SdkOptions(17), new SdkAndUiHelper(), timestampProvider, scheduler, eventPermission);
    // A second OwnerHost over the same settings source supplies the SDK version.
    String sdkVersion = new OwnerHost(settings.source).sdkVersion();
    // The init task is scheduled only after the client exists, and it uses the same network client
    // and that version.
    scheduler.schedule(new SdkInitTask(network, sdkVersion, null), null);
    Logger5.info("Android SDK initialized!");
  }

  @Override
  public Tracker findByName(String name) {
    return this.client.tracker(new TrackerKey(name));
  }

  @Override
  public Tracker current() {
    return this.client.tracker(new TrackerKey(this.sessionId));
  }

  @Override
  public void setEnabled(boolean enabled) {
  }
}
