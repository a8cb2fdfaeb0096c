package com.bellavia;

public abstract class DefaultsHolder {
    public static final DefaultSpec defaults;

    static {
        // Reading the field makes sure DispatcherProvider is initialized first.
        DispatcherHolder dispatcherHolder = DispatcherProvider.HOLDER;
        defaults = DefaultHandler.defaultInstance;
    }
}
