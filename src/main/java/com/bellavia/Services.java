/*
 * Creates two static helpers once at class load: a lambda factory over a lazy factory, and a
 * screen lambda.
 */
package com.bellavia;

public abstract class Services {
    public static final ComposableLambdaFactory codec;
    public static final ComposableScreenLambda cache;

    static {
        ReadyToActivateSourceLazyFactory factory = new ReadyToActivateSourceLazyFactory(0);
        codec = new ComposableLambdaFactory(factory);
        cache = new ComposableScreenLambda(14);
    }
}
