package com.bellavia;

import java.util.concurrent.ConcurrentHashMap;

import kotlin.jvm.functions.Function1;
import kotlin.reflect.jvm.internal.impl.storage.LockBasedStorageManager;
import kotlin.reflect.jvm.internal.impl.storage.MemoizedFunctionToNotNull;

public final class NonNullMemoizedFunction extends kotlin.reflect.jvm.internal.impl.storage.d implements MemoizedFunctionToNotNull {
    @Override
    public final Object invoke(Object obj) {
        // A non-null result is returned unchanged. A null result becomes an IllegalStateException
        // whose message names the method that broke the not-null rule, so callers never receive
        // null.
        Object invoke = super.invoke(obj);
        if (invoke != null) {
            return invoke;
        }
        String format = String.format("@NotNull method %s.%s must not return null", new Object[]{"kotlin/reflect/jvm/internal/impl/storage/LockBasedStorageManager$MapBasedMemoizedFunctionToNotNull", "invoke"});
        IllegalStateException illegalStateException = new IllegalStateException(format);
        throw illegalStateException;
    }

    /**
     * The storage manager, cache map and computing function all pass straight to the superclass.
     */
    public NonNullMemoizedFunction(LockBasedStorageManager lockBasedStorageManager, ConcurrentHashMap concurrentHashMap, Function1 function1) {
        super(lockBasedStorageManager, concurrentHashMap, function1);
    }
}
