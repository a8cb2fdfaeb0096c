package com.bellavia

suspend fun GestureHandler.offsetUpdate(x: Float, y: Float) {
    // x goes into the high 32 bits, y into the low 32 bits
    FlingUtils.animateDecay(this.offsetState, (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL))
}
