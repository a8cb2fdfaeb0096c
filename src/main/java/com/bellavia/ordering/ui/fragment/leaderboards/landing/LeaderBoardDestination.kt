/*
 * Sealed Serializable root of leaderboard destinations, so a when over them can be exhaustive.
 */
package com.bellavia.ordering.ui.fragment.leaderboards.landing

import java.io.Serializable

internal sealed class LeaderBoardDestination : Serializable
