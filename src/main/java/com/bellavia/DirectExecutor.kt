/*
 * Executor singleton that runs each Runnable at once on the caller's thread.
 */
package com.bellavia

import java.util.concurrent.Executor

enum class DirectExecutor : Executor {
    INSTANCE;

    override fun execute(command: Runnable) {
        command.run()
    }

    override fun toString(): String {
        return "DirectExecutor"
    }
}
