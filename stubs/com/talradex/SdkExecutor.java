// Stand-in for the API-guard SDK's executor (no registry serves the SDK; its start is flattened into
// com.bellavia): runs the SDK's tasks one after another on its own background thread.
package com.talradex;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class SdkExecutor {
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "api-guard-sdk");
        thread.setDaemon(true);
        return thread;
    });

    private SdkExecutor() {
    }

    public static void run(Runnable task) {
        EXECUTOR.execute(task);
    }
}
