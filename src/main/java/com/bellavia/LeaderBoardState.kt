/*
 * Holds one immutable snapshot of leaderboard state, so changes are made with copy. Eight fields
 * are nullable and may be absent, showErrorContent alone has a default of false, and mainContent
 * is an untyped list of items.
 */
package com.bellavia

import com.bellavia.data.network.model.leaderboards.Achievements
import com.bellavia.data.network.model.leaderboards.LeaderboardsStatistics
import com.bellavia.data.network.model.leaderboards.SummerCampaign
import com.bellavia.data.network.model.rewardsexchange.RewardsExtra

data class LeaderBoardState(
  val appContext: AppContext,
  val globalState: GlobalState,
  val toolbarState: Float,
  val leaderboardExtra: RewardsExtra?,
  val mainContent: List<Any>,
  val summerCampaign: SummerCampaign?,
  val nextMonthSummerCampaign: SummerCampaign?,
  val showErrorContent: Boolean = false,
  val lastActiveItemId: Int,
  val firstMilestoneCompleted: Boolean,
  val leaderboardStatistics: LeaderboardsStatistics?,
  val sweepstakesNumber: Int?,
  val achievements: Achievements?,
  val summerCampaignList: List<SummerCampaign>?,
  val team: Team?
)
