/*
 * Callable that, when run, reads the owner's state as a RegistryState and passes it with the
 * stored items to SdkRegistryLock.transform. The state is read at call time, not at construction.
 */
package com.bellavia;

import java.util.List;
import java.util.concurrent.Callable;

public final class ListTransformTask implements Callable {
    public final SdkRegistryLock owner;
    public final List items;

    public ListTransformTask(SdkRegistryLock lock, List items) {
        this.owner = lock;
        this.items = items;
    }

    @Override
    public final Object call() {
        RegistryState state = (RegistryState) this.owner.state;
        return SdkRegistryLock.transform(this.items, state);
    }
}
