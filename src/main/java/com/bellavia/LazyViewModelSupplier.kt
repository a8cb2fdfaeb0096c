/*
 * Acts as one shared zero-argument supplier whose behaviour is chosen by caseIndex. owner and
 * source are typed as Any and cast inside each case, so a mismatched pair fails with
 * ClassCastException only when invoke runs. Most cases get a view model through Koin's
 * resolveViewModel: the ViewModelStore comes from a holder's target fragment, from that fragment's
 * host activity, or from a ViewModelStoreOwner returned by a function in source, while creation
 * extras and the Koin scope come from owner. The other cases map a list, build an annotation-style
 * string, forward a value to a callback, or call into a LazyJavaResolverContext. Nothing is cached
 * here, so every invoke repeats its branch.
 */
@file:OptIn(KoinInternalApi::class)

package com.bellavia

import androidx.fragment.app.Fragment
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import com.bellavia.ordering.ui.fragment.extras.history.AchievementHistoryViewModel
import com.bellavia.ordering.ui.fragment.developer.components.buttons.ButtonsViewModel
import com.bellavia.ordering.ui.fragment.ourcommitment.commitment.CommitmentViewModel
import com.bellavia.ordering.ui.fragment.homenav.HomeNavViewModel
import com.bellavia.WelcomeLambda as ChipotleULandingHolder
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStoreOwner

import com.bellavia.data.network.model.rewardsexchange.RewardsExchangeOffers
import com.bellavia.ordering.ui.fragment.account.AccountFragment
import com.bellavia.ordering.ui.fragment.addgiftcard.AddGiftCardFragment
import com.bellavia.ordering.ui.fragment.bag.BagFragment
import com.bellavia.ordering.ui.fragment.birthdayreward.BirthdayRewardFragment
import com.bellavia.ordering.ui.fragment.checkout.CheckoutFragment
import com.bellavia.ordering.ui.fragment.checkout.delivery.CheckoutDeliveryFragment
import com.bellavia.ordering.ui.fragment.checkout.pickup.CheckoutPickUpFragment
import com.bellavia.ordering.ui.fragment.chipotleu.landing.ChipotleULandingPageFragment
import com.bellavia.ordering.ui.fragment.developer.abtests.ABTestsFragment
import com.bellavia.ordering.ui.fragment.developer.components.ComponentsFragment
import com.bellavia.ordering.ui.fragment.developer.components.buttons.ButtonsFragment
import com.bellavia.ordering.ui.fragment.developer.components.buttons.ButtonsV2Fragment
import com.bellavia.ordering.ui.fragment.extras.history.AchievementHistoryFragment
import com.bellavia.ordering.ui.fragment.fac.delivery.DeliveryAddressFormFragment
import com.bellavia.ordering.ui.fragment.fac.delivery.DeliveryListFragment
import com.bellavia.ordering.ui.fragment.fac.delivery.instructions.DeliveryInstructionsFragment
import com.bellavia.ordering.ui.fragment.ourcommitment.commitment.CommitmentFragment
import com.bellavia.ordering.ui.fragment.quickrewards.consolidated.extras.ConsolidatedExtrasBottomSheetFragment
import com.bellavia.ordering.ui.fragment.quickrewards.consolidated.rewardsexchange.ConsolidatedRewardsExchangeFragment
import com.bellavia.ordering.ui.fragment.university.BenefitsStaticFragment

import kotlin.reflect.jvm.internal.impl.descriptors.ClassOrPackageFragmentDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations
import kotlin.reflect.jvm.internal.impl.load.java.JavaTypeQualifiersByElementType
import kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaResolverContext
import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.AbstractSignatureParts
import kotlin.reflect.jvm.internal.impl.types.model.KotlinTypeMarker

/**
 * Shared supplier whose result is selected by [caseIndex]; most cases lazily resolve a view model.
 */
