package com.bellavia

/**
 * Base of the cards the leaderboard screen lists (monthly challenge, state rank, team, ...).
 */
abstract class ChallengeCardBase
