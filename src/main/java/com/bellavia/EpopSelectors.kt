package com.bellavia

/** EpopViewModel's selectors over EpopState: the message rows, and how many messages there are. */
object EpopSelectors {
    val messages: (EpopState) -> List<Any?> = { EpopItemsMapper.items(it) }

    val count: (EpopState) -> Int = { it.epopMessages.size }
}
