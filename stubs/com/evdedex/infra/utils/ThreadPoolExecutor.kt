// Stand-in for the messaging SDK's background executor (com.evdedex.infra.utils.ThreadPoolExecutor;
// no registry here serves the SDK, and the tree holds parts of it without this object): runs the
// SDK's background work, such as deleting files, on a pool of daemon threads.
package com.evdedex.infra.utils

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

object ThreadPoolExecutor {
    private val executor: ExecutorService = Executors.newCachedThreadPool { runnable ->
        Thread(runnable, "lp-infra-worker").apply { isDaemon = true }
    }

    @JvmStatic
    fun execute(runnable: Runnable) {
        executor.execute(runnable)
    }
}
