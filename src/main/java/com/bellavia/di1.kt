/*
 * Wraps a v2d delegate, and wrapperType chooses how strict the wrapper is. In mode 0 only a0, c,
 * f, g, getInt, h, j and v reach the delegate; every other method throws IllegalStateException
 * with the RoomRawQuery message. Any nonzero wrapperType forwards every call, except that close
 * never closes the delegate.
 */
package com.bellavia

class di1(
    val delegate: v2d,
    val wrapperType: Int,
) : v2d {

    /**
     * Both branches forward, so a0 acts identically in every mode; the same holds for c, f, g,
     * getInt, h, j and v.
     */
    override fun a0(): Boolean = when(wrapperType) {
        0 -> delegate.a0()
        else -> delegate.a0()
    }

    override fun c(i: Int, value: Double) = when(wrapperType) {
        0 -> delegate.c(i, value)
        else -> delegate.c(i, value)
    }

    /**
     * Mode 0 refuses even close. In other modes the delegate is reset first and then j is called,
     * and the delegate itself stays open.
     */
    override fun close() = when(wrapperType) {
        0 -> error("Only bind*() calls are allowed on the RoomRawQuery received statement.")
        else -> {
            delegate.reset()
            delegate.j()
        }
    }

    override fun f(i: Int, value: Long) = when(wrapperType) {
        0 -> delegate.f(i, value)
        else -> delegate.f(i, value)
    }

    override fun g(i: Int, value: ByteArray) = when(wrapperType) {
        0 -> delegate.g(i, value)
        else -> delegate.g(i, value)
    }

    override fun getBlob(i: Int): ByteArray = when(wrapperType) {
        0 -> error("Only bind*() calls are allowed on the RoomRawQuery received statement.")
        else -> delegate.getBlob(i)
    }

    override fun getColumnCount(): Int = when(wrapperType) {
        0 -> error("Only bind*() calls are allowed on the RoomRawQuery received statement.")
        else -> delegate.getColumnCount()
    }

    override fun getColumnName(i: Int): String = when(wrapperType) {
        0 -> error("Only bind*() calls are allowed on the RoomRawQuery received statement.")
        else -> delegate.getColumnName(i)
    }

    override fun getDouble(i: Int): Double = when(wrapperType) {
        0 -> error("Only bind*() calls are allowed on the RoomRawQuery received statement.")
        else -> delegate.getDouble(i)
    }

    override fun getInt(): Int = when(wrapperType) {
        0 -> delegate.getInt()
        else -> delegate.getInt()
    }

    override fun getLong(i: Int): Long = when(wrapperType) {
        0 -> error("Only bind*() calls are allowed on the RoomRawQuery received statement.")
        else -> delegate.getLong(i)
    }

    override fun h(i: Int) = when(wrapperType) {
        0 -> delegate.h(i)
        else -> delegate.h(i)
    }

    override fun isNull(i: Int): Boolean = when(wrapperType) {
        0 -> error("Only bind*() calls are allowed on the RoomRawQuery received statement.")
        else -> delegate.isNull(i)
    }

    override fun j() = when(wrapperType) {
        0 -> delegate.j()
        else -> delegate.j()
    }

    override fun j0(i: Int): String = when(wrapperType) {
        0 -> error("Only bind*() calls are allowed on the RoomRawQuery received statement.")
        else -> delegate.j0(i)
    }

    override fun r0(): Boolean = when(wrapperType) {
        0 -> error("Only bind*() calls are allowed on the RoomRawQuery received statement.")
        else -> delegate.r0()
    }

    /**
     * Blocked in mode 0, yet close depends on it in the other modes.
     */
    override fun reset() = when(wrapperType) {
        0 -> error("Only bind*() calls are allowed on the RoomRawQuery received statement.")
        else -> delegate.reset()
    }

    override fun v(i: Int, value: String) = when(wrapperType) {
        0 -> delegate.v(i, value)
        else -> delegate.v(i, value)
    }
}
