@file:OptIn(KoinInternalApi::class)

package com.bellavia

import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.bellavia.ordering.ui.activity.main.MainActivity
import com.bellavia.ordering.ui.fragment.developer.components.mealbuilderwidgets.MealBuilderWidgetFragment
import com.bellavia.ordering.ui.fragment.developer.lottie.LottieAnimationFragment
import com.bellavia.ordering.ui.fragment.fac.pickup.PickUpListFragment
import com.bellavia.ordering.ui.fragment.leaderboards.activate.LeaderboardHowToActivateBottomSheetFragment
import com.bellavia.ordering.ui.fragment.leaderboards.landing.achievement.LeaderboardBadgeDetailsFragment
import com.bellavia.ordering.ui.fragment.nonetwork.NoNetworkFragment
import com.bellavia.ordering.ui.fragment.nutrition.NutritionFragment
import com.bellavia.ordering.ui.fragment.orderhistory.OrderHistoryFragment
import com.bellavia.ordering.ui.fragment.orderhistory.details.OrderDetailsFragment
import com.bellavia.ordering.ui.fragment.ourcommitment.OurCommitmentFragment
import com.bellavia.ordering.ui.fragment.participant.bag.ParticipantBagFragment
import com.bellavia.ordering.ui.fragment.participant.welcome.ParticipantWelcomeFragment
import com.bellavia.ordering.ui.fragment.personal.PersonalAndPreferencesFragment
import com.bellavia.ordering.ui.fragment.personal.subscriptions.LeaveRewardsDialogFragment
import com.bellavia.ordering.ui.fragment.rewardswallet.MyRewardsFragment
import com.bellavia.ordering.ui.fragment.rewardswallet.details.MyRewardDetailsFragment
import com.bellavia.ordering.ui.fragment.wallet.paymentcards.PaymentCardsFragment
import kotlin.LazyThreadSafetyMode
import com.bellavia.MenuFilterViewModel as GroupOrderState
import com.bellavia.WelcomeLambda as WelcomeFragmentHolder
import com.bellavia.WelcomeLambda as BagObserverFactory
import com.bellavia.WelcomeLambda as MyRewardDetailsHolder
import com.bellavia.WelcomeLambda as OrderDetailsHolder
import com.bellavia.WelcomeLambda as OrderHistoryHolder
import com.bellavia.WelcomeLambda as PaymentCardsHolder
import com.bellavia.WelcomeLambda as RewardsFragmentHolder
import com.bellavia.AddressViewModel as PickUpSharedViewModel
import androidx.lifecycle.ViewModelStoreOwner as ModelStoreOwner
import org.koin.core.parameter.ParametersDefinition as MainActivityInitializer
import com.bellavia.ordering.ui.fragment.homenav.HomeNavViewModel
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi

/**
 * The view-model cases of [LazyViewModelInit] (7-15, 17-28 and its else): each resolves a screen's
 * view model through Koin from the store its case names. The fragments build this one, and
 * LazyViewModelInit's own cases hand on to it, so the screens do not wait on that grab-bag's
 * decompiled kotlin-reflect cases.
 */
