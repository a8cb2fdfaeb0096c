/*
 * Packs many small deferred actions into one Function0: the constructor stores a target and an
 * index, and invoke chooses the action by index. Most branches only cast target to the expected
 * type and return it, or return its host activity through requireActivity. The rest build a
 * property getter, map type bounds, log a message, run a pending action or order dispatch, resolve
 * a Koin dependency, or group key entries into a MultiMap. Nothing checks the target's type at
 * construction, so a mismatched target fails with ClassCastException only when invoke runs.
 */
package com.bellavia

import org.koin.android.ext.android.getKoinScope
import com.bellavia.ordering.ui.activity.ketch.KetchFragment
import com.bellavia.ordering.ui.fragment.bag.rewards.RewardQuickAddBottomSheetDialogFragment
import com.bellavia.ordering.ui.fragment.developer.components.mealbuilderwidgets.MealBuilderWidgetFragment
import com.bellavia.ordering.ui.fragment.developer.components.radiogroups.RadioGroupsFragment
import com.bellavia.ordering.ui.fragment.developer.lottie.LottieAnimationFragment
import com.bellavia.ordering.ui.fragment.extras.readytoactivate.ReadyToActivateBottomSheetFragment
import com.bellavia.ordering.ui.fragment.fac.pickup.PickUpListFragment
import com.bellavia.ordering.ui.fragment.generalonboarding.explainer.RewardsExplainerFragment
import com.bellavia.ordering.ui.fragment.generalonboarding.explainerwelcome.RewardsExplainerWelcomeFragment
import com.bellavia.ordering.ui.fragment.generalonboarding.extras.OnBoardingFragment
import com.bellavia.ordering.ui.fragment.generalonboarding.faq.RewardsExplainerFaqFragment
import com.bellavia.ordering.ui.fragment.leaderboards.activate.LeaderboardHowToActivateBottomSheetFragment
import com.bellavia.ordering.ui.fragment.leaderboards.landing.achievement.LeaderboardBadgeDetailsFragment
import com.bellavia.ordering.ui.fragment.nonetwork.NoNetworkFragment
import com.bellavia.ordering.ui.fragment.nutrition.NutritionFragment
import com.bellavia.ordering.ui.fragment.ourcommitment.OurCommitmentFragment
import com.bellavia.ordering.ui.fragment.personal.subscriptions.LeaveRewardsDialogFragment
import com.bellavia.ordering.ui.fragment.quickrewards.QuickRewardsHostFragment
import com.bellavia.ordering.ui.fragment.rewardsexchange.history.RewardsHistoryFragment
import com.bellavia.ordering.ui.fragment.rewardsexchange.storeonboarding.RewardsStoreOnboardingExplainerFragment
import com.bellavia.ordering.ui.fragment.rewardsexchange.storeonboarding.RewardsStoreOnboardingFragment
import com.bellavia.ordering.ui.fragment.rewardsexchange.storeonboarding.RewardsStoreOnboardingPagerFragment
import com.bellavia.ordering.ui.fragment.scanfab.RedeemRewardFragment
import com.urbanairship.UALog
import com.urbanairship.json.JsonValue

import kotlin.Unit
import kotlin.reflect.jvm.internal.KPropertyNImpl
import kotlin.reflect.jvm.internal.KTypeImpl
import kotlin.reflect.jvm.internal.KTypeParameterImpl
import kotlin.reflect.jvm.internal.impl.types.checker.NewCapturedTypeConstructor

class FragmentHolder(val target: Any?, val index: Int) : Function0<Any?> {
    override fun invoke(): Any? {
        return when (index) {
            0 -> KPropertyNImpl.Getter(target as KPropertyNImpl<Any, Any?>)
            // Each upper bound is wrapped in its own KTypeImpl with a null second argument, so the
            // result list has one element per bound.
            1 -> (target as KTypeParameterImpl).a.upperBounds.map { KTypeImpl(it, null) }
            2 -> target as KetchFragment
            3 -> target as LeaderboardBadgeDetailsFragment
            // requireActivity throws IllegalStateException when the fragment is not attached, so
            // this index must only be invoked while the fragment has a host.
            4 -> (target as LeaderboardHowToActivateBottomSheetFragment).requireActivity()
            5 -> target as LeaveRewardsDialogFragment
            6 -> target as LottieAnimationFragment
            7 -> target as MealBuilderWidgetFragment
            // Yields null when b is null; a non-null result that is not a List fails the cast.
            8 -> (target as NewCapturedTypeConstructor).b?.invoke() as List<*>?
            9 -> target as NoNetworkFragment
            10 -> {
                // The JsonValue is concatenated into the message through its string form; the
                // branch then returns null.
                UALog.e("Unable to deserialize notification channel: " + (target as JsonValue))
                null
            }
            11 -> target as NutritionFragment
            12 -> {
                (target as PendingAction).invoke()
                Unit
            }
            13 ->
                (target as OnBoardingFragment).getKoinScope()
                    .get(OnBoardingDependency::class, null, null)
            14 -> target as OurCommitmentFragment
            15 -> {
                // Group the entries by key; entries sharing a key are collected into a list
                val entries = (target as PendingKeys).keyInfos
                // groups starts empty and holds parallel keys and values arrays addressed by the
                // slot that findInsertIndex returns.
                val groups = KeyValueMap(entries.size)
                for (i in 0 until entries.size) {
                    val entry = entries[i] as KeyEntry
                    var value: Any = entry
                    // When objectKey is present it is paired with key, so entries that share key
                    // but differ in objectKey fall into separate groups.
                    val key: Any = if (entry.objectKey != null) CombinedKey(entry.key, entry.objectKey) else entry.key
                    // A slot of zero or more means the key is already present; a negative slot is
                    // the bitwise inverse of the insertion point.
                    val slot = groups.findInsertIndex(key)
                    val absent = slot < 0
                    val existing = if (absent) null else groups.values[slot]
                    // First entry A under a key is stored as itself; second entry B turns it into
                    // a ValueList [A, B]; third entry C is appended to that same list.
                    if (existing != null) {
                        if (existing is ValueList) {
                            existing.add(value)
                            value = existing
                        } else {
                            val list = ValueList(2)
                            list.add(existing)
                            list.add(value)
                            value = list
                        }
                    }
                    if (absent) {
                        // For example, a slot of -3 inverts to insertion index 2.
                        val insertAt = slot.inv()
                        groups.keys[insertAt] = key
                        groups.values[insertAt] = value
                    } else {
                        groups.values[slot] = value
                    }
                }
                // The map is returned wrapped in a MultiMap, so callers see each value as either a
                // single entry or a ValueList.
                MultiMap(groups)
            }
            16 -> target as PickUpListFragment
            17 -> target as QuickRewardsHostFragment
            18 -> target as RadioGroupsFragment
            19 -> (target as ReadyToActivateBottomSheetFragment).requireActivity()
            20 -> target as RedeemRewardFragment
            21 -> target as RewardQuickAddBottomSheetDialogFragment
            22 -> target as RewardsExplainerFaqFragment
            23 -> target as RewardsExplainerFragment
            24 -> target as RewardsExplainerWelcomeFragment
            25 -> target as RewardsHistoryFragment
            26 -> {
                // Like index 12, this branch returns Unit regardless of what dispatch does.
                OrderActions.dispatch(target as OrderActionHost)
                Unit
            }
            27 -> (target as RewardsStoreOnboardingExplainerFragment).requireActivity()
            28 -> (target as RewardsStoreOnboardingFragment).requireActivity()
            else -> (target as RewardsStoreOnboardingPagerFragment).requireActivity()
        }
    }
}
