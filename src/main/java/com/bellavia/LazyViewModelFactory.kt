/*
 * Packs three untyped slots and an integer kind into one no-argument function, so a caller can
 * hold a deferred computation and run it later through invoke. Kind 0 builds a
 * TypeParameterConstructor. Kind 21 maps a Kotlin supertype to the matching java.lang.reflect.Type
 * of the class behind a KClassImpl. Every other kind resolves one screen's view model from a
 * fragment, a producer of the store owner and a producer of parameters. The casts in each branch
 * fix which types the three slots must hold for that kind, so the slots and the kind have to be
 * set together or the first cast throws ClassCastException.
 */
package com.bellavia

import androidx.activity.ComponentActivity
import com.bellavia.ordering.ui.fragment.orderhistory.details.OrderDetailsViewModel
import com.bellavia.ordering.ui.fragment.extras.details.achievement.AchievementDetailsViewModel
import androidx.fragment.app.Fragment

import com.bellavia.ordering.ui.activity.ketch.KetchFragment
import com.bellavia.ordering.ui.fragment.addpayment.AddPaymentFragment
import com.bellavia.ordering.ui.fragment.arrival.ArrivalDetailsFragment
import com.bellavia.ordering.ui.fragment.chasepayment.ChasePaymentFragment
import com.bellavia.ordering.ui.fragment.dietary.DietaryFragment
import com.bellavia.ordering.ui.fragment.epop.EpopFragment
import com.bellavia.ordering.ui.fragment.error.FullScreenErrorFragment
import com.bellavia.ordering.ui.fragment.extras.celebration.AchievementCelebrationDialogFragment
import com.bellavia.ordering.ui.fragment.extras.details.achievement.AchievementDetailsFragment
import com.bellavia.ordering.ui.fragment.extras.details.extra.ExtraDetailsFragment
import com.bellavia.ordering.ui.fragment.extras.termsandconditions.ExtrasTermsAndConditionsFragment
import com.bellavia.ordering.ui.fragment.fac.delivery.DeliveryAddressFormFragment
import com.bellavia.ordering.ui.fragment.feedback.FeedbackConfirmationFragment
import com.bellavia.ordering.ui.fragment.feedback.FeedbackFragment
import com.bellavia.ordering.ui.fragment.forgotpassword.ForgotPasswordConfirmationFragment
import com.bellavia.ordering.ui.fragment.forgotpassword.ForgotPasswordSetNewPasswordFragment
import com.bellavia.ordering.ui.fragment.leaderboards.landing.LeaderboardLandingPageFragment
import com.bellavia.ordering.ui.fragment.login.LoginFragment
import com.bellavia.ordering.ui.fragment.mealbuilder.MealBuilderFragment
import com.bellavia.ordering.ui.fragment.nestedgroup.NestedGroupMealSelectorFragment
import com.bellavia.ordering.ui.fragment.orderhistory.OrderHistoryFragment
import com.bellavia.ordering.ui.fragment.orderhistory.OrderHistoryViewModel
import com.bellavia.ordering.ui.fragment.orderhistory.details.OrderDetailsFragment
import com.bellavia.ordering.ui.fragment.pepper.AmeliaPepperFragment
import com.bellavia.ordering.ui.fragment.preconfigured.FeaturedFragment
import com.bellavia.ordering.ui.fragment.rewardswallet.addreward.AddRewardsFragment
import com.bellavia.ordering.ui.fragment.rewardswallet.details.MyRewardDetailsFragment
import com.bellavia.ordering.ui.fragment.signup.CompleteAccountFragment

import java.lang.reflect.Type

import kotlin.reflect.jvm.internal.KClassImpl
import kotlin.reflect.jvm.internal.KotlinReflectionInternalError
import kotlin.reflect.jvm.internal.toJavaClass
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ClassifierDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.SupertypeLoopChecker
import kotlin.reflect.jvm.internal.impl.descriptors.impl.AbstractTypeParameterDescriptor
import kotlin.reflect.jvm.internal.impl.storage.StorageManager
import kotlin.reflect.jvm.internal.impl.types.KotlinType

