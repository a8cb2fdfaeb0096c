package com.bellavia;

/**
 * Describes a type through its codec, schema, metadata and type info, plus accessors looked up per
 * config and class.
 */
public interface TypeDescriptor extends Named2 {
    public static final ConfigOverrideLevel defaultInstance = new ConfigOverrideLevel();
    public static final boolean initialized = computeInitialized();

    // Reads a static of CreatorVisibility so that class is initialized along with this interface
    static boolean computeInitialized() {
        CreatorVisibility defaultVisibility = CreatorVisibility.DEFAULT;
        return true;
    }

    AnnotatedAttribute getCodec();

    ConfigOverrideLevel createAccessor(BaseConfig2 baseConfig2, Class cls);

    CreatorVisibility findAccessor(BaseConfig2 baseConfig2, Class cls);

    LocalizedText getSchema();

    PartialConfig getMetadata();

    TypeInfo getType();
}
