package com.bellavia

/**
 * The same role as ErrorTypeProvider, under the name its Gigya-aware callers use.
 */
typealias ErrorHandler2 = ErrorTypeProvider
