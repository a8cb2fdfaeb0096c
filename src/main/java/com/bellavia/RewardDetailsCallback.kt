/*
 * One callback type serves two fragment events, chosen by id: 0 reloads home navigation data, and
 * any other id shows or hides progress.
 */
package com.bellavia

import com.bellavia.ordering.ui.fragment.rewardswallet.details.MyRewardDetailsFragment

internal class RewardDetailsCallback(
  public val fragment: MyRewardDetailsFragment,
  public val id: Int,
) : Function1<Any?, Unit> {
  public override operator fun invoke(it: Any?) {
    when (id) {
      0 -> {
        // Throws ClassCastException unless the argument is Unit.
        it as Unit
        (fragment.secondaryViewModel.value as HomeNavViewModel).loadInitialData()
      }
      else -> {
        val visible: Boolean = it as Boolean
        fragment.setProgressVisible(visible)
      }
    }
  }
}
