/*
 * Loads what the rewards scan screen shows: the member's loyalty number and name, their valid
 * rewards sorted by expiration, and a gift card from the wallet. getProfileInfo shows the progress
 * indicator, stores the loyalty member id and name in two fields, and then calls getRewardsInfo,
 * which reads those fields to choose between scan data and errors. getGiftCardInfo runs on its own
 * and is where the indicator is hidden. Every request is added to compositeDisposable from
 * BaseViewModel.
 */
package com.bellavia.ordering.ui.feature.rewards.scanrewards

import com.bellavia.ordering.model.payment.WalletCard
import com.bellavia.ordering.model.result.DataResult
import com.bellavia.ordering.model.reward.Reward
import com.bellavia.ordering.model.user.ProfileInfo
import com.bellavia.ordering.model.user.Subscription
import com.bellavia.ordering.model.user.SubscriptionContext
import com.bellavia.ordering.repository.AccountRepository
import com.bellavia.ordering.repository.RewardRepository
import com.bellavia.ordering.repository.WalletRepository
import com.bellavia.ordering.ui.feature.base.BaseViewModel
import com.bellavia.ordering.util.CreditCardUtil
import com.bellavia.ordering.util.DateUtil
import com.bellavia.ordering.util.SubscriptionUtil
import io.reactivex.subscribers.DisposableSubscriber
import java.util.Collections
import javax.inject.Inject
import timber.log.Timber