class LazyViewModelSupplier(
    val caseIndex: Int,
    val owner: Any,
    val source: Any,
) : () -> Any? {

    /**
     * Returns the value of the branch matching caseIndex: view model branches return the resolved
     * instance, cases 22 and 23 return Unit, case 1 returns a list, case 5 returns a string, and
     * cases 10, 11, 25 and 26 return whatever their delegated call yields.
     */
    override fun invoke(): Any? {
        // Indexes 0 to 28 are matched one by one. Any other value, including negatives, runs the
        // else branch at the bottom, which then needs owner to be a DeliveryListFragment.
        return when (caseIndex) {
            0 -> {
                // The store comes from the holder's target fragment, while extras and Koin scope
                // come from owner, so source must wrap an ABTestsFragment and owner must itself be
                // one. Cases 2, 3, 4, 8, 9, 13, 16, 19, 20, 24 and 28 follow this same pattern
                // with other fragment and view model classes.
                val targetFragment = (source as CommitmentViewModelProducer).target as ABTestsFragment
                // ViewModelProvider returns the instance already held in the given store for the
                // same key, so repeated invokes against the same store reuse that view model
                // instead of creating another. With parameters null, no constructor parameters are
                // supplied through Koin.
                resolveViewModel(
                    vmClass = ABTestsViewModel::class,
                    viewModelStore = targetFragment.viewModelStore,
                    key = null,
                    extras = (owner as ABTestsFragment).defaultViewModelCreationExtras,
                    qualifier = null,
                    scope = (owner as Fragment).getKoinScope(),
                    parameters = null,
                )
            }

            // Applies the transform from source to each element of the list in owner and keeps
            // only non-null results in a fresh ArrayList, which is returned. For example, three
            // elements where one transform yields null give a two-element list, and an empty list
            // gives an empty ArrayList.
            1 -> (owner as List<KotlinTypeMarker>).mapNotNullTo(
                destination = ArrayList(),
                transform = (source as AbstractSignatureParts)::f,
            )

            2 -> {
                // Resolves AccountViewModel in the AccountFragment target's store, wired as in
                // case 0.
                val targetFragment = (source as CommitmentViewModelProducer).target as AccountFragment
                resolveViewModel(
                    vmClass = AccountViewModel::class,
                    viewModelStore = targetFragment.viewModelStore,
                    key = null,
                    extras = (owner as AccountFragment).defaultViewModelCreationExtras,
                    qualifier = null,
                    scope = (owner as Fragment).getKoinScope(),
                    parameters = null,
                )
            }

            3 -> {
                // Resolves AchievementHistoryViewModel in the target fragment's store, with
                // owner's extras and scope.
                val targetFragment = (source as CommitmentViewModelProducer).target as AchievementHistoryFragment
                resolveViewModel(
                    vmClass = AchievementHistoryViewModel::class,
                    viewModelStore = targetFragment.viewModelStore,
                    key = null,
                    extras = (owner as AchievementHistoryFragment).defaultViewModelCreationExtras,
                    qualifier = null,
                    scope = (owner as Fragment).getKoinScope(),
                    parameters = null,
                )
            }

            4 -> {
                // Resolves GiftCardViewModel for the add-gift-card fragment, using the same store,
                // extras and scope split as case 0.
                val targetFragment = (source as CommitmentViewModelProducer).target as AddGiftCardFragment
                resolveViewModel(
                    vmClass = GiftCardViewModel::class,
                    viewModelStore = targetFragment.viewModelStore,
                    key = null,
                    extras = (owner as AddGiftCardFragment).defaultViewModelCreationExtras,
                    qualifier = null,
                    scope = (owner as Fragment).getKoinScope(),
                    parameters = null,
                )
            }

            // Builds an @ sign, then the canonical name of the class in owner, then the map
            // entries in parentheses separated by a comma and a space. For an owner class a.B and
            // a two-entry map the result is @a.B(e1, e2), where each e comes from
            // mapEntryToString; an empty map gives @a.B().
            5 -> {
                val entries = (source as Map<*, *>).entries
                buildString {
                    append("@")
                    // canonicalName is null for local and anonymous classes, and appending a null
                    // String writes the text null, so such a class yields @null(...).
                    append((owner as Class<*>).canonicalName)
                    // Entries are written in the map's own iteration order, so the output order
                    // follows whatever order source keeps.
                    entries.joinTo(
                        buffer = this,
                        prefix = "(",
                        separator = ", ",
                        postfix = ")",
                        transform = MixedFunctionLambda2.mapEntryToString,
                    )
                }
            }

            6 -> {
                // The store and extras come from the activity hosting the target fragment, so
                // HomeNavViewModel is shared with every other user of that activity's store. The
                // scope still comes from owner as a BagFragment. requireActivity throws
                // IllegalStateException if the fragment is not attached when invoke runs.
                val activity = (source as FragmentHolder).target.requireActivity()
                resolveViewModel(
                    vmClass = HomeNavViewModel::class,
                    viewModelStore = activity.viewModelStore,
                    key = null,
                    extras = activity.defaultViewModelCreationExtras,
                    qualifier = null,
                    scope = (owner as BagFragment).getKoinScope(),
                    parameters = null,
                )
            }

            7 -> {
                // Unlike most cases, the target is used as a plain fragment without a narrowing
                // cast. Extras and scope come from owner as a BagFragment.
                val targetFragment = (source as FragmentHolder).target
                resolveViewModel(
                    vmClass = PromoViewModel::class,
                    viewModelStore = targetFragment.viewModelStore,
                    key = null,
                    extras = (owner as BagFragment).defaultViewModelCreationExtras,
                    qualifier = null,
                    scope = (owner as Fragment).getKoinScope(),
                    parameters = null,
                )
            }

            8 -> {
                // Resolves BasketController in the BenefitsStaticFragment target's store, with the
                // same wiring as case 0.
                val targetFragment = (source as CommitmentViewModelProducer).target as BenefitsStaticFragment
                resolveViewModel(
                    vmClass = BasketController::class,
                    viewModelStore = targetFragment.viewModelStore,
                    key = null,
                    extras = (owner as BenefitsStaticFragment).defaultViewModelCreationExtras,
                    qualifier = null,
                    scope = (owner as Fragment).getKoinScope(),
                    parameters = null,
                )
            }

            9 -> {
                // Resolves BirthdayRewardViewModel in the birthday reward fragment's store, with
                // extras and scope from owner.
                val targetFragment = (source as CommitmentViewModelProducer).target as BirthdayRewardFragment
                resolveViewModel(
                    vmClass = BirthdayRewardViewModel::class,
                    viewModelStore = targetFragment.viewModelStore,
                    key = null,
                    extras = (owner as BirthdayRewardFragment).defaultViewModelCreationExtras,
                    qualifier = null,
                    scope = (owner as Fragment).getKoinScope(),
                    parameters = null,
                )
            }

            // Creates a DevButtonsViewModelLazy for the ButtonsFragment, passing this same index,
            // and invokes it at once, returning what it produces. Case 11 does the same for
            // ButtonsV2Fragment.
            10 -> DevButtonsViewModelLazy<ButtonsViewModel>(owner as ButtonsFragment, 10).invoke()

            11 -> DevButtonsViewModelLazy<TargetViewController>(owner as ButtonsV2Fragment, 11).invoke()

            12 -> {
                val fragment = owner as CheckoutDeliveryFragment
                // source is called on every invoke to get the store owner, so its result decides
                // where CheckoutSharedViewModel lives. Cases 14 and 15 resolve the same class, so
                // when their functions return the same owner, these screens share one instance.
                val storeOwner = (source as Function0<*>)() as ViewModelStoreOwner
                // Extras come from the store owner only when it is a ComponentActivity. If it is a
                // fragment, such as a parent fragment, the store is that fragment's while the
                // extras are owner's own.
                val activity = storeOwner as? ComponentActivity
                resolveViewModel(
                    vmClass = CheckoutSharedViewModel::class,
                    viewModelStore = storeOwner.viewModelStore,
                    key = null,
                    extras = activity?.defaultViewModelCreationExtras ?: fragment.defaultViewModelCreationExtras,
                    qualifier = null,
                    scope = (fragment as Fragment).getKoinScope(),
                    parameters = null,
                )
            }

            13 -> {
                // Resolves CheckoutViewModel in the delivery fragment's own store, kept apart from
                // the shared instance that case 12 places in the supplied store owner.
                val targetFragment = (source as CommitmentViewModelProducer).target as CheckoutDeliveryFragment
                resolveViewModel(
                    vmClass = CheckoutViewModel::class,
                    viewModelStore = targetFragment.viewModelStore,
                    key = null,
                    extras = (owner as CheckoutDeliveryFragment).defaultViewModelCreationExtras,
                    qualifier = null,
                    scope = (owner as Fragment).getKoinScope(),
                    parameters = null,
                )
            }

            14 -> {
                // Same steps as case 12, with CheckoutFragment as owner.
                val fragment = owner as CheckoutFragment
                val storeOwner = (source as Function0<*>)() as ViewModelStoreOwner
                val activity = storeOwner as? ComponentActivity
                resolveViewModel(
                    vmClass = CheckoutSharedViewModel::class,
                    viewModelStore = storeOwner.viewModelStore,
                    key = null,
                    extras = activity?.defaultViewModelCreationExtras ?: fragment.defaultViewModelCreationExtras,
                    qualifier = null,
                    scope = (fragment as Fragment).getKoinScope(),
                    parameters = null,
                )
            }

            15 -> {
                // Same steps as case 12, with CheckoutPickUpFragment as owner, again resolving
                // CheckoutSharedViewModel.
                val fragment = owner as CheckoutPickUpFragment
                val storeOwner = (source as Function0<*>)() as ViewModelStoreOwner
                val activity = storeOwner as? ComponentActivity
                resolveViewModel(
                    vmClass = CheckoutSharedViewModel::class,
                    viewModelStore = storeOwner.viewModelStore,
                    key = null,
                    extras = activity?.defaultViewModelCreationExtras ?: fragment.defaultViewModelCreationExtras,
                    qualifier = null,
                    scope = (fragment as Fragment).getKoinScope(),
                    parameters = null,
                )
            }

            16 -> {
                // Resolves CheckoutViewModel4, not CheckoutViewModel, in the pick-up fragment's
                // store.
                val targetFragment = (source as CommitmentViewModelProducer).target as CheckoutPickUpFragment
                resolveViewModel(
                    vmClass = CheckoutViewModel4::class,
                    viewModelStore = targetFragment.viewModelStore,
                    key = null,
                    extras = (owner as CheckoutPickUpFragment).defaultViewModelCreationExtras,
                    qualifier = null,
                    scope = (owner as Fragment).getKoinScope(),
                    parameters = null,
                )
            }

            17 -> {
                // The fragment is read from the holder's fragment property. Cases 17 and 18
                // resolve two different view model classes in that same fragment's store.
                val targetFragment = (source as ChipotleULandingHolder).fragment
                resolveViewModel(
                    vmClass = ChipotleULandingViewModel::class,
                    viewModelStore = targetFragment.viewModelStore,
                    key = null,
                    extras = (owner as ChipotleULandingPageFragment).defaultViewModelCreationExtras,
                    qualifier = null,
                    scope = (owner as Fragment).getKoinScope(),
                    parameters = null,
                )
            }

            18 -> {
                val targetFragment = (source as ChipotleULandingHolder).fragment
                resolveViewModel(
                    vmClass = ChipotleUPointsViewModel::class,
                    viewModelStore = targetFragment.viewModelStore,
                    key = null,
                    extras = (owner as ChipotleULandingPageFragment).defaultViewModelCreationExtras,
                    qualifier = null,
                    scope = (owner as Fragment).getKoinScope(),
                    parameters = null,
                )
            }

            19 -> {
                // Resolves CommitmentViewModel in the CommitmentFragment target's store, as in
                // case 0.
                val targetFragment = (source as CommitmentViewModelProducer).target as CommitmentFragment
                resolveViewModel(
                    vmClass = CommitmentViewModel::class,
                    viewModelStore = targetFragment.viewModelStore,
                    key = null,
                    extras = (owner as CommitmentFragment).defaultViewModelCreationExtras,
                    qualifier = null,
                    scope = (owner as Fragment).getKoinScope(),
                    parameters = null,
                )
            }

            20 -> {
                // Resolves ViewStateModel for ComponentsFragment through the target fragment's
                // store.
                val targetFragment = (source as CommitmentViewModelProducer).target as ComponentsFragment
                resolveViewModel(
                    vmClass = ViewStateModel::class,
                    viewModelStore = targetFragment.viewModelStore,
                    key = null,
                    extras = (owner as ComponentsFragment).defaultViewModelCreationExtras,
                    qualifier = null,
                    scope = (owner as Fragment).getKoinScope(),
                    parameters = null,
                )
            }

            21 -> {
                // As in case 6, the view model lives in the hosting activity's store, so it
                // outlives the bottom sheet and is shared with other users of that activity.
                // requireActivity throws if the sheet is detached.
                val activity = ((source as CommitmentViewModelProducer).target as ConsolidatedExtrasBottomSheetFragment)
                    .requireActivity()
                resolveViewModel(
                    vmClass = ConsolidatedExtrasViewModel::class,
                    viewModelStore = activity.viewModelStore,
                    key = null,
                    extras = activity.defaultViewModelCreationExtras,
                    qualifier = null,
                    scope = (owner as ConsolidatedExtrasBottomSheetFragment).getKoinScope(),
                    parameters = null,
                )
            }

            // Passes the offers in source to the callback in owner. The branch value is Unit, so
            // nothing is resolved and the caller receives Unit.
            22 -> {
                (owner as (RewardsExchangeOffers) -> Unit).invoke(source as RewardsExchangeOffers)
                Unit
            }

            // Passes the value of the FilterOption in source to the callback in owner and yields
            // Unit.
            23 -> {
                (owner as (Any?) -> Unit).invoke((source as FilterOption).value)
                Unit
            }

            24 -> {
                // Resolves ConsolidatedRewardsExchangeViewModel in the target fragment's store,
                // with owner's extras and scope.
                val targetFragment = (source as CommitmentViewModelProducer).target as ConsolidatedRewardsExchangeFragment
                resolveViewModel(
                    vmClass = ConsolidatedRewardsExchangeViewModel::class,
                    viewModelStore = targetFragment.viewModelStore,
                    key = null,
                    extras = (owner as ConsolidatedRewardsExchangeFragment).defaultViewModelCreationExtras,
                    qualifier = null,
                    scope = (owner as Fragment).getKoinScope(),
                    parameters = null,
                )
            }

            25 -> {
                val context = owner as LazyJavaResolverContext
                // Takes the annotations from the descriptor in source. Case 26 makes the same call
                // with an Annotations value passed in directly, so the two cases differ only in
                // where the annotations come from.
                val annotations = (source as ClassOrPackageFragmentDescriptor).annotations
                // Reading value forces the Lazy held in c: it is computed on first access and
                // reused afterwards. That possibly null result is passed along with the
                // annotations, and the call's return value becomes the supplier's result.
                context.a.q.b((context.c as Lazy<*>).value as JavaTypeQualifiersByElementType?, annotations)
            }

            26 -> {
                val context = owner as LazyJavaResolverContext
                // Here source already is the Annotations value, so no descriptor lookup is needed.
                val annotations = source as Annotations
                context.a.q.b((context.c as Lazy<*>).value as JavaTypeQualifiersByElementType?, annotations)
            }

            27 -> {
                val fragment = owner as DeliveryAddressFormFragment
                // Follows case 12 with DeliverySharedViewModel. The final branch resolves the same
                // class, so the address form and the delivery list share one instance when both
                // functions return the same store owner.
                val storeOwner = (source as Function0<*>)() as ViewModelStoreOwner
                val activity = storeOwner as? ComponentActivity
                resolveViewModel(
                    vmClass = DeliverySharedViewModel::class,
                    viewModelStore = storeOwner.viewModelStore,
                    key = null,
                    extras = activity?.defaultViewModelCreationExtras ?: fragment.defaultViewModelCreationExtras,
                    qualifier = null,
                    scope = (fragment as Fragment).getKoinScope(),
                    parameters = null,
                )
            }

            28 -> {
                // Resolves DeliveryInstructionsViewModel in the instructions fragment's own store.
                val targetFragment = (source as CommitmentViewModelProducer).target as DeliveryInstructionsFragment
                resolveViewModel(
                    vmClass = DeliveryInstructionsViewModel::class,
                    viewModelStore = targetFragment.viewModelStore,
                    key = null,
                    extras = (owner as DeliveryInstructionsFragment).defaultViewModelCreationExtras,
                    qualifier = null,
                    scope = (owner as Fragment).getKoinScope(),
                    parameters = null,
                )
            }

            else -> {
                // Reached for index 29 and any other value not matched above. owner must be a
                // DeliveryListFragment or the cast throws.
                val fragment = owner as DeliveryListFragment
                val storeOwner = (source as Function0<*>)() as ViewModelStoreOwner
                // As in case 27, extras fall back to the list fragment's own when the store owner
                // is not a ComponentActivity.
                val activity = storeOwner as? ComponentActivity
                resolveViewModel(
                    vmClass = DeliverySharedViewModel::class,
                    viewModelStore = storeOwner.viewModelStore,
                    key = null,
                    extras = activity?.defaultViewModelCreationExtras ?: fragment.defaultViewModelCreationExtras,
                    qualifier = null,
                    scope = (fragment as Fragment).getKoinScope(),
                    parameters = null,
                )
            }
        }
    }
}
