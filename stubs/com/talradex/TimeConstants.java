// Stand-in for the API-guard SDK's time unit constant (no registry serves the SDK; its start is
// flattened into com.bellavia): NativeInstanceHolder waits 1000 of these for the client.
package com.talradex;

import java.util.concurrent.TimeUnit;

public final class TimeConstants {
    public static final TimeUnit defaultUnit = TimeUnit.MILLISECONDS;

    private TimeConstants() {
    }
}
