/*
 * Decides whether to show a rewards notification. It gives false when the owner reports
 * notifications off, true when any reward's promotion id is not yet recorded, and otherwise true
 * only for campaign extras that differ from the recorded ones.
 */
package com.bellavia

import com.bellavia.data.database.entity.ViewedNotificationEntity
import com.bellavia.data.network.model.rewards.Reward
import com.bellavia.data.network.model.rewardsexchange.RewardsExtras

class RewardsNotificationCheck(
    private val owner: StoreAvailability
) {
    suspend operator fun invoke(
        rewards: List<Reward>,
        extras: RewardsExtras?,
        notifiedRewards: ViewedNotificationEntity?
    ): Success<Boolean, AppError> {
        // A failed check counts as false.
        val showNotifications = owner.shouldShowNotifications(Unit).getOrDefault(false)
        if (!showNotifications) {
            return Success(false)
        }
        // Example: rewards A and B against a recorded [A] give true, and so does a null record; an
        // empty reward list never gives true here.
        val newRewards = rewards.isNotEmpty() &&
                notifiedRewards?.rewards?.containsAll(rewards.map(Reward::promotionId)) != true
        if (newRewards) {
            return Success(true)
        }
        // Extras with no campaigns, or equal to the stored extras, become null and give false.
        val newFStory = extras?.takeIf { it.campaigns.isNotEmpty() }
            ?.takeIf { it != notifiedRewards?.extras }
        return Success(newFStory != null)
    }
}
