package com.bellavia;

import org.koin.core.module.Module;

/**
 * The use-case module of the Koin start. It holds no definitions of its own: the use cases are
 * declared in AppModule.
 */
public abstract class UseCaseModules {
    public static final Module module = new Module(false);
}
