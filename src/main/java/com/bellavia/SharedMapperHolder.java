/*
 * Creates one shared ComposableLambdaFactory that wraps DeferredFactory(14) when the class is
 * first initialized.
 */
package com.bellavia;

public abstract class SharedMapperHolder {
    public static final ComposableLambdaFactory sharedMapper;

    static {
        DeferredFactory deferredFactory = new DeferredFactory(14);
        sharedMapper = new ComposableLambdaFactory(deferredFactory);
    }
}
