/*
 * Holds a fixed map from ComposeModifierChain keys to float weights: most keys are 1.0, reducedKey
 * and lightKey are 0.4, and rareKey is 0.01.
 */
package com.bellavia

object DefaultWeights {

    /**
     * Keys that are not listed are absent, so looking them up returns null.
     */
    val weights: Map<StoreFactory, Float> = mapOf(
        ComposeModifierChain.standardKey to 1.0f,
        ComposeModifierChain.baseKey to 1.0f,
        ComposeModifierChain.coreKey to 1.0f,
        ComposeModifierChain.rareKey to 0.01f,
        ComposeModifierChain.mainKey to 1.0f,
        ComposeModifierChain.commonKey to 1.0f,
        ComposeModifierChain.regularKey to 1.0f,
        ComposeModifierChain.reducedKey to 0.4f,
        ComposeModifierChain.lightKey to 0.4f,
    )

}
