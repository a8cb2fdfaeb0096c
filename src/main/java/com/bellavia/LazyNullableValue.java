/*
 * A lazy storage value whose result is fixed at construction. doCompute ignores its flag and
 * returns a new EventBuilder wrapping the stored object with false and 9 on each call.
 */
package com.bellavia;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.jvm.internal.impl.storage.LockBasedStorageManager;

public final class LazyNullableValue extends StorageLazyValue {

    public final Object value;

    public LazyNullableValue(LockBasedStorageManager lockBasedStorageManager, Function0 function0, Object obj) {
        super(lockBasedStorageManager, function0);
        this.value = obj;
    }

    @Override
    public final EventBuilder doCompute(boolean z) {
        return new EventBuilder(this.value, false, 9);
    }
}
