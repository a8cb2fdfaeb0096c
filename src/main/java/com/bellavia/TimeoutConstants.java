/*
 * Fixed network timeouts in milliseconds: 5000 for connect and read, and 2000 for idle.
 */
package com.bellavia;

import java.util.concurrent.TimeUnit;

public abstract class TimeoutConstants {

    /**
     * The cast to int is safe because 5000 fits easily.
     */
    public static final int CONNECT_TIMEOUT_MS = (int) TimeUnit.SECONDS.toMillis(5);

    public static final int READ_TIMEOUT_MS = (int) TimeUnit.SECONDS.toMillis(5);

    public static final long IDLE_TIMEOUT_MS = TimeUnit.SECONDS.toMillis(2);
}
