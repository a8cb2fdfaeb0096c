package com.bellavia

import kotlinx.coroutines.CoroutineScope as CoroutineScope2
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.flow.onCompletion

/**
 * Producer scope that takes its coroutine context from [scope] and forwards sends to [channel].
 */
class ScopeDelegate<E>(
  private val scope: CoroutineScope2,
  private val channel: ConfigStore<E>
) : SendScope<E>, CoroutineScope2 by scope, ChannelSink<E> {

  // Suspends until the scope's job completes, then always runs the callback.
  suspend fun runSuspended(callback: CloseCallback) = try {
    // Without a Job there is no completion to wait for, so this is treated as an internal error.
    val job = scope.coroutineContext[JobKey]
      ?: throw IllegalStateException("Internal error, context should have a job.")
    // Returns immediately if the result is ready, otherwise suspends until ResumeCallback resumes
    // the continuation.
    suspendCoroutineUninterceptedOrReturn<Unit> { continuation ->
      val cancellable = CancellableResume(1, continuation.intercepted())
      cancellable.initCancellability()
      job.onCompletion(ResumeCallback(cancellable, 20))
      cancellable.getResult()
    }
  } finally {
    // Runs on normal completion and on cancellation or failure alike.
    callback.invoke()
  }

  /**
   * The cause is ignored; the channel is always closed with null.
   */
  fun close(cause: Throwable?): Boolean = channel.close(null, false)

  /**
   * Non-suspending send is not supported here and always throws.
   */
  override fun trySend(element: E): Any? = throw NullPointerException()

  override suspend fun send(element: E): Unit = channel.send(element)
}
