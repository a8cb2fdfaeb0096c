/*
 * Wraps an okio Timeout and sends each of the seven overridden calls, with its argument, to
 * delegate, returning what delegate returns. Because delegate is a public var, reassigning it
 * redirects every later call.
 */
package com.bellavia

import java.io.InterruptedIOException
import okio.Timeout

// Timeout that forwards every call to [delegate].
public class ForwardingTimeout(
  @JvmField
  public var delegate: Timeout
) : Timeout() {
  public override fun a(): Timeout = delegate.a()

  public override fun b(): Timeout = delegate.b()

  public override fun c(): Long = delegate.c()

  public override fun d(nanoTime: Long): Timeout = delegate.d(nanoTime)

  public override fun e(): Boolean = delegate.e()

  @Throws(InterruptedIOException::class)
  public override fun f(): Unit = delegate.f()

  public override fun g(timeout: Long): Timeout = delegate.g(timeout)
}
