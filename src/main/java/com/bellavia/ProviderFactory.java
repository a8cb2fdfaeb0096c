/*
 * A stateless factory that builds a DrawableStateApplier from a callback and a Koin scope. All
 * instances are equal and share one hash code.
 */
package com.bellavia;
import org.koin.core.scope.Scope;

public final class ProviderFactory implements Decoder2 {
    @Override
    public final Applier create(NoOpCallback callback, Scope scope) {
        return new DrawableStateApplier(callback, scope);
    }

    @Override
    public final boolean equals(Object other) {
        return other instanceof ProviderFactory;
    }

    @Override
    public final int hashCode() {
        return ProviderFactory.class.hashCode();
    }
}
