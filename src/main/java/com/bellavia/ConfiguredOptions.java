package com.bellavia;

public abstract class ConfiguredOptions {
    public static final MappingRegistry options;

    static {
        // The registry is filled completely before it is published through options.
        DispatchFunction12 dispatch = new DispatchFunction12(7);
        MappingRegistry mappingRegistry = new MappingRegistry(false);
        dispatch.invoke(mappingRegistry);
        options = mappingRegistry;
    }
}
