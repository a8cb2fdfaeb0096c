package com.bellavia

/**
 * The use case ExtrasViewModel and QuickRewardsViewModel take to mark the extras viewed; neither
 * calls a member of it yet.
 */
class MarkExtrasViewedUseCase