/**
 * Deferred computation whose branch is chosen by [kind]: resolves a screen's view model,
 * creates a type parameter constructor, or looks up a Java generic supertype.
 */
class LazyViewModelFactory(val first: Any?, val second: Any?, val third: Any?, val kind: Int) : Function0<Any?> {

    /**
     * Shortcut for kind 0 that reorders its arguments: the storage manager goes into first, the
     * loop checker into second and the descriptor into third. That is exactly the layout the kind
     * 0 branch of invoke casts back, so changing the order on only one side makes that branch
     * throw ClassCastException.
     */
    constructor(
        descriptor: AbstractTypeParameterDescriptor,
        storageManager: StorageManager,
        loopChecker: SupertypeLoopChecker
    ) : this(storageManager, loopChecker, descriptor, 0)

    /**
     * Computes its result anew on every call, since no field keeps an earlier result; single
     * evaluation or caching has to come from whoever holds this function. The return type is Any?
     * because the branches yield unrelated types: a TypeParameterConstructor, a
     * java.lang.reflect.Type, or whatever resolveViewModel returns.
     */
    override fun invoke(): Any? {
        // Values 0 through 28 each have their own branch, and every other value, negative or above
        // 28, falls to the order history branch at the end. A wrong kind therefore never goes
        // unmatched; it shows up as a ClassCastException on that branch's first cast.
        val kind = this.kind
        val third = this.third
        val second = this.second
        val first = this.first
        when (kind) {
            // The casts read third, first and second in that order to match the secondary
            // constructor's slot layout. No check is made beyond the casts themselves.
            0 -> return TypeParameterConstructor(
                third as AbstractTypeParameterDescriptor,
                first as StorageManager,
                second as SupertypeLoopChecker
            )
            // Most view model branches read the store from the owner producer's owner property
            // without invoking the producer, and take the creation extras from the fragment itself
            // rather than from the owner.
            1 -> {
                val fragment: Fragment = first as AchievementCelebrationDialogFragment
                val ownerProducer = second as AchievementCelebrationOwnerProducer
                val parameters = third as AchievementCelebrationParametersProducer
                // The store and the extras come from different objects, the owner and the
                // fragment. When the owner is not this fragment, the view model is kept in the
                // owner's store while the extras still belong to this fragment.
                val viewModelStore = ownerProducer.owner.viewModelStore
                val defaultViewModelCreationExtras = fragment.defaultViewModelCreationExtras
                // In every view model branch the scope is derived from the fragment, never from
                // the owner, even where the store comes from elsewhere.
                val scope = ComponentScopes.scopeOf(fragment)
                // The third argument is null in every view model branch. The parameters producer
                // is passed on without being invoked, so when or whether it runs is left to
                // resolveViewModel.
                return ViewModelResolution.resolveViewModel(AchievementCelebrationViewModel::class, viewModelStore, null, defaultViewModelCreationExtras, scope,
                    parameters)
            }
            // Uses SharedParametersProducer, the same parameters type as the add payment, add
            // rewards and chase payment branches, while keeping its own owner producer type.
            2 -> {
                val fragment: Fragment = first as AchievementDetailsFragment
                val ownerProducer = second as AchievementDetailsOwnerProducer
                val parameters = third as SharedParametersProducer
                val viewModelStore = ownerProducer.owner.viewModelStore
                val defaultViewModelCreationExtras = fragment.defaultViewModelCreationExtras
                val scope = ComponentScopes.scopeOf(fragment)
                return ViewModelResolution.resolveViewModel(AchievementDetailsViewModel::class, viewModelStore, null, defaultViewModelCreationExtras, scope,
                    parameters)
            }
            // Add payment screen; the same pattern as the achievement details branch, with
            // SharedParametersProducer for parameters.
            3 -> {
                val fragment: Fragment = first as AddPaymentFragment
                val ownerProducer = second as AddPaymentOwnerProducer
                val parameters = third as SharedParametersProducer
                val viewModelStore = ownerProducer.owner.viewModelStore
                val defaultViewModelCreationExtras = fragment.defaultViewModelCreationExtras
                val scope = ComponentScopes.scopeOf(fragment)
                return ViewModelResolution.resolveViewModel(AddPaymentViewModel::class, viewModelStore, null, defaultViewModelCreationExtras, scope,
                    parameters)
            }
            // Add rewards screen; SharedParametersProducer again, paired with its own
            // AddRewardsOwnerProducer.
            4 -> {
                val fragment: Fragment = first as AddRewardsFragment
                val ownerProducer = second as AddRewardsOwnerProducer
                val parameters = third as SharedParametersProducer
                val viewModelStore = ownerProducer.owner.viewModelStore
                val defaultViewModelCreationExtras = fragment.defaultViewModelCreationExtras
                val scope = ComponentScopes.scopeOf(fragment)
                return ViewModelResolution.resolveViewModel(AddRewardsViewModel::class, viewModelStore, null, defaultViewModelCreationExtras, scope,
                    parameters)
            }
            // The fragment is AmeliaPepperFragment while the owner producer, parameters producer
            // and view model all use the Pepper prefix, so a search by the fragment name alone
            // misses them.
            5 -> {
                val fragment: Fragment = first as AmeliaPepperFragment
                val ownerProducer = second as PepperOwnerProducer
                val parameters = third as PepperParametersProducer
                val viewModelStore = ownerProducer.owner.viewModelStore
                val defaultViewModelCreationExtras = fragment.defaultViewModelCreationExtras
                val scope = ComponentScopes.scopeOf(fragment)
                return ViewModelResolution.resolveViewModel(PepperViewModel::class, viewModelStore, null, defaultViewModelCreationExtras, scope,
                    parameters)
            }
            // Arrival details uses ArrivalDetailsParametersProducer, which no other branch here
            // shares.
            6 -> {
                val fragment: Fragment = first as ArrivalDetailsFragment
                val ownerProducer = second as ArrivalDetailsOwnerProducer
                val parameters = third as ArrivalDetailsParametersProducer
                val viewModelStore = ownerProducer.owner.viewModelStore
                val defaultViewModelCreationExtras = fragment.defaultViewModelCreationExtras
                val scope = ComponentScopes.scopeOf(fragment)
                return ViewModelResolution.resolveViewModel(ArrivalDetailsViewModel::class, viewModelStore, null, defaultViewModelCreationExtras, scope,
                    parameters)
            }
            // Unlike the other branches, this one accepts any Fragment and any Function0 as the
            // parameters producer. It also casts the owner to Fragment before reading the store,
            // so an activity owner throws ClassCastException here.
            7 -> {
                val fragment = first as Fragment
                val ownerProducer = second as FragmentOwnerProducer
                val parameters = third as Function0<*>
                val viewModelStore = (ownerProducer.owner as Fragment).viewModelStore
                val defaultViewModelCreationExtras = fragment.defaultViewModelCreationExtras
                val scope = ComponentScopes.scopeOf(fragment)
                return ViewModelResolution.resolveViewModel(HostViewModel::class, viewModelStore, null, defaultViewModelCreationExtras, scope,
                    parameters)
            }
            // Chase payment screen; the fourth branch using SharedParametersProducer.
            8 -> {
                val fragment: Fragment = first as ChasePaymentFragment
                val ownerProducer = second as ChasePaymentOwnerProducer
                val parameters = third as SharedParametersProducer
                val viewModelStore = ownerProducer.owner.viewModelStore
                val defaultViewModelCreationExtras = fragment.defaultViewModelCreationExtras
                val scope = ComponentScopes.scopeOf(fragment)
                return ViewModelResolution.resolveViewModel(ChasePaymentViewModel::class, viewModelStore, null, defaultViewModelCreationExtras, scope,
                    parameters)
            }
            // Complete account screen, with its own CompleteAccountParametersProducer.
            9 -> {
                val fragment: Fragment = first as CompleteAccountFragment
                val ownerProducer = second as CompleteAccountOwnerProducer
                val parameters = third as CompleteAccountParametersProducer
                val viewModelStore = ownerProducer.owner.viewModelStore
                val defaultViewModelCreationExtras = fragment.defaultViewModelCreationExtras
                val scope = ComponentScopes.scopeOf(fragment)
                return ViewModelResolution.resolveViewModel(CompleteAccountViewModel::class, viewModelStore, null, defaultViewModelCreationExtras, scope,
                    parameters)
            }
            // Here second and third are both cast to DeliveryFormProducer, one used to obtain the
            // owner and one passed on as parameters.
            10 -> {
                val fragment: Fragment = first as DeliveryAddressFormFragment
                val ownerProducer = second as DeliveryFormProducer
                val parameters = third as DeliveryFormProducer
                // This is the only branch that invokes the owner producer as a function instead of
                // reading an owner property. It casts the result to ViewModelOwner, so a producer
                // returning anything else throws at this line.
                val owner = ownerProducer.invoke() as ViewModelOwner
                val viewModelStore = owner.viewModelStore
                // The type check doubles as a null-safe cast: activity is non-null exactly when
                // the owner is a ComponentActivity.
                val activity: ComponentActivity? = if (owner is ComponentActivity) owner else null
                // Prefer the hosting activity's creation extras when the owner is an activity
                val defaultViewModelCreationExtras = if (activity != null) {
                    // For example, if the owner is the hosting activity, the view model is created
                    // with the activity's extras and stored in the activity's store.
                    activity.defaultViewModelCreationExtras
                } else {
                    // A non-activity owner, such as a parent fragment, falls back to this
                    // fragment's extras, which is what every other branch always uses.
                    fragment.defaultViewModelCreationExtras
                }
                // The scope still comes from the fragment, even when both the store and the extras
                // come from an activity.
                val scope = ComponentScopes.scopeOf(fragment)
                return ViewModelResolution.resolveViewModel(DeliveryAddressFormViewModel::class, viewModelStore, null, defaultViewModelCreationExtras, scope,
                    parameters)
            }
            // Dietary screen, with its own owner and parameters producer types.
            11 -> {
                val fragment: Fragment = first as DietaryFragment
                val ownerProducer = second as DietaryOwnerProducer
                val parameters = third as DietaryParametersProducer
                val viewModelStore = ownerProducer.owner.viewModelStore
                val defaultViewModelCreationExtras = fragment.defaultViewModelCreationExtras
                val scope = ComponentScopes.scopeOf(fragment)
                return ViewModelResolution.resolveViewModel(DietaryViewModel::class, viewModelStore, null, defaultViewModelCreationExtras, scope,
                    parameters)
            }
            // Uses CommonParametersProducer, shared with the extra details, extras terms and
            // feedback confirmation branches.
            12 -> {
                val fragment: Fragment = first as EpopFragment
                val ownerProducer = second as EpopOwnerProducer
                val parameters = third as CommonParametersProducer
                val viewModelStore = ownerProducer.owner.viewModelStore
                val defaultViewModelCreationExtras = fragment.defaultViewModelCreationExtras
                val scope = ComponentScopes.scopeOf(fragment)
                return ViewModelResolution.resolveViewModel(EpopViewModel::class, viewModelStore, null, defaultViewModelCreationExtras, scope,
                    parameters)
            }
            // Extra details screen; CommonParametersProducer again.
            13 -> {
                val fragment: Fragment = first as ExtraDetailsFragment
                val ownerProducer = second as ExtraDetailsOwnerProducer
                val parameters = third as CommonParametersProducer
                val viewModelStore = ownerProducer.owner.viewModelStore
                val defaultViewModelCreationExtras = fragment.defaultViewModelCreationExtras
                val scope = ComponentScopes.scopeOf(fragment)
                return ViewModelResolution.resolveViewModel(ExtraDetailsViewModel::class, viewModelStore, null, defaultViewModelCreationExtras, scope,
                    parameters)
            }
            // Terms and conditions for extras; the view model class name is longer than the owner
            // producer's ExtrasTerms prefix.
            14 -> {
                val fragment: Fragment = first as ExtrasTermsAndConditionsFragment
                val ownerProducer = second as ExtrasTermsOwnerProducer
                val parameters = third as CommonParametersProducer
                val viewModelStore = ownerProducer.owner.viewModelStore
                val defaultViewModelCreationExtras = fragment.defaultViewModelCreationExtras
                val scope = ComponentScopes.scopeOf(fragment)
                return ViewModelResolution.resolveViewModel(ExtrasTermsAndConditionsViewModel::class, viewModelStore, null, defaultViewModelCreationExtras, scope,
                    parameters)
            }
            // Featured screen, built from FeaturedFragment with its own parameters producer.
            15 -> {
                val fragment: Fragment = first as FeaturedFragment
                val ownerProducer = second as FeaturedOwnerProducer
                val parameters = third as FeaturedParametersProducer
                val viewModelStore = ownerProducer.owner.viewModelStore
                val defaultViewModelCreationExtras = fragment.defaultViewModelCreationExtras
                val scope = ComponentScopes.scopeOf(fragment)
                return ViewModelResolution.resolveViewModel(FeaturedViewModel::class, viewModelStore, null, defaultViewModelCreationExtras, scope,
                    parameters)
            }
            // Feedback confirmation; the last of the four CommonParametersProducer branches.
            16 -> {
                val fragment: Fragment = first as FeedbackConfirmationFragment
                val ownerProducer = second as FeedbackConfirmationOwnerProducer
                val parameters = third as CommonParametersProducer
                val viewModelStore = ownerProducer.owner.viewModelStore
                val defaultViewModelCreationExtras = fragment.defaultViewModelCreationExtras
                val scope = ComponentScopes.scopeOf(fragment)
                return ViewModelResolution.resolveViewModel(FeedbackConfirmationViewModel::class, viewModelStore, null, defaultViewModelCreationExtras, scope,
                    parameters)
            }
            // Feedback screen, which uses FeedbackParametersProducer rather than the common one
            // used by its confirmation screen.
            17 -> {
                val fragment: Fragment = first as FeedbackFragment
                val ownerProducer = second as FeedbackOwnerProducer
                val parameters = third as FeedbackParametersProducer
                val viewModelStore = ownerProducer.owner.viewModelStore
                val defaultViewModelCreationExtras = fragment.defaultViewModelCreationExtras
                val scope = ComponentScopes.scopeOf(fragment)
                return ViewModelResolution.resolveViewModel(FeedbackViewModel::class, viewModelStore, null, defaultViewModelCreationExtras, scope,
                    parameters)
            }
            // Uses StandardParametersProducer, shared with the set new password, full screen error
            // and login branches.
            18 -> {
                val fragment: Fragment = first as ForgotPasswordConfirmationFragment
                val ownerProducer = second as ForgotPasswordConfirmationOwnerProducer
                val parameters = third as StandardParametersProducer
                val viewModelStore = ownerProducer.owner.viewModelStore
                val defaultViewModelCreationExtras = fragment.defaultViewModelCreationExtras
                val scope = ComponentScopes.scopeOf(fragment)
                return ViewModelResolution.resolveViewModel(ForgotPasswordConfirmationViewModel::class, viewModelStore, null, defaultViewModelCreationExtras, scope,
                    parameters)
            }
            // Set new password step; StandardParametersProducer with SetNewPasswordOwnerProducer.
            19 -> {
                val fragment: Fragment = first as ForgotPasswordSetNewPasswordFragment
                val ownerProducer = second as SetNewPasswordOwnerProducer
                val parameters = third as StandardParametersProducer
                val viewModelStore = ownerProducer.owner.viewModelStore
                val defaultViewModelCreationExtras = fragment.defaultViewModelCreationExtras
                val scope = ComponentScopes.scopeOf(fragment)
                return ViewModelResolution.resolveViewModel(ForgotPasswordSetNewPasswordViewModel::class, viewModelStore, null, defaultViewModelCreationExtras, scope,
                    parameters)
            }
            // Full screen error; StandardParametersProducer again.
            20 -> {
                val fragment: Fragment = first as FullScreenErrorFragment
                val ownerProducer = second as FullScreenErrorOwnerProducer
                val parameters = third as StandardParametersProducer
                val viewModelStore = ownerProducer.owner.viewModelStore
                val defaultViewModelCreationExtras = fragment.defaultViewModelCreationExtras
                val scope = ComponentScopes.scopeOf(fragment)
                return ViewModelResolution.resolveViewModel(FullScreenErrorViewModel::class, viewModelStore, null, defaultViewModelCreationExtras, scope,
                    parameters)
            }
            // Maps one supertype of a Kotlin class to its generic Java form. For example, for a
            // class extending Base<String> and implementing Comparable<Foo>, this yields the
            // ParameterizedType for Base<String> or for Comparable<Foo>, depending on which
            // supertype the KotlinType names.
            21 -> {
                val type = first as KotlinType
                val data = second as KClassImpl<*>.Data
                val impl = third as KClassImpl<*>
                // A type constructor without a declaration descriptor gives null here. Null is not
                // a ClassDescriptor, so it throws with "null" in the message, and so do type
                // parameters and any other non-class classifier.
                val descriptor: ClassifierDescriptor? = type.constructor.declarationDescriptor
                if (descriptor !is ClassDescriptor) {
                    throw KotlinReflectionInternalError("Supertype not a class: " + descriptor)
                }
                // toJavaClass returning null also ends in KotlinReflectionInternalError. The
                // message is built by string concatenation, so it uses the toString of both data
                // and descriptor.
                val superClass = descriptor.toJavaClass()
                    ?: throw KotlinReflectionInternalError("Unsupported superclass of " + data + ": " + descriptor)
                // From here on only Java reflection on the class held by impl is used; data serves
                // only in error messages.
                val jClass = impl.jClass
                val genericSuperclass: Type
                // The superclass is compared first because a class has at most one. Class objects
                // compare by identity, so this matches only the very same loaded class.
                if (jClass.superclass == superClass) {
                    // The !! does not fail here: superclass equals a non-null Class, so this class
                    // has a superclass, and getGenericSuperclass is non-null whenever that holds.
                    genericSuperclass = jClass.genericSuperclass!!
                } else {
                    // getInterfaces and getGenericInterfaces both list the directly declared
                    // interfaces in declaration order, so an index found in the raw array selects
                    // the matching generic entry.
                    val interfaces = jClass.interfaces
                    // For example, with interfaces [A, B] and a supertype naming B, index is 1 and
                    // genericInterfaces[1] gives B with its type arguments.
                    val index = interfaces.indexOf(superClass)
                    // Index is -1 when neither the superclass nor any directly declared interface
                    // is the supertype's Java class, for instance a type reached only through an
                    // ancestor.
                    if (index < 0) {
                        throw KotlinReflectionInternalError("No superclass of " + data
                                + " in Java reflection for " + descriptor)
                    }
                    // For an array from getGenericInterfaces the !! only asserts a platform type,
                    // since its entries are non-null.
                    genericSuperclass = jClass.genericInterfaces[index]!!
                }
                // The result may be a plain Class when the supertype has no type arguments, or a
                // ParameterizedType when it has some.
                return genericSuperclass
            }
            // Like the generic branch at kind 7, this one casts the owner before reading its
            // store, here to KetchFragment, so the owner must itself be a KetchFragment.
            22 -> {
                val fragment: Fragment = first as KetchFragment
                val ownerProducer = second as KetchOwnerProducer
                val parameters = third as KetchParametersProducer
                val viewModelStore = (ownerProducer.owner as KetchFragment).viewModelStore
                val defaultViewModelCreationExtras = fragment.defaultViewModelCreationExtras
                val scope = ComponentScopes.scopeOf(fragment)
                return ViewModelResolution.resolveViewModel(KetchViewModel::class, viewModelStore, null, defaultViewModelCreationExtras, scope,
                    parameters)
            }
            // Leaderboard landing page, with its own owner and parameters producer types.
            23 -> {
                val fragment: Fragment = first as LeaderboardLandingPageFragment
                val ownerProducer = second as LeaderboardLandingOwnerProducer
                val parameters = third as LeaderboardLandingParametersProducer
                val viewModelStore = ownerProducer.owner.viewModelStore
                val defaultViewModelCreationExtras = fragment.defaultViewModelCreationExtras
                val scope = ComponentScopes.scopeOf(fragment)
                return ViewModelResolution.resolveViewModel(LeaderboardLandingViewModel::class, viewModelStore, null, defaultViewModelCreationExtras, scope,
                    parameters)
            }
            // Login screen; the last of the StandardParametersProducer branches.
            24 -> {
                val fragment: Fragment = first as LoginFragment
                val ownerProducer = second as LoginOwnerProducer
                val parameters = third as StandardParametersProducer
                val viewModelStore = ownerProducer.owner.viewModelStore
                val defaultViewModelCreationExtras = fragment.defaultViewModelCreationExtras
                val scope = ComponentScopes.scopeOf(fragment)
                return ViewModelResolution.resolveViewModel(LoginViewModel::class, viewModelStore, null, defaultViewModelCreationExtras, scope,
                    parameters)
            }
            // Meal builder, with MealBuilderParametersProducer and its own owner producer.
            25 -> {
                val fragment: Fragment = first as MealBuilderFragment
                val ownerProducer = second as MealBuilderOwnerProducer
                val parameters = third as MealBuilderParametersProducer
                val viewModelStore = ownerProducer.owner.viewModelStore
                val defaultViewModelCreationExtras = fragment.defaultViewModelCreationExtras
                val scope = ComponentScopes.scopeOf(fragment)
                return ViewModelResolution.resolveViewModel(MealBuilderViewModel::class, viewModelStore, null, defaultViewModelCreationExtras, scope,
                    parameters)
            }
            // Details of one reward from the rewards wallet, with its own producer types.
            26 -> {
                val fragment: Fragment = first as MyRewardDetailsFragment
                val ownerProducer = second as MyRewardDetailsOwnerProducer
                val parameters = third as MyRewardDetailsParametersProducer
                val viewModelStore = ownerProducer.owner.viewModelStore
                val defaultViewModelCreationExtras = fragment.defaultViewModelCreationExtras
                val scope = ComponentScopes.scopeOf(fragment)
                return ViewModelResolution.resolveViewModel(MyRewardDetailsViewModel::class, viewModelStore, null, defaultViewModelCreationExtras, scope,
                    parameters)
            }
            // Nested group meal selector; its producer types use the shorter NestedGroup prefix.
            27 -> {
                val fragment: Fragment = first as NestedGroupMealSelectorFragment
                val ownerProducer = second as NestedGroupOwnerProducer
                val parameters = third as NestedGroupParametersProducer
                val viewModelStore = ownerProducer.owner.viewModelStore
                val defaultViewModelCreationExtras = fragment.defaultViewModelCreationExtras
                val scope = ComponentScopes.scopeOf(fragment)
                return ViewModelResolution.resolveViewModel(NestedGroupMealSelectorViewModel::class, viewModelStore, null, defaultViewModelCreationExtras, scope,
                    parameters)
            }
            // Order details, whose view model lives in the details package beside the order
            // history one.
            28 -> {
                val fragment: Fragment = first as OrderDetailsFragment
                val ownerProducer = second as OrderDetailsOwnerProducer
                val parameters = third as OrderDetailsParametersProducer
                val viewModelStore = ownerProducer.owner.viewModelStore
                val defaultViewModelCreationExtras = fragment.defaultViewModelCreationExtras
                val scope = ComponentScopes.scopeOf(fragment)
                return ViewModelResolution.resolveViewModel(OrderDetailsViewModel::class, viewModelStore, null, defaultViewModelCreationExtras, scope,
                    parameters)
            }
            else -> {
                // Reached for every kind outside 0 to 28, so kind 29 and any other value,
                // negatives included, require order history types in all three slots.
                val fragment: Fragment = first as OrderHistoryFragment
                val ownerProducer = second as OrderHistoryOwnerProducer
                val parameters = third as OrderHistoryParametersProducer
                val viewModelStore = ownerProducer.owner.viewModelStore
                val defaultViewModelCreationExtras = fragment.defaultViewModelCreationExtras
                val scope = ComponentScopes.scopeOf(fragment)
                // The same call shape as the other view model branches: the owner's store, a null
                // third argument, the fragment's extras and scope, and the uninvoked parameters
                // producer.
                return ViewModelResolution.resolveViewModel(OrderHistoryViewModel::class,
                    viewModelStore, null, defaultViewModelCreationExtras, scope, parameters)
            }
        }
    }
}
