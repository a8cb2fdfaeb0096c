/*
 * Runnable that either logs a maintainer warning when it has no file, or hands retry work to
 * ComposerUtils.retryWithDelay. The retry call gets a fixed delay, the logger, the time provider
 * and a KindCallback built from this mover.
 */
package com.bellavia

import com.datadog.android.api.InternalLogger
import java.io.File
import java.util.concurrent.TimeUnit
import com.datadog.android.api.InternalLogger.Target as LogTarget
import com.datadog.android.api.InternalLogger.Level as LogLevel3

/**
 * Tries to move the provided file, with a delay between each try.
 */
class PendingFileMover(
    val file: File?,
    val fileMover: FileMover,
    val internalLogger: InternalLogger,
    val timeProvider: AddressFormatter2
) : Runnable {

    override fun run() {
        // A null file is only logged at WARN level; no retry is started.
        if (file == null) {
            ListUtils.log(
                internalLogger,
                LogLevel3.WARN,
                LogTarget.MAINTAINER,
                MessageProvider.wipeNullDirectory
            )
        } else {
            ComposerUtils.retryWithDelay(
                DELAY_NANOS,
                internalLogger,
                timeProvider,
                KindCallback(this, 29)
            )
        }
    }

    companion object {
        /**
         * 500 milliseconds is 500,000,000 nanoseconds, the delay between tries.
         */
        val DELAY_NANOS = TimeUnit.MILLISECONDS.toNanos(500)
    }
}
