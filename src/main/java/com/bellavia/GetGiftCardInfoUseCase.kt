package com.bellavia

/**
 * Gets a gift card's info (ServiceFactory2 13) from [giftCardRepository].
 * Only ServiceFactory2 names it and no caller calls a member yet, so it has its constructor only.
 */
class GetGiftCardInfoUseCase(
    val giftCardRepository: GiftCardRepository,
)
