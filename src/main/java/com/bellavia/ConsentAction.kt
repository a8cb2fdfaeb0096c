package com.bellavia

/** What a guest's marketing consent asks for: to subscribe, to unsubscribe, or to keep it as it is. */
enum class ConsentAction {
    SUBSCRIBE,
    UNSUBSCRIBE,
    RETAIN,
}
