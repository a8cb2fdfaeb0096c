package com.bellavia

internal class AspectRatioMeasurePolicy() :
    yo9(), lc8 {

    var x: Int = 0

    var y: Int = 0

    override fun c(
        scope: qd9,
        measurable: ld9,
        constraints: Long,
    ): pd9 {
        // The packed size keeps the width in the high 32 bits and the height in the low 32 bits.
        val size = df3.d(constraints, iv6.k(x, y))

        val measureSize =
            when {
                bf3.g(constraints) == Int.MAX_VALUE &&
                    bf3.h(constraints) != Int.MAX_VALUE -> {
                    // width is fixed, height follows the x:y ratio
                    val width = (size shr 32).toInt()
                    // For a 4:3 ratio and a width of 200, the height is 3*200/4 = 150. Integer
                    // division truncates, and x must not be zero.
                    val height = y * width / x
                    df3.a(width, width, height, height)
                }

                bf3.h(constraints) == Int.MAX_VALUE &&
                    bf3.g(constraints) != Int.MAX_VALUE -> {
                    // height is fixed, width follows the x:y ratio
                    val height = (size and 0xffffffffL).toInt()
                    // For a 4:3 ratio and a height of 150, the width is 4*150/3 = 200; y must not
                    // be zero.
                    val width = x * height / y
                    df3.a(width, width, height, height)
                }

                else -> {
                    // When both bounds are unbounded or both are bounded, the constrained size is
                    // used with no ratio applied.
                    val width = (size shr 32).toInt()
                    val height = (size and 0xffffffffL).toInt()
                    df3.a(width, width, height, height)
                }
            }

        val placeable = measurable.N(measureSize)

        val width = placeable.a
        val height = placeable.b
        val layout = n60(placeable, 5)

        return scope.O(width, height, l15.a, layout)
    }
}
