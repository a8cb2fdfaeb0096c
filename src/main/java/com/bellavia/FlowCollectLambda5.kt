package com.bellavia

public class FlowCollectLambda5(private val kind: Int, private val owner: RewardsCardFactory) {
    /**
     * Kind 0 runs dispatcherProvider (the rewards wallet sync) with Unit; any other value runs
     * exchangeRepository (the order status refresh). RewardsCardFactory.loadAllOffers launches both.
     */
    public suspend fun run(): Any? {
        return when (kind) {
            0 -> owner.dispatcherProvider.invoke(Unit)
            else -> owner.exchangeRepository.invoke(Unit)
        }
    }
}
