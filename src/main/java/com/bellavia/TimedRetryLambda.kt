package com.bellavia

import com.bellavia.FlowSink as ValueCollector
import java.util.UUID
import kotlin.jvm.internal.Ref
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds

// Polls the source forever. After a success it waits until the throttle window opens again;
// after a failure it backs off exponentially up to maxDelay and only emits the failure when
// the key differs from the last one handled.
internal suspend fun ValueCollector.timedRetry(
    source: PollingSource,
    key: String,
    uuid: UUID?,
    lastKey: Ref.ObjectRef<String?>
) {
    val scheduler = source.scheduler
    var duration: Duration = PollingSource.initialDelay
    while (true) {
        // uuid!! throws NullPointerException on the first pass if uuid is null.
        val obj = source.fetch(key, uuid!!)
        if (obj.isSuccess) {
            emit(obj)

            // Example: a nextAllowedAt 1,500 ms ahead gives a 1.5 s wait. A time already passed is
            // clamped to zero.
            val value = (source.throttle.window.nextAllowedAt - System.currentTimeMillis()).coerceAtLeast(0L).milliseconds
            scheduler.delay(value)
            duration = PollingSource.initialDelay
        } else {
            if (lastKey.element != key) {
                emit(obj)
            }
            scheduler.delay(duration)
            // With an initial delay d, the waits go d, 2d, 4d and so on until capped at maxDelay.
            duration = (duration * 2).coerceAtMost(PollingSource.maxDelay)
        }
        // key never changes inside the loop, so from the second pass on, failures are no longer
        // emitted.
        lastKey.element = key
    }
}