@Suppress("UNCHECKED_CAST")
class FragmentViewModelLazy(
    val caseId: Int,
    val receiver: Any?,
    val extra: Any?,
) : Function0<Any?> {
    override fun invoke(): Any? = when (caseId) {
        7 -> {
            val viewModelHolder = extra as FragmentHolder
            receiver as LeaderboardBadgeDetailsFragment
            // The store belongs to the holder's target, while the creation extras and the scope
            // come from the receiver. Those may be two different fragments.
            val viewModelStore = (viewModelHolder.target as LeaderboardBadgeDetailsFragment).viewModelStore
            val defaultArguments = receiver.defaultViewModelCreationExtras
            val scope = (receiver as Fragment).getKoinScope()
            resolveViewModel(EmptyTaskException::class, viewModelStore, null, defaultArguments, null, scope, null)
        }

        8 -> {
            receiver as LeaderboardHowToActivateBottomSheetFragment
            val viewModelHolder = extra as FragmentHolder
            val viewModelStoreOwner = viewModelHolder.target as LeaderboardHowToActivateBottomSheetFragment
            // requireActivity() throws IllegalStateException when the fragment is not attached, so
            // this must not be invoked before attach. Both the store and the creation extras come
            // from that activity.
            val viewModelStoreOwnerFragmentActivity: FragmentActivity = viewModelStoreOwner.requireActivity()
            val viewModelStore = viewModelStoreOwnerFragmentActivity.viewModelStore
            val defaultArguments = viewModelStoreOwnerFragmentActivity.defaultViewModelCreationExtras
            val scope = (receiver as Fragment).getKoinScope()
            resolveViewModel(ConsolidatedExtrasViewModel::class, viewModelStore, null, defaultArguments, null, scope, null)
        }

        9 -> {
            val viewModelHolder = extra as FragmentHolder
            receiver as LeaveRewardsDialogFragment
            val viewModelStore = (viewModelHolder.target as LeaveRewardsDialogFragment).viewModelStore
            val defaultArguments = receiver.defaultViewModelCreationExtras
            val scope = (receiver as Fragment).getKoinScope()
            resolveViewModel(LeaveRewardsViewModel::class, viewModelStore, null, defaultArguments, null, scope, null)
        }

        10 -> {
            val viewModelHolder = extra as FragmentHolder
            receiver as LottieAnimationFragment
            val viewModelStore = (viewModelHolder.target as LottieAnimationFragment).viewModelStore
            val defaultArguments = receiver.defaultViewModelCreationExtras
            val scope = (receiver as Fragment).getKoinScope()
            resolveViewModel(LottieAnimationList::class, viewModelStore, null, defaultArguments, null, scope, null)
        }

        11 -> {
            receiver as MainActivity
            extra as MainActivityInitializer
            val viewModelStore = receiver.viewModelStore
            val defaultArguments = receiver.defaultViewModelCreationExtras
            val scope = receiver.getKoinScope()
            // This is the only case that hands extra to the resolver as its last argument. Every
            // other case passes null there.
            resolveViewModel(MinVersionObserver::class, viewModelStore, null, defaultArguments, null, scope, extra)
        }

        12 -> {
            val viewModelHolder = extra as FragmentHolder
            receiver as MealBuilderWidgetFragment
            val target = viewModelHolder.target as MealBuilderWidgetFragment
            val viewModelStore = target.viewModelStore
            val defaultArguments = receiver.defaultViewModelCreationExtras
            val scope = (receiver as Fragment).getKoinScope()
            resolveViewModel(MealBuilderWidgetViewModel::class, viewModelStore, null, defaultArguments, null, scope, null)
        }

        13 -> {
            receiver as MyRewardDetailsFragment
            extra as MyRewardDetailsHolder
            val viewModelStoreOwner = extra.fragment
            // The store and the extras both come from the activity of the holder's fragment. Only
            // the component scope comes from the receiver.
            val viewModelStoreOwnerFragmentActivity: FragmentActivity = viewModelStoreOwner.requireActivity()
            val viewModelStore = viewModelStoreOwnerFragmentActivity.viewModelStore
            val defaultArguments = viewModelStoreOwnerFragmentActivity.defaultViewModelCreationExtras
            val scope = (receiver as Fragment).getKoinScope()
            resolveViewModel(HomeNavViewModel::class, viewModelStore, null, defaultArguments, null, scope, null)
        }

        14 -> {
            receiver as MyRewardsFragment
            val viewModelHolder = extra as RewardsFragmentHolder
            val viewModelStore = viewModelHolder.fragment.viewModelStore
            val defaultArguments = receiver.defaultViewModelCreationExtras
            val scope = (receiver as Fragment).getKoinScope()
            // Same receiver and holder types as case 15, but a different view model class. Both
            // use the holder fragment's store.
            resolveViewModel(RewardsViewModel4::class, viewModelStore, null, defaultArguments, null, scope, null)
        }

        15 -> {
            receiver as MyRewardsFragment
            val viewModelHolder = extra as RewardsFragmentHolder
            val viewModelStore = viewModelHolder.fragment.viewModelStore
            val defaultArguments = receiver.defaultViewModelCreationExtras
            val scope = (receiver as Fragment).getKoinScope()
            // Unlike cases 13, 19, 20, 22 and 24, this resolves HomeNavViewModel against the
            // fragment's own store, not the activity's.
            resolveViewModel(HomeNavViewModel::class, viewModelStore, null, defaultArguments, null, scope, null)
        }

        17 -> {
            val viewModelHolder = extra as FragmentHolder
            receiver as NoNetworkFragment
            val viewModelStore = (viewModelHolder.target as NoNetworkFragment).viewModelStore
            val defaultArguments = receiver.defaultViewModelCreationExtras
            val scope = (receiver as Fragment).getKoinScope()
            resolveViewModel(PaymentViewModel::class, viewModelStore, null, defaultArguments, null, scope, null)
        }

        18 -> {
            val viewModelHolder = extra as FragmentHolder
            receiver as NutritionFragment
            val viewModelStore = (viewModelHolder.target as NutritionFragment).viewModelStore
            val defaultArguments = receiver.defaultViewModelCreationExtras
            val scope = (receiver as Fragment).getKoinScope()
            resolveViewModel(NutritionViewModel::class, viewModelStore, null, defaultArguments, null, scope, null)
        }

        19 -> {
            receiver as OrderDetailsFragment
            val viewModelHolder = extra as OrderDetailsHolder
            val viewModelStoreOwner = viewModelHolder.fragment
            val viewModelStoreOwnerFragmentActivity: FragmentActivity = viewModelStoreOwner.requireActivity()
            val viewModelStore = viewModelStoreOwnerFragmentActivity.viewModelStore
            val defaultArguments = viewModelStoreOwnerFragmentActivity.defaultViewModelCreationExtras
            val scope = (receiver as Fragment).getKoinScope()
            resolveViewModel(HomeCartViewModel::class, viewModelStore, null, defaultArguments, null, scope, null)
        }

        20 -> {
            receiver as OrderHistoryFragment
            extra as OrderHistoryHolder
            val viewModelStoreOwner = extra.fragment
            val viewModelStoreOwnerFragmentActivity: FragmentActivity = viewModelStoreOwner.requireActivity()
            val viewModelStore = viewModelStoreOwnerFragmentActivity.viewModelStore
            val defaultArguments = viewModelStoreOwnerFragmentActivity.defaultViewModelCreationExtras
            val scope = (receiver as Fragment).getKoinScope()
            resolveViewModel(HomeCartViewModel::class, viewModelStore, null, defaultArguments, null, scope, null)
        }

        21 -> {
            val ourCommitmentFragmentHolder = extra as FragmentHolder
            receiver as OurCommitmentFragment
            val viewModelStore = (ourCommitmentFragmentHolder.target as OurCommitmentFragment).viewModelStore
            val defaultArguments = receiver.defaultViewModelCreationExtras
            val scope = (receiver as Fragment).getKoinScope()
            resolveViewModel(CommitmentSource::class, viewModelStore, null, defaultArguments, null, scope, null)
        }

        22 -> {
            receiver as ParticipantBagFragment
            extra as BagObserverFactory
            val viewModelStoreOwner = extra.fragment
            val viewModelStoreOwnerFragmentActivity: FragmentActivity = viewModelStoreOwner.requireActivity()
            val viewModelStore = viewModelStoreOwnerFragmentActivity.viewModelStore
            val defaultArguments = viewModelStoreOwnerFragmentActivity.defaultViewModelCreationExtras
            val scope = (receiver as Fragment).getKoinScope()
            resolveViewModel(HomeCartViewModel::class, viewModelStore, null, defaultArguments, null, scope, null)
        }

        23 -> {
            receiver as ParticipantBagFragment
            extra as BagObserverFactory
            val viewModelStore = extra.fragment.viewModelStore
            val defaultArguments = receiver.defaultViewModelCreationExtras
            val scope = (receiver as Fragment).getKoinScope()
            // Same receiver and holder as case 22, but this takes the holder fragment's own store
            // instead of its activity's.
            resolveViewModel(ParticipantOrderClosureViewModel::class, viewModelStore, null, defaultArguments, null, scope, null)
        }

        24 -> {
            receiver as ParticipantWelcomeFragment
            extra as WelcomeFragmentHolder
            val viewModelStoreOwner = extra.fragment
            val viewModelStoreOwnerFragmentActivity: FragmentActivity = viewModelStoreOwner.requireActivity()
            val viewModelStore = viewModelStoreOwnerFragmentActivity.viewModelStore
            val defaultArguments = viewModelStoreOwnerFragmentActivity.defaultViewModelCreationExtras
            val scope = (receiver as Fragment).getKoinScope()
            resolveViewModel(HomeNavViewModel::class, viewModelStore, null, defaultArguments, null, scope, null)
        }

        25 -> {
            receiver as ParticipantWelcomeFragment
            val welcomeFragmentHolder = extra as WelcomeFragmentHolder
            val viewModelStore = welcomeFragmentHolder.fragment.viewModelStore
            val defaultArguments = receiver.defaultViewModelCreationExtras
            val scope = (receiver as Fragment).getKoinScope()
            // Same receiver and holder as case 24, but this takes the holder fragment's store
            // instead of its activity's.
            resolveViewModel(GroupOrderState::class, viewModelStore, null, defaultArguments, null, scope, null)
        }

        26 -> {
            receiver as PaymentCardsFragment
            extra as PaymentCardsHolder
            val viewModelStoreOwner = extra.fragment
            val viewModelStoreOwnerFragmentActivity: FragmentActivity = viewModelStoreOwner.requireActivity()
            val viewModelStore = viewModelStoreOwnerFragmentActivity.viewModelStore
            val defaultArguments = viewModelStoreOwnerFragmentActivity.defaultViewModelCreationExtras
            val scope = (receiver as Fragment).getKoinScope()
            resolveViewModel(ViewModelHolder::class, viewModelStore, null, defaultArguments, null, scope, null)
        }

        27 -> {
            receiver as PersonalAndPreferencesFragment
            val target = extra as PersonalAndPreferencesFragmentLambda
            val personalAndPreferencesFragment = target.fragment
            val viewModelStore = personalAndPreferencesFragment.viewModelStore
            val defaultArguments = receiver.defaultViewModelCreationExtras
            val scope = (receiver as Fragment).getKoinScope()
            resolveViewModel(ProfileEditViewModel::class, viewModelStore, null, defaultArguments, null, scope, null)
        }

        28 -> {
            val fragment = receiver as PickUpListFragment
            // The producer runs on every invoke, and its result must be a ModelStoreOwner or this
            // throws ClassCastException.
            val owner = (extra as Function0<*>).invoke() as ModelStoreOwner
            val viewModelStore = owner.viewModelStore
            // Prefer the owner's own creation extras when it is an activity.
            val activity = owner as? ComponentActivity
            val defaultArguments = if (activity != null) {
                activity.defaultViewModelCreationExtras
            } else {
                fragment.defaultViewModelCreationExtras
            }
            // The scope always comes from the receiver, even when the owner is some other fragment
            // or an activity.
            val scope = (fragment as Fragment).getKoinScope()
            resolveViewModel(PickUpSharedViewModel::class, viewModelStore, null, defaultArguments, null, scope, null)
        }

        else -> {
            // Handles every caseId not listed above, including negative values and anything above
            // 28.
            val fragment = receiver as PickUpListFragment
            val viewModelHolder = extra as FragmentHolder
            val viewModelStore = (viewModelHolder.target as PickUpListFragment).viewModelStore
            val defaultArguments = fragment.defaultViewModelCreationExtras
            val scope = (receiver as Fragment).getKoinScope()
            resolveViewModel(
                ScanViewModel::class,
                viewModelStore,
                null,
                defaultArguments,
                null,
                scope,
                null
            )
        }
    }
}
