package com.bellavia

/**
 * Built by ServiceFactory kind 16 (the use-case module's registration); the definitions that take one
 * call no member of it.
 */
class Joiner(
    charityRepository: CharityRepository,
    fulfilmentRepository: FulfilmentRepository
)
