/*
 * Holds a process-wide ComponentContainer and lets callers wait briefly for it to be set.
 * createSession fetches that container and builds a TokenInterceptor from it.
 */
package com.bellavia;

import com.talradex.ComponentContainer;
import com.talradex.SdkCore;
import com.talradex.TimeConstants;
import com.talradex.TokenInterceptor;

import java.util.concurrent.CountDownLatch;

public abstract class NativeInstanceHolder {
    public static ComponentContainer instance;

    public static CountDownLatch readyLatch = new CountDownLatch(1);

    /**
     * Returns at once if the container is set; otherwise it fails immediately unless
     * MainThreadRunner is configured, and then waits on readyLatch for up to 1000 units of
     * TimeConstants.defaultUnit. A timeout or a still-null instance raises NorvoMexException.
     */
    public static ComponentContainer awaitInstance() {
        try {
            ComponentContainer current = instance;
            if (current != null) {
                return current;
            }
            if (!MainThreadRunner.configured) {
                throw new NorvoMexException();
            }
            readyLatch.await(1000L, TimeConstants.defaultUnit);
            current = instance;
            if (current != null) {
                return current;
            }
            throw new NorvoMexException();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static final TokenInterceptor createSession() {
        ComponentContainer c = awaitInstance();
        SdkCore config = c.core;
        Enum<?> b = c.level;
        // prepare runs before the interceptor is built, which receives the container, its level,
        // 10000 and the core's context.
        c.prepare();
        return new TokenInterceptor(c, b, 10000, config.context);
    }

    // Rethrows checked exceptions (such as InterruptedException) without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
