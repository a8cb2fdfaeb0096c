package com.bellavia;

/**
 * Pairs an ExtrasRepository with a CachePolicy; both are fixed at construction.
 */
public final class GiftCardRepository {
    public final ExtrasRepository first;
    public final CachePolicy second;

    public GiftCardRepository(ExtrasRepository extrasRepository, CachePolicy cachePolicy) {
        this.first = extrasRepository;
        this.second = cachePolicy;
    }
}
