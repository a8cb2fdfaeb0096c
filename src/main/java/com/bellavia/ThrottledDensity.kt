package com.bellavia

class ThrottledDensity(val delegate: ni4) : ni4 {
    val gate = fw9(false)
    var isReady = false
    var isCancelled = false

    /**
     * All density conversions go straight to the delegate. Only readiness is added here.
     */
    override val density: Float get() = delegate.density

    override fun G(f: Float): Int = delegate.G(f)

    override fun H(l: Long): Float = delegate.H(l)

    override fun Z(i: Int): Float = delegate.Z(i)

    override fun a0(f: Float): Float = delegate.a0(f)

    override fun f0(): Float = delegate.f0()

    override fun j(f: Float): Long = delegate.j(f)

    override fun j0(f: Float): Float = delegate.j0(f)

    override fun k(l: Long): Long = delegate.k(l)

    override fun q(l: Long): Float = delegate.q(l)

    override fun v(f: Float): Long = delegate.v(f)

    override fun w0(l: Long): Long = delegate.w0(l)

    fun markCancelled() {
        isCancelled = true
        // The gate is released only when f() reports a waiter.
        if (gate.f()) gate.b(null)  // wake if someone's awaiting right now
    }

    fun markReady() {
        isReady = true
        if (gate.f()) gate.b(null)
    }


    suspend fun reset() {
        gate.a()
        isReady = false
        isCancelled = false
    }

    suspend fun awaitReady(): Boolean {
        // Once ready or cancelled, the call returns without suspending. Cancellation yields false.
        if (isReady || isCancelled) return isReady

        gate.a()
        gate.b(null)
        return isReady
    }
}
