package com.bellavia;

/**
 * Base of the test-tag singletons for the rewards home cards (MonthlyChallengeCardTitle,
 * RecentOrderCardColumn, SweepstakesCardTitleColumn ...); each subclass gives its own name,
 * equality and hash. The composables read them through TestTags.tagOf.
 */
public abstract class CardColumn {
}
