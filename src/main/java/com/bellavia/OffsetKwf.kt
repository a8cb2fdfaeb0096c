/*
 * Shifts another ShaderProvider later in time. computeKey adds offset to the inner key. Before
 * offset is reached, both createShader methods return a fixed vector; after that, they call inner
 * with time minus offset.
 */
package com.bellavia

import androidx.compose.animation.core.AnimationVector

// Delays the wrapped provider by [offset].
public class OffsetKwf(
  @JvmField val inner: ShaderProvider,
  @JvmField val offset: Long
) : ShaderProvider {
  override fun equals(other: Any?): Boolean {
    if (other !is OffsetKwf) {
      return false
    } else {
      return other.offset == offset && other.inner == inner
    }
  }

  override fun hashCode(): Int = inner.hashCode() * 31 + offset.hashCode()

  override fun computeKey(
    start: AnimationVector,
    end: AnimationVector,
    distance: AnimationVector
  ): Long = inner.computeKey(start, end, distance) + offset

  override fun createShader(
    time: Long,
    start: AnimationVector,
    end: AnimationVector,
    distance: AnimationVector
  ): AnimationVector {
    // Example with offset 100: time 250 asks inner for time 150, while time 99 returns distance
    // unchanged.
    return if (time < offset) {
      distance
    } else {
      inner.createShader(time - offset, start, end, distance)
    }
  }

  override fun createShaderWithFlags(
    time: Long,
    start: AnimationVector,
    end: AnimationVector,
    distance: AnimationVector
  ): AnimationVector {
    // Before the offset, this variant returns start, where createShader returns distance.
    return if (time < offset) {
      start
    } else {
      inner.createShaderWithFlags(time - offset, start, end, distance)
    }
  }

  override fun isSupported(): Boolean = inner.isSupported()
}
