package com.bellavia

/** Suspend predicate that passes a flag through, or negates it for variant 3. */
class BooleanSuspendLambda(val variant: Int) : suspend (Boolean) -> Boolean {
    /**
     * Only variant 3 inverts the flag; every other value returns it unchanged.
     */
    override suspend fun invoke(flag: Boolean): Boolean = when (variant) {
        3 -> !flag
        else -> flag
    }
}
