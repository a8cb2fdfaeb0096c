package com.bellavia;

import org.koin.core.module.Module;

import com.bellavia.core.common.serialization.MoshiDateAdapter;
import com.squareup.moshi.Moshi;

import java.text.SimpleDateFormat;
import java.util.Locale;

public abstract class JsonMapper {
    public static final Module defaultConfig;


    public static final Moshi createMoshi() {
        final Moshi.Builder builder = new Moshi.Builder();

        builder.add(new NullSafeAdapterFactory());
        // The pattern stops at minutes, with no seconds or time zone, and its text follows the
        // device's default locale.
        builder.add(new MoshiDateAdapter(new SimpleDateFormat("yyyy-MM-dd'T'HH:mm", Locale.getDefault())));

        return builder.build();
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
