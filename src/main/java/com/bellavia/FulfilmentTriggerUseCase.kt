package com.bellavia

/**
 * AppModule's fulfilment trigger over the time provider. No caller calls a member of it yet, so
 * it has its constructor only.
 */
class FulfilmentTriggerUseCase(
    val timeProvider: TimeProvider,
)
