package com.bellavia

public class FlowCollectLambda5(private val kind: Int, private val owner: RewardsCardFactory) {
    /**
     * Kind 0 emits Unit to dispatcherProvider; any other value emits to exchangeRepository.
     */
    public suspend fun run(): Any? {
        return when (kind) {
            0 -> owner.dispatcherProvider.invoke(Unit)
            else -> owner.exchangeRepository.invoke(Unit)
        }
    }
}
