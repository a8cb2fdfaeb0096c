@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package com.bellavia

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda
import androidx.compose.ui.unit.IntOffset as LongMath
import androidx.compose.ui.unit.IntSize as PackedIntSize

class PackedIntSizeMapper(
    val kind: Int,
    val block: Function1<Int, Int>,
) : Lambda<LongMath>(1), Function1<PackedIntSize, LongMath> {
    // Maps the width (upper 32 bits) through block and packs it back into the upper 32 bits with 0 below
    override fun invoke(size: PackedIntSize): LongMath = when (kind) {
        // Both kinds behave the same: the height bits are cleared, so 0x00000005_00000009 with
        // block doubling the width gives 0x0000000A_00000000.
        0 -> LongMath((block.invoke((size.packedValue shr 32).toInt()).toLong() shl 32) or (0L and 0xffffffffL))
        else -> LongMath((block.invoke((size.packedValue shr 32).toInt()).toLong() shl 32) or (0L and 0xffffffffL))
    }
}
