package com.bellavia;

import com.bellavia.core.common.serialization.MoshiDateAdapter;

import java.text.SimpleDateFormat;
import java.util.Locale;

public abstract class JsonMapper {
    public static final ModuleBuilder defaultConfig;


    public static final JsonCodec createMoshi() {
        final ListBuilder2 builder = new ListBuilder2(1);

        builder.addAssignment(new Iso8601Adapter());
        // The pattern stops at minutes, with no seconds or time zone, and its text follows the
        // device's default locale.
        builder.registerJsonAdapter(new MoshiDateAdapter(new SimpleDateFormat("yyyy-MM-dd'T'HH:mm", Locale.getDefault())));

        return new JsonCodec(builder);
    }

    static {
        // 27 selects the configuration block applied to the default config
        BuilderLambda configure = new BuilderLambda(27);
        ModuleBuilder config = new ModuleBuilder(false);
        // The builder is fully configured before it is published in the static field.
        configure.invoke(config);
        defaultConfig = config;
    }
}
