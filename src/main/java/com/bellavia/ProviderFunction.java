/*
 * Ignores its argument and returns a new HostCallback for the stored ComposeContentHost, passing 1
 * when kind is 0 and 0 for any other kind.
 */
package com.bellavia;

import kotlin.jvm.functions.Function1;

public final class ProviderFunction implements Function1 {
    public final int kind;
    public final ComposeContentHost factory;

    public ProviderFunction(ComposeContentHost host, int i) {
        this.kind = i;
        this.factory = host;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return new HostCallback(this.factory, 1);
            default:
                return new HostCallback(this.factory, 0);
        }
    }
}
