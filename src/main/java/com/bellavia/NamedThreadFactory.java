/*
 * Thread factory that wraps each runnable in a NamedThread carrying the name and config given at
 * construction.
 */
package com.bellavia;

import java.util.concurrent.ThreadFactory;

public final class NamedThreadFactory implements ThreadFactory {
    public final String name;
    public final ThreadConfig config;

    public NamedThreadFactory(String name, ThreadConfig config) {
        this.name = name;
        this.config = config;
    }

    @Override
    public final Thread newThread(Runnable r) {
        return new NamedThread(r, this.name, this.config);
    }
}
