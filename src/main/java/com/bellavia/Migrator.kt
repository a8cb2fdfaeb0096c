package com.bellavia

/**
 * Migrates the rewards data (ServiceFactory kind 7); no caller calls a member of it.
 */
class Migrator(
    val rewardsRepository: RewardsRepository,
)
