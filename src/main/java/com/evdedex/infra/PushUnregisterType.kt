package com.evdedex.infra

/** How the consumer's push registration is dropped at logout; NONE leaves it. */
enum class PushUnregisterType {
    NONE
}
