/*
 * Resolves one Koin view model for a fragment, with `kind` choosing the fragment type, the view
 * model class and the `ViewModelStore` it lives in. Each branch casts `fragment` and
 * `storeProducer` to the types its kind expects, so a mismatched kind throws ClassCastException.
 * The store comes from one of three places: the object `storeProducer` returns, the fragment the
 * producer holds, or that fragment's activity. The chosen store, creation extras and the
 * fragment's own Koin scope then go to `resolveViewModel`. Kinds 6 to 8 are delegated, and any
 * kind outside 0 to 28 falls to the splash branch.
 */
@file:OptIn(KoinInternalApi::class)

package com.bellavia

import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import com.bellavia.ordering.ui.fragment.splash.SplashViewModel
import com.bellavia.ordering.ui.fragment.sessionexpired.SessionExpiredViewModel
import com.bellavia.FragmentHolder as FragmentProvider
import com.bellavia.WelcomeLambda as FragmentOwnerProvider
import com.bellavia.WelcomeLambda as QuickRewardsConsolidatedFragmentStoreProvider
import com.bellavia.WelcomeLambda as RewardsExchangeDefaultConfirmationFragmentActivityProvider
import com.bellavia.WelcomeLambda as RewardsExchangeDetailsFragmentActivityProvider
import com.bellavia.WelcomeLambda as RewardsExchangeFoodConfirmationFragmentActivityProvider
import com.bellavia.WelcomeLambda as RewardsExchangeHomeFragmentActivityProvider
import com.bellavia.WelcomeLambda as ScanFabMainFragmentActivityProvider
import com.bellavia.ordering.ui.fragment.bag.rewards.RewardQuickAddViewModel
import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment

import com.bellavia.ordering.ui.fragment.bag.rewards.RewardQuickAddBottomSheetDialogFragment
import com.bellavia.ordering.ui.fragment.developer.components.radiogroups.RadioGroupsFragment
import com.bellavia.ordering.ui.fragment.developer.session.SessionDebugFragment
import com.bellavia.ordering.ui.fragment.extras.readytoactivate.ReadyToActivateBottomSheetFragment
import com.bellavia.ordering.ui.fragment.orderstatus.signup.SignUpFragment
import com.bellavia.ordering.ui.fragment.pointsrequest.PointsRequestFragment
import com.bellavia.ordering.ui.fragment.pointsrequest.adapter.views.PointsRequestDetailsFragment
import com.bellavia.ordering.ui.fragment.pointsrequest.adapter.views.PointsRequestFinishFragment
import com.bellavia.ordering.ui.fragment.pointsrequest.adapter.views.PointsRequestIntroFragment
import com.bellavia.ordering.ui.fragment.pointsrequest.adapter.views.PointsRequestSearchFragment
import com.bellavia.ordering.ui.fragment.quickrewards.QuickRewardsFragment
import com.bellavia.QuickRewardsActivityProvider as QuickRewardsFragmentActivityProvider
import com.bellavia.ordering.ui.fragment.quickrewards.QuickRewardsHostFragment
import com.bellavia.ordering.ui.fragment.quickrewards.consolidated.QuickRewardsConsolidatedFragment
import com.bellavia.ordering.ui.fragment.rewardsexchange.RewardsExchangeDetailsFragment
import com.bellavia.ordering.ui.fragment.rewardsexchange.RewardsExchangeHomeFragment
import com.bellavia.ordering.ui.fragment.rewardsexchange.confirmation.RewardsExchangeDefaultConfirmationFragment
import com.bellavia.ordering.ui.fragment.rewardsexchange.confirmation.RewardsExchangeFoodConfirmationFragment
import com.bellavia.ordering.ui.fragment.rewardsexchange.history.RewardsHistoryFragment
import com.bellavia.ordering.ui.fragment.rewardsexchange.storeonboarding.RewardsStoreOnboardingExplainerFragment
import com.bellavia.ordering.ui.fragment.rewardsexchange.storeonboarding.RewardsStoreOnboardingFragment
import com.bellavia.ordering.ui.fragment.rewardsexchange.storeonboarding.RewardsStoreOnboardingPagerFragment
import com.bellavia.ordering.ui.fragment.scanfab.RedeemRewardFragment
import com.bellavia.ordering.ui.fragment.scanfab.ScanFabFragment
import com.bellavia.ordering.ui.fragment.scanfab.ScanFabMainFragment
import com.bellavia.ordering.ui.fragment.sessionexpired.SessionExpiredFragment
import com.bellavia.ordering.ui.fragment.splash.SplashFragment
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Lazily resolves a view model for a [Fragment].
 *
 * @param fragment The [Fragment] the view model is resolved for.
 * @param storeProducer Supplies the store owner, or holds the fragment from which the store is obtained.
 * @param kind Selects the fragment type, the view model class and where its store comes from.
 */
