package com.bellavia;

import org.koin.core.module.Module;

import com.bellavia.core.common.serialization.MoshiDateAdapter;
import com.squareup.moshi.Moshi;

import java.text.SimpleDateFormat;
import java.util.Locale;

public abstract class JsonMapper {
    public static final Module defaultConfig;


    /** The app's Moshi configuration; its body stands in JsonAdapters.createMoshi. */
    public static final Moshi createMoshi() {
        return JsonAdapters.createMoshi();
    }

    static {
        // The network module's block (NetworkModuleBody): the HTTP clients, the app configuration and the
        // API services.
        NetworkModuleBody configure = new NetworkModuleBody();
        Module config = new Module(false);
        // The builder is fully configured before it is published in the static field.
        configure.invoke(config);
        defaultConfig = config;
    }
}
