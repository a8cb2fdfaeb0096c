/*
 * Builds one of three objects on each create call, chosen by variant: 0 yields a
 * PackageInfoSource, 1 a ContentRepository, and any other value a DataClient. The component and
 * three untyped slots supply the dependencies, and create casts them to the types its branch
 * expects. A slot holding the wrong type therefore fails with ClassCastException only when create
 * runs, not at construction. Every call builds a new object.
 */
package com.bellavia;

import android.content.Context;
import android.content.res.Resources;

import java.io.File;

public final class ComponentFactory2 extends InstanceFactory {
    public final int variant;
    public final BaseComponent component;
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * General form in which variant picks the branch in create, so each slot must hold what that
     * branch casts it to.
     */
    public ComponentFactory2(BaseComponent component, Object first, Object second, Object third, int variant) {
        this.variant = variant;
        this.component = component;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * Fixes variant to 1 and puts the network client, service provider and registry into first,
     * second and third, matching what the ContentRepository branch reads.
     */
    public ComponentFactory2(NetworkClient networkClient, ApplicationComponent component, ServiceProvider serviceProvider, ListenerRegistry registry) {
        this.variant = 1;
        this.first = networkClient;
        this.component = component;
        this.second = serviceProvider;
        this.third = registry;
    }

    @Override
    public final Object create() {
        switch (this.variant) {
            case 0: {
                ApplicationComponent component = (ApplicationComponent) this.component;
                Context context = (Context) component.context;
                DataComponent data = (DataComponent) this.first;
                // The Store is fetched from the data component's provider at call time, and the
                // package manager comes from the application context.
                return new PackageInfoSource(context, context.getPackageManager(), component.appConfig,
                        (Store) ((StoreProvider) data.storeProvider).get(), ((ConfigHolder) this.second).config,
                        (DeviceModule) data.module, (Tracker) this.third);
            }
            case 1: {
                NetworkClient networkClient = (NetworkClient) this.first;
                ApplicationComponent component = (ApplicationComponent) this.component;
                Context context = (Context) component.context;
                Resources resources = context.getResources();
                ServiceProvider serviceProvider = (ServiceProvider) this.second;
                // Each call registers a new listener with the component's registry before the
                // repository is built, so calling create twice registers two listeners. The same
                // listener object is also passed to the repository.
                ServiceListener listener = new ServiceListener(serviceProvider, 0);
                ((ListenerRegistry) component.registry).register((ListenerKey) component.listenerKey, listener);
                okhttp3.Cache diskCache = (okhttp3.Cache) component.diskCache;
                File filesDir = (File) component.filesDir;
                StorageConfig storageConfig = (StorageConfig) component.storageConfig;
                ListenerRegistry registry = (ListenerRegistry) this.third;
                Scheduler scheduler = (Scheduler) component.scheduler;
                return new ContentRepository(networkClient, context, resources, listener, diskCache, filesDir,
                        storageConfig, registry, scheduler);
            }
            // Reached for every variant other than 0 and 1, and here the component slot must hold
            // a DataComponent rather than an ApplicationComponent.
            default: {
                DataComponent component = (DataComponent) this.component;
                CoreComponent core = component.core;
                Scheduler scheduler = core.scheduler;
                Database database = (Database) this.first;
                ListenerRegistry registry = (ListenerRegistry) this.second;
                Preferences preferences = (Preferences) ((PreferencesModule) component.module).provide();
                Clock clock = (Clock) this.third;
                return new DataClient(core, scheduler, database, registry, preferences, clock);
            }
        }
    }
}