class ViewModelLazyInitializer(
    private val fragment: Fragment,
    private val storeProducer: () -> Any?,
    private val kind: Int
) : () -> Any? {
    /**
     * Each call resolves again, and this class keeps no result. The store returns its existing
     * instance when it already holds this view model class, so repeated calls on the same store
     * reuse one object.
     */
    override fun invoke(): Any? = when (kind) {
        // Kinds 0 to 4 share one pattern: they call `storeProducer` and use whatever owner it
        // returns as the store. That lets all five PointsRequest fragments share one
        // PointsRequestViewModel when their producers return the same owner.
        0 -> {
            val fragment = fragment as PointsRequestDetailsFragment
            val mContext = storeProducer.invoke()
            // The cast throws if the producer returns null or an object that owns no store.
            val store = (mContext as ViewModelStoreOwner).viewModelStore
            val activity = mContext as? ComponentActivity
            // Extras come from the owner when it is a ComponentActivity, otherwise from this
            // fragment. For example, if the owner is a parent fragment, the extras are still this
            // fragment's defaults.
            val extras = activity?.defaultViewModelCreationExtras ?: fragment.defaultViewModelCreationExtras
            // The three nulls leave the key, qualifier and parameters unset, so the store keys the
            // instance by view model class alone.
            resolveViewModel(
                PointsRequestViewModel::class,
                store,
                null,
                extras,
                null,
                fragment.getKoinScope(),
                null
            )
        }
        // Same as kind 0, but for the finish step.
        1 -> {
            val fragment = fragment as PointsRequestFinishFragment
            val mContext = storeProducer.invoke()
            val store = (mContext as ViewModelStoreOwner).viewModelStore
            val activity = mContext as? ComponentActivity
            val extras = activity?.defaultViewModelCreationExtras ?: fragment.defaultViewModelCreationExtras
            resolveViewModel(
                PointsRequestViewModel::class,
                store,
                null,
                extras,
                null,
                fragment.getKoinScope(),
                null
            )
        }
        // Same as kind 0, but for the host fragment of the PointsRequest flow.
        2 -> {
            val fragment = fragment as PointsRequestFragment
            val mContext = storeProducer.invoke()
            val store = (mContext as ViewModelStoreOwner).viewModelStore
            val activity = mContext as? ComponentActivity
            val extras = activity?.defaultViewModelCreationExtras ?: fragment.defaultViewModelCreationExtras
            resolveViewModel(
                PointsRequestViewModel::class,
                store,
                null,
                extras,
                null,
                fragment.getKoinScope(),
                null
            )
        }
        // Same as kind 0, but for the intro step.
        3 -> {
            val fragment = fragment as PointsRequestIntroFragment
            val mContext = storeProducer.invoke()
            val store = (mContext as ViewModelStoreOwner).viewModelStore
            val activity = mContext as? ComponentActivity
            val extras = activity?.defaultViewModelCreationExtras ?: fragment.defaultViewModelCreationExtras
            resolveViewModel(
                PointsRequestViewModel::class,
                store,
                null,
                extras,
                null,
                fragment.getKoinScope(),
                null
            )
        }
        // Same as kind 0, but for the search step.
        4 -> {
            val fragment = fragment as PointsRequestSearchFragment
            val mContext = storeProducer.invoke()
            val store = (mContext as ViewModelStoreOwner).viewModelStore
            val activity = mContext as? ComponentActivity
            val extras = activity?.defaultViewModelCreationExtras ?: fragment.defaultViewModelCreationExtras
            resolveViewModel(
                PointsRequestViewModel::class,
                store,
                null,
                extras,
                null,
                fragment.getKoinScope(),
                null
            )
        }
        // The store belongs to the fragment held by the provider, while the extras come from this
        // fragment.
        5 -> {
            val fragment = fragment as QuickRewardsConsolidatedFragment
            // Only the store-owning fragment is read through the provider; `invoke` on the
            // provider is never called here.
            val store = (storeProducer as QuickRewardsConsolidatedFragmentStoreProvider).fragment.viewModelStore
            resolveViewModel(
                QuickRewardsConsolidatedViewModel::class,
                store,
                null,
                fragment.defaultViewModelCreationExtras,
                null,
                fragment.getKoinScope(),
                null
            )
        }
        // Kinds 6, 7 and 8 share the activity store, so these view models outlive the fragment and
        // are shared with other fragments of the same activity.
        // Kinds 6, 7 and 8 are QuickRewardsFragment's: their bodies stand in QuickRewardsViewModelLazy.
        6, 7, 8 -> QuickRewardsViewModelLazy<Any?>(
            fragment as QuickRewardsFragment,
            storeProducer as QuickRewardsFragmentActivityProvider,
            kind
        ).invoke()
        // The store is taken from the provider's `target`, which must itself be a
        // QuickRewardsHostFragment. The view model is therefore scoped to that fragment's
        // lifetime.
        9 -> {
            val fragment = fragment as QuickRewardsHostFragment
            val store = ((storeProducer as FragmentProvider).target as QuickRewardsHostFragment).viewModelStore
            resolveViewModel(
                QuickRewardsHostViewModel::class,
                store,
                null,
                fragment.defaultViewModelCreationExtras,
                null,
                fragment.getKoinScope(),
                null
            )
        }
        // Same fragment-scoped pattern as kind 9; `target` must be a RadioGroupsFragment.
        10 -> {
            val fragment = fragment as RadioGroupsFragment
            val store = ((storeProducer as FragmentProvider).target as RadioGroupsFragment).viewModelStore
            resolveViewModel(
                RadioGroupsViewModel::class,
                store,
                null,
                fragment.defaultViewModelCreationExtras,
                null,
                fragment.getKoinScope(),
                null
            )
        }
        // The store is taken from the activity of the provider's `target`, not from the fragment
        // itself, so the view model survives this bottom sheet.
        11 -> {
            val fragment = fragment as ReadyToActivateBottomSheetFragment
            // requireActivity throws IllegalStateException if the target is not attached, so this
            // branch must run only while the fragment is attached.
            val activity = ((storeProducer as FragmentProvider).target as ReadyToActivateBottomSheetFragment).requireActivity()
            val store = activity.viewModelStore
            // The extras come from the activity, matching the store. Kind 25 resolves the same
            // class in an activity store, so both fragments get one instance when hosted by the
            // same activity.
            resolveViewModel(
                ActivityScopedViewModel::class,
                store,
                null,
                activity.defaultViewModelCreationExtras,
                null,
                fragment.getKoinScope(),
                null
            )
        }
        // Fragment-scoped. Kind 24 resolves the same class in its own fragment's store, so the two
        // fragments do not share an instance.
        12 -> {
            val fragment = fragment as RedeemRewardFragment
            val store = ((storeProducer as FragmentProvider).target as RedeemRewardFragment).viewModelStore
            resolveViewModel(
                RedeemRewardViewModel::class,
                store,
                null,
                fragment.defaultViewModelCreationExtras,
                null,
                fragment.getKoinScope(),
                null
            )
        }
        // Same fragment-scoped pattern as kind 9, with `target` cast to
        // RewardQuickAddBottomSheetDialogFragment.
        13 -> {
            val fragment = fragment as RewardQuickAddBottomSheetDialogFragment
            val store = ((storeProducer as FragmentProvider).target as RewardQuickAddBottomSheetDialogFragment).viewModelStore
            resolveViewModel(
                RewardQuickAddViewModel::class,
                store,
                null,
                fragment.defaultViewModelCreationExtras,
                null,
                fragment.getKoinScope(),
                null
            )
        }
        // Kinds 14, 15, 17 and 19 all put RewardsExchangeViewModel in the activity store. Every
        // rewards-exchange screen in one activity therefore works on a single shared instance.
        14 -> {
            val fragment = fragment as RewardsExchangeDefaultConfirmationFragment
            // The activity is reached through the provider's `fragment` property, not the
            // FragmentProvider `target`. Resolving must wait until that fragment is attached, or
            // requireActivity throws.
            val activity = (storeProducer as RewardsExchangeDefaultConfirmationFragmentActivityProvider).fragment.requireActivity()
            val store = activity.viewModelStore
            resolveViewModel(
                RewardsExchangeViewModel::class,
                store,
                null,
                activity.defaultViewModelCreationExtras,
                null,
                fragment.getKoinScope(),
                null
            )
        }
        // Activity-scoped RewardsExchangeViewModel for the details screen, shared with kinds 14,
        // 17 and 19.
        15 -> {
            val fragment = fragment as RewardsExchangeDetailsFragment
            val activity = (storeProducer as RewardsExchangeDetailsFragmentActivityProvider).fragment.requireActivity()
            val store = activity.viewModelStore
            resolveViewModel(
                RewardsExchangeViewModel::class,
                store,
                null,
                activity.defaultViewModelCreationExtras,
                null,
                fragment.getKoinScope(),
                null
            )
        }
        // Same fragment type as kind 15, but this branch resolves a second view model class,
        // HomeCartViewModel, from the same activity store. The details screen can therefore hold
        // two separate lazy values.
        16 -> {
            val fragment = fragment as RewardsExchangeDetailsFragment
            val activity = (storeProducer as RewardsExchangeDetailsFragmentActivityProvider).fragment.requireActivity()
            val store = activity.viewModelStore
            resolveViewModel(
                HomeCartViewModel::class,
                store,
                null,
                activity.defaultViewModelCreationExtras,
                null,
                fragment.getKoinScope(),
                null
            )
        }
        // Activity-scoped RewardsExchangeViewModel for the food confirmation screen, shared with
        // kinds 14, 15 and 19.
        17 -> {
            val fragment = fragment as RewardsExchangeFoodConfirmationFragment
            val activity = (storeProducer as RewardsExchangeFoodConfirmationFragmentActivityProvider).fragment.requireActivity()
            val store = activity.viewModelStore
            resolveViewModel(
                RewardsExchangeViewModel::class,
                store,
                null,
                activity.defaultViewModelCreationExtras,
                null,
                fragment.getKoinScope(),
                null
            )
        }
        // Like kind 16, this resolves HomeCartViewModel in the activity store. Kinds 16 and 18
        // therefore share one cart instance within the same activity.
        18 -> {
            val fragment = fragment as RewardsExchangeFoodConfirmationFragment
            val activity = (storeProducer as RewardsExchangeFoodConfirmationFragmentActivityProvider).fragment.requireActivity()
            val store = activity.viewModelStore
            resolveViewModel(
                HomeCartViewModel::class,
                store,
                null,
                activity.defaultViewModelCreationExtras,
                null,
                fragment.getKoinScope(),
                null
            )
        }
        // The home screen joins the same activity-scoped RewardsExchangeViewModel as kinds 14, 15
        // and 17.
        19 -> {
            val fragment = fragment as RewardsExchangeHomeFragment
            val activity = (storeProducer as RewardsExchangeHomeFragmentActivityProvider).fragment.requireActivity()
            val store = activity.viewModelStore
            resolveViewModel(
                RewardsExchangeViewModel::class,
                store,
                null,
                activity.defaultViewModelCreationExtras,
                null,
                fragment.getKoinScope(),
                null
            )
        }
        // Fragment-scoped. The history view model is cleared when the `target` fragment's store is
        // cleared.
        20 -> {
            val fragment = fragment as RewardsHistoryFragment
            val store = ((storeProducer as FragmentProvider).target as RewardsHistoryFragment).viewModelStore
            resolveViewModel(
                RewardsHistoryViewModel::class,
                store,
                null,
                fragment.defaultViewModelCreationExtras,
                null,
                fragment.getKoinScope(),
                null
            )
        }
        // Kinds 21 to 23 each resolve LoyaltyViewModel from the activity store of their `target`.
        // The explainer, onboarding and pager fragments therefore share one instance.
        21 -> {
            val fragment = fragment as RewardsStoreOnboardingExplainerFragment
            val activity = ((storeProducer as FragmentProvider).target as RewardsStoreOnboardingExplainerFragment).requireActivity()
            val store = activity.viewModelStore
            resolveViewModel(
                LoyaltyViewModel::class,
                store,
                null,
                activity.defaultViewModelCreationExtras,
                null,
                fragment.getKoinScope(),
                null
            )
        }
        // The `target` must be a RewardsStoreOnboardingFragment; the store and extras come from
        // its activity.
        22 -> {
            val fragment = fragment as RewardsStoreOnboardingFragment
            val activity = ((storeProducer as FragmentProvider).target as RewardsStoreOnboardingFragment).requireActivity()
            val store = activity.viewModelStore
            resolveViewModel(
                LoyaltyViewModel::class,
                store,
                null,
                activity.defaultViewModelCreationExtras,
                null,
                fragment.getKoinScope(),
                null
            )
        }
        // The `target` must be a RewardsStoreOnboardingPagerFragment; it shares the
        // activity-scoped LoyaltyViewModel with kinds 21 and 22.
        23 -> {
            val fragment = fragment as RewardsStoreOnboardingPagerFragment
            val activity = ((storeProducer as FragmentProvider).target as RewardsStoreOnboardingPagerFragment).requireActivity()
            val store = activity.viewModelStore
            resolveViewModel(
                LoyaltyViewModel::class,
                store,
                null,
                activity.defaultViewModelCreationExtras,
                null,
                fragment.getKoinScope(),
                null
            )
        }
        // Kinds 24, 26, 27, 28 and the fallback read `fragment` from FragmentOwnerProvider and
        // cast it to this branch's type. Each view model is scoped to that fragment's own store.
        24 -> {
            val fragment = fragment as ScanFabFragment
            val store = ((storeProducer as FragmentOwnerProvider).fragment as ScanFabFragment).viewModelStore
            resolveViewModel(
                RedeemRewardViewModel::class,
                store,
                null,
                fragment.defaultViewModelCreationExtras,
                null,
                fragment.getKoinScope(),
                null
            )
        }
        // Activity-scoped through the provider's `fragment`. It uses the same view model class as
        // kind 11, so the two share an instance within one activity.
        25 -> {
            val fragment = fragment as ScanFabMainFragment
            val activity = (storeProducer as ScanFabMainFragmentActivityProvider).fragment.requireActivity()
            val store = activity.viewModelStore
            resolveViewModel(
                ActivityScopedViewModel::class,
                store,
                null,
                activity.defaultViewModelCreationExtras,
                null,
                fragment.getKoinScope(),
                null
            )
        }
        // Fragment-scoped debug view model; the provider's `fragment` must be a
        // SessionDebugFragment.
        26 -> {
            val fragment = fragment as SessionDebugFragment
            val store = ((storeProducer as FragmentOwnerProvider).fragment as SessionDebugFragment).viewModelStore
            resolveViewModel(
                SessionDebugViewModel::class,
                store,
                null,
                fragment.defaultViewModelCreationExtras,
                null,
                fragment.getKoinScope(),
                null
            )
        }
        // Fragment-scoped; the provider's `fragment` must be a SessionExpiredFragment.
        27 -> {
            val fragment = fragment as SessionExpiredFragment
            val store = ((storeProducer as FragmentOwnerProvider).fragment as SessionExpiredFragment).viewModelStore
            resolveViewModel(
                SessionExpiredViewModel::class,
                store,
                null,
                fragment.defaultViewModelCreationExtras,
                null,
                fragment.getKoinScope(),
                null
            )
        }
        // Fragment-scoped; the provider's `fragment` must be a SignUpFragment.
        28 -> {
            val fragment = fragment as SignUpFragment
            val store = ((storeProducer as FragmentOwnerProvider).fragment as SignUpFragment).viewModelStore
            resolveViewModel(
                SignUpViewModel::class,
                store,
                null,
                fragment.defaultViewModelCreationExtras,
                null,
                fragment.getKoinScope(),
                null
            )
        }
        else -> {
            // Every kind not matched above lands here, including negative values and values above
            // 28. Such a kind succeeds only if both casts to SplashFragment hold; otherwise it
            // throws ClassCastException.
            val fragment = fragment as SplashFragment
            val store = ((storeProducer as FragmentOwnerProvider).fragment as SplashFragment).viewModelStore
            resolveViewModel(
                SplashViewModel::class,
                store,
                null,
                fragment.defaultViewModelCreationExtras,
                null,
                fragment.getKoinScope(),
                null
            )
        }
    }
}
