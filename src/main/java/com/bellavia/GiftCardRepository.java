/*
 * Holds an ExtrasRepository and a coroutine dispatcher; the constructor argument cachePolicy is
 * stored as dispatcher.
 */
package com.bellavia;

public final class GiftCardRepository {
    public final ExtrasRepository first;
    public final kotlinx.coroutines.CoroutineDispatcher dispatcher;

    public GiftCardRepository(ExtrasRepository extrasRepository, kotlinx.coroutines.CoroutineDispatcher cachePolicy) {
        this.first = extrasRepository;
        this.dispatcher = cachePolicy;
    }
}
