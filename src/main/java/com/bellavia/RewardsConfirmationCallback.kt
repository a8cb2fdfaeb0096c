/*
 * One callback class serves several observers of the confirmation fragment. Type 0 shows the
 * state's message, 1 reloads the cart view model's data, 2 adds a scan fragment holding the
 * reward, and every other type sets the progress view. Each branch casts the incoming value to the
 * type it expects.
 */
package com.bellavia

import androidx.fragment.app.Fragment
import com.bellavia.data.network.model.rewards.Reward
import com.bellavia.domain.model.scanfab.ScanFabData
import com.bellavia.ordering.R
import com.bellavia.ordering.ui.fragment.rewardsexchange.confirmation.RewardsExchangeFoodConfirmationFragment
import com.bellavia.ordering.ui.fragment.scanfab.ScanFabFragment
import androidx.core.os.bundleOf

/**
 * Observers of [RewardsExchangeFoodConfirmationFragment]; [type] selects which one runs.
 */
class RewardsConfirmationCallback(
    private val rewardsExchangeFoodConfirmationFragment: RewardsExchangeFoodConfirmationFragment,
    private val type: Int
) : (Any?) -> Unit {

    override fun invoke(it: Any?) {
        with(rewardsExchangeFoodConfirmationFragment) {
            when (type) {
                0 -> {
                    // A null state leaves the text unchanged.
                    val state = it as ConfirmationState?
                    if (state != null) {
                        // A state whose message is null sets the text to null.
                        binding!!.textView.text =
                            state.message
                                ?.resolve(requireContext())
                    }
                }
                1 -> {
                    (sparkleViewModelLazy.value as HomeCartViewModel).loadInitialData()
                }
                2 -> {
                    val reward = it as Reward?
                    if (reward != null) {
                        val transaction = childFragmentManager.beginTransaction()
                        // The reward is wrapped as a rewards-card scan so the child fragment can
                        // show it.
                        val data = ScanFabData(ScanFabType.REWARDS_CARD, null, null, reward, 22)
                        val fragment: Fragment = ScanFabFragment()
                        // Arguments must be set before the fragment is added, so they are present
                        // when it is created.
                        fragment.arguments = bundleOf(
                            Pair("qr_code_data", data),
                            Pair("number_of_scan_views", 1),
                            Pair("dont_hide_toolbar", true)
                        )
                        transaction.add(R.id.scan_fragment_container, fragment)
                        transaction.d()
                    }
                }
                else -> {
                    // A null value throws at the !! below.
                    val inProgress = it as Boolean?
                    binding!!.progressView.setProgressState(
                        inProgress!!
                    )
                }
            }
        }
    }
}
