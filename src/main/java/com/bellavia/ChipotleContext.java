/*
 * Context wrapper over the application context that carries the barcode generator, settings
 * request, protocol helpers, event bus, interceptor list, app settings, options and flags given to
 * its constructor. The app component is built lazily from the state holder through Lazy2, and
 * getComponent casts whatever that yields to AppComponent.
 */
package com.bellavia;

import android.content.Context;
import android.content.ContextWrapper;

import java.util.List;

public final class ChipotleContext extends ContextWrapper {

    public static final ContextDefaults DEFAULT_INSTANCE = new ContextDefaults();
    public final BarcodeGenerator barcodeGenerator;
    /**
     * The only mutable field; the constructor never sets it, so it starts null.
     */
    public PluginConfig cachedPlugin;
    public final int flags;
    public final Lazy2 lazyComponent;
    public final AppSettings appSettings;
    public final ContextOptions options;
    public final ProtocolUtils protocolUtils;
    public final AppEventBus eventBus;
    public final List interceptors;
    public final SettingsRequest settingsRequest;

    public ChipotleContext(
            Context context,
            BarcodeGenerator barcodeGenerator,
            StateHolder2 stateHolder,
            SettingsRequest settingsRequest,
            ProtocolUtils protocolUtils,
            AppEventBus eventBus,
            List list,
            AppSettings appSettings,
            ContextOptions contextOptions,
            int flags) {
        // Wrapping getApplicationContext rather than the given context means an Activity or
        // similar context passed in is not retained by this wrapper.
        super(context.getApplicationContext());
        this.barcodeGenerator = barcodeGenerator;
        this.settingsRequest = settingsRequest;
        this.protocolUtils = protocolUtils;
        this.interceptors = list;
        this.eventBus = eventBus;
        this.appSettings = appSettings;
        this.options = contextOptions;
        this.flags = flags;
        this.lazyComponent = new Lazy2(stateHolder, 2);
    }

    public final AppComponent getComponent() {
        return (AppComponent)lazyComponent.get();
    }
}
