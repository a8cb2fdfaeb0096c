/*
 * One function object whose result depends on variant: 0 returns sdkCore itself, 1 a message
 * naming it, 2 a TimeSnapshot, and any other value System.nanoTime.
 */
package com.bellavia

import java.util.Locale
import java.util.concurrent.TimeUnit

public class SdkLambda public constructor(private val sdkCore: sdkCore, private val variant: Int) : () -> Any {

  public override fun invoke(): Any {
    return when (this.variant) {
      0-> this.sdkCore

      1-> String.format(Locale.US, "No RumMonitor for the SDK instance with name %s found, returning no-op implementation.", this.sdkCore.name)

      2-> {
        // Converts the SDK's nanosecond timestamp into epoch milliseconds.
        var nanoTimestamp: Long = sdkCore.nanoTimestamp()
        var currentTimeMillis: Long = System.currentTimeMillis()
        // Example: if nanoTimestamp is 2,000,000 ns ahead of System.nanoTime, the offset is 2 ms
        // and millis is the wall-clock time plus 2.
        var millis: Long = TimeUnit.NANOSECONDS.toMillis(nanoTimestamp - System.nanoTime()) + currentTimeMillis
        TimeSnapshot(millis, nanoTimestamp)
      }

      else-> {
        sdkCore.timeSource()
        System.nanoTime()
      }
    }
  }
}