class RewardsScanViewModel @Inject constructor(val accountRepository: AccountRepository,
                                     val rewardRepository: RewardRepository,
                                     val walletRepository: WalletRepository)
    : BaseViewModel<RewardsScanView>() {

    /**
     * Loyalty subscription id, set only by getProfileInfo when an active or pending loyalty
     * subscription has a non-empty id; otherwise it stays null, and nothing here clears it.
     */
    private var memberId: String? = null
    /**
     * Set together with memberId, as the profile's first and last name joined by one space.
     */
    private var memberName: String? = null

    /**
     * Reads memberId and memberName, which only getProfileInfo sets, so the result depends on
     * whether a profile was loaded first.
     */
    fun getRewardsInfo() {

        compositeDisposable.add(rewardRepository.getRewards(false)
                .subscribeWith(object : DisposableSubscriber<DataResult<List<Reward>>>() {
                    override fun onNext(result: DataResult<List<Reward>>?) {

                        // Results that arrive while view is null are dropped.
                        view?.let {

                            if (result != null) {

                                val errors = result.errors

                                // Scan data is shown when the result has no error list, or when a
                                // member id or name is known even though errors came back; errors
                                // are shown only when errors is non-null and both fields are null
                                // or empty.
                                if (errors == null || (!memberId.isNullOrEmpty() || !memberName.isNullOrEmpty())) {

                                    // The raw memberId, which may be null, is passed to
                                    // CreditCardUtil.getNumberWithSpacing for display.
                                    val memberNumber = CreditCardUtil.getNumberWithSpacing(memberId)

                                    val data = result.data
                                    // Only rewards whose isValid is true reach the screen; filter
                                    // makes a new list, so sortByDate reorders that copy and not
                                    // result.data.
                                    val validRewards = data.filter { reward -> reward.isValid }
                                    it.showScanData(memberNumber, memberName, sortByDate(validRewards))
                                } else {
                                    it.showErrors(errors)
                                }
                            }
                        }
                    }

                    override fun onComplete() {

                    }

                    override fun onError(e: Throwable?) {

                    }
                }))
    }

    /**
     * Loads the profile to find the loyalty member, then chains into getRewardsInfo from onNext;
     * the indicator turned on in onStart is turned off in getGiftCardInfo's onNext.
     */
    fun getProfileInfo() {

        compositeDisposable.add(accountRepository.getProfileInfo(false)
                .subscribeWith(object : DisposableSubscriber<DataResult<ProfileInfo>>() {

                    override fun onStart() {
                        super.onStart()
                        view?.let {
                            it.showProgressIndicator(true)
                        }
                    }

                    override fun onNext(result: DataResult<ProfileInfo>?) {

                        result?.data?.let { profileInfo ->

                            //Find the first loyalty subscription
                            var activeLoyaltySubscription: Subscription? = null
                            val subscriptions = profileInfo.subscriptions
                            for (subscription in subscriptions) {

                                // The context is matched against SubscriptionContext.LOYALTY.value
                                // ignoring case, and break keeps the first match when several
                                // subscriptions qualify.
                                if (SubscriptionContext.LOYALTY.value.equals(subscription.context, ignoreCase = true)) {
                                    activeLoyaltySubscription = subscription
                                    break
                                }
                            }

                            // A loyalty subscription that SubscriptionUtil.isSubscribedOrPending
                            // rejects, or one with a null or empty id, leaves memberId and
                            // memberName as they were.
                            activeLoyaltySubscription?.let { loyaltySub ->

                                if (SubscriptionUtil.isSubscribedOrPending(loyaltySub)) {

                                    loyaltySub.subscriptionId?.let { subscriptionId ->

                                        if (subscriptionId.isNotEmpty()) {
                                            memberId = subscriptionId
                                            memberName = "${profileInfo.firstName} ${profileInfo.lastName}"
                                        }
                                    }
                                }
                            }
                        }

                        // Called on every onNext, including a null result or no loyalty match, so
                        // each profile emission is followed by a rewards request.
                        getRewardsInfo()

                    }

                    override fun onError(e: Throwable) {

                    }

                    override fun onComplete() {

                    }
                }))
    }

    /**
     * Finds the first gift card in the wallet and offers it on the scan screen; the indicator is
     * hidden before the result is checked.
     */
    fun getGiftCardInfo() {

        compositeDisposable.add(walletRepository.getWallet(false)
                .subscribeWith(object : DisposableSubscriber<DataResult<List<WalletCard>>>() {
                    override fun onNext(result: DataResult<List<WalletCard>>?) {

                        view?.let {
                            it.showProgressIndicator(false)

                            result?.data?.let { credentialList ->
                                val giftCard = getGiftCardFromWallet(credentialList)
                                // Nothing is shown when the wallet is empty or has no gift card,
                                // and any errors in the result are not inspected.
                                if (!credentialList.isEmpty() && giftCard != null) {
                                    val giftCardNum = giftCard.accountNumber
                                    it.showUseGiftCard(giftCardNum)
                                }
                            }
                        }
                    }

                    override fun onError(e: Throwable) {

                        Timber.e(e, "RewardsScanViewModel.getGiftCardInfo.onError")
                    }

                    override fun onComplete() {

                    }
                }))
    }

    /**
     * Returns the first card with isGiftCard set, in list order, or null for an empty list or one
     * without a gift card.
     */
    private fun getGiftCardFromWallet(wallet: List<WalletCard>) : WalletCard? {
        for (card in wallet) {
            if (card.isGiftCard) {
                return card
            }
        }

        return null
    }

    /**
     * Sorts the given list in place with Collections.sort and returns the same instance, so the
     * caller's list is reordered; getRewardsInfo passes a freshly filtered list.
     */
    private fun sortByDate(rewards: List<Reward>): List<Reward> {

        //Sort by expiration date, earliest first
        Collections.sort(rewards) { reward, reward2 ->
            var comparisonValue = 0
            // Both dates are parsed with the same pattern and compared, earliest first; a pair
            // where either date is null compares as 0, so it counts as equal.
            if (reward.expirationDate != null && reward2.expirationDate != null) {
                comparisonValue = DateUtil.parseDateFromString(reward.expirationDate, "yyyy-MM-dd'T'HH:mm:ss")
                        .compareTo(DateUtil.parseDateFromString(reward2.expirationDate, "yyyy-MM-dd'T'HH:mm:ss"))
            }
            comparisonValue
        }

        return rewards
    }
}
