/*
 * Stateless singleton: getInitializer always returns null, and create wraps itself, the class and
 * the extras in a new BoundModelFactory.
 */
package com.bellavia;

public final class ViewModelFactory6 extends RecyclerViewUtils {
    public static final ViewModelFactory6 INSTANCE = new ViewModelFactory6();

    @Override // com.bellavia.RecyclerViewUtils
    public final ModelExtras getInitializer(Class cls) {
        return null;
    }

    @Override // com.bellavia.RecyclerViewUtils
    public final RecyclerViewUtils create(Class cls, ModelExtras extras) {
        return new BoundModelFactory(this, cls, extras);
    }
}
