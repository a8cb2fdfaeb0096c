package com.bellavia

/**
 * No-argument lambdas merged into one class and selected by [variant].
 */
class ProviderLambda(val variant: Int) : Function0<Any?> {
    override fun invoke(): Any? {
        return when (variant) {
            // The flag store's default listener: nothing listens until one is set.
            10 -> Unit
            // The default of ModifierExtensions' composition local when nothing provides one.
            13 -> null
            else -> throw IllegalArgumentException("no provider for variant $variant")
        }
    }
}
