/*
 * Lazily builds an internal error reporter only when the configured telemetry includes internal
 * errors, and returns null otherwise. It pulls its inputs from the injected modules: context, log
 * sink, storage manager, app data and a device data provider. It hands these, together with the
 * clock and event logger, to InternalErrorReporter.
 */
package com.bellavia;

import android.content.Context;
import android.os.storage.StorageManager;

public final class StorageErrorReporterFactory extends LazyFactory {
    public final CoreModule settings;
    public final ContextModule contextHolder;
    public final SystemServiceModule storageHolder;
    public final DataCollectorModule dependencies;
    public final CoreModule sessionModule;
    public final ClockSource clock;
    public final EventLogger logger;

    public StorageErrorReporterFactory(CoreModule coreModule, ContextModule contextModule, SystemServiceModule systemServiceModule, DataCollectorModule dataCollectorModule, CoreModule sessionCoreModule, ClockSource clockSource, EventLogger eventLogger) {
        this.settings = coreModule;
        this.contextHolder = contextModule;
        this.storageHolder = systemServiceModule;
        this.dependencies = dataCollectorModule;
        this.sessionModule = sessionCoreModule;
        this.clock = clockSource;
        this.logger = eventLogger;
    }

    @Override
    public final Object createReporter() {
        ReporterConfig config = this.settings.config;
        // Checked before any provider is queried, so when telemetry is off no dependency is
        // resolved.
        if (!config.telemetry.contains(TelemetryType.INTERNAL_ERRORS)) {
            return null;
        } else {
            Context context = (Context) this.contextHolder.context;
            LogSink log = config.log;
            StorageManager storageManager = this.storageHolder.storageManager;
            // App data is resolved now through get(), while device data below is passed as the
            // LazyValue itself and left unresolved.
            AppDataCollector appData = (AppDataCollector) ((LazyValue) this.dependencies.appDataProvider).get();
            LazyValue deviceData = (LazyValue) this.dependencies.deviceDataProvider;
            SessionTracker sessionTracker = (SessionTracker) ((ValueProvider) this.sessionModule.sessionProvider).get();
            return new InternalErrorReporter(context, log, config, storageManager, appData, deviceData, this.clock, this.logger);
        }
    }
}
