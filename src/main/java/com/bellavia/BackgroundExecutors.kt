/*
 * Provides one app-wide cached thread pool whose threads come from BackgroundThreadFactory.
 */
package com.bellavia

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

object BackgroundExecutors {
    val executor: ExecutorService = Executors.newCachedThreadPool(BackgroundThreadFactory)
}
