/*
 * Challenge card that wraps a single team, with equality decided by that team.
 */
package com.bellavia

data class LeaderboardTeamCard(val team: Team) : ChallengeCardBase()
