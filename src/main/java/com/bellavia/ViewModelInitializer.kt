/*
 * Builds one lazily requested value per id: invoke switches on id, casts receiver and argument to
 * the types that case expects, and returns what it computes, so a mismatched pairing throws
 * ClassCastException. Most cases resolve a view model through ViewModelResolver.resolve, passing
 * the class, a ViewModelStore, creation extras and FragmentScopes.scopeOf(receiver); they differ
 * in whether the store and extras belong to a fragment or to its host activity. Cases 10 and 11
 * work on Kotlin reflection descriptors instead, and case 12 hands off to UiDevViewModelLazy.
 */
package com.bellavia

import com.bellavia.ordering.ui.fragment.developer.components.textinputs.TextInputsFragment
import com.bellavia.ordering.ui.fragment.developer.components.textlabels.TextLabelsFragment
import com.bellavia.ordering.ui.fragment.developer.components.toolbar.ToolbarFragment
import com.bellavia.ordering.ui.fragment.developer.ui.UiDevFragment
import com.bellavia.ordering.ui.fragment.forgotpassword.UpdatePasswordConfirmationFragment
import com.bellavia.ordering.ui.fragment.homenav.toplevelhome.TopLevelHomeFragment
import com.bellavia.ordering.ui.fragment.orderhistory.viewall.ViewAllOrdersFragment
import com.bellavia.ordering.ui.fragment.personal.birthday.UpdateBirthdayFragment
import com.bellavia.ordering.ui.fragment.personal.country.UpdateCountryFragment
import com.bellavia.ordering.ui.fragment.personal.email.UpdateEmailFragment
import com.bellavia.ordering.ui.fragment.personal.name.UpdateNameFragment
import com.bellavia.ordering.ui.fragment.personal.password.UpdatePasswordFragment
import com.bellavia.ordering.ui.fragment.personal.phone.UpdatePhoneNumberFragment
import com.bellavia.ordering.ui.fragment.personal.subscriptions.SubscriptionFragment
import com.bellavia.ordering.ui.fragment.toplevel.TopLevelMenuFragment
import com.bellavia.ordering.ui.fragment.university.UniversityOnboardingFragment
import com.bellavia.ordering.ui.fragment.wallet.WalletFragment
import kotlin.reflect.jvm.internal.impl.descriptors.ClassConstructorDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.Modality
import kotlin.reflect.jvm.internal.impl.descriptors.impl.FunctionDescriptorImpl
import kotlin.reflect.jvm.internal.impl.descriptors.impl.TypeAliasConstructorDescriptorImpl
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.TypeDeserializer
import kotlin.reflect.jvm.internal.impl.types.TypeSubstitutor

/**
 * id picks the branch, receiver is the object each branch casts as its subject, and argument is
 * the holder or input cast per branch; all three are fixed at construction, so every invoke of one
 * instance takes the same branch.
 */
class ViewModelInitializer(@JvmField val id: Int, @JvmField val receiver: Any?, @JvmField val argument: Any?) : () -> Any? {
    /**
     * Every branch ends in an expression that becomes the return value; only case 10 can yield
     * null by itself, when no substitutor is produced, while the others return whatever their
     * final call returns.
     */
    override fun invoke(): Any? {
        return when (id) {
            0 -> {
                receiver as SubscriptionFragment
                // The store comes from the factory's fragment, while extras and scope come from
                // receiver; the null arguments to resolve are passed unchanged in every view model
                // branch.
                val viewModelStore = (argument as SubscriptionOwnerFactory).fragment.viewModelStore
                val defaultViewModelCreationExtras = receiver.defaultViewModelCreationExtras
                // scopeOf always receives the receiver fragment, even in branches where store and
                // extras come from the activity.
                val scope = FragmentScopes.scopeOf(receiver)
                ViewModelResolver.resolve(SubscriptionViewModel::class, viewModelStore, null, defaultViewModelCreationExtras, scope, null)
            }
            1 -> {
                receiver as TextInputsFragment
                // The holder's fragment is cast to the receiver's own type here and in cases 2, 3,
                // 13 to 17, 19, 20 and the default, so a holder wrapping a different fragment
                // class fails with ClassCastException before resolve runs.
                val viewModelStore = ((argument as FragmentHolder).fragment as TextInputsFragment).viewModelStore
                // Fragment-level extras pair with a fragment's own store, which lives only as long
                // as that fragment.
                val defaultViewModelCreationExtras = receiver.defaultViewModelCreationExtras
                val scope = FragmentScopes.scopeOf(receiver)
                ViewModelResolver.resolve(TextInputsViewModel::class, viewModelStore, null, defaultViewModelCreationExtras, scope, null)
            }
            2 -> {
                receiver as TextLabelsFragment
                val viewModelStore = ((argument as FragmentHolder).fragment as TextLabelsFragment).viewModelStore
                val defaultViewModelCreationExtras = receiver.defaultViewModelCreationExtras
                val scope = FragmentScopes.scopeOf(receiver)
                ViewModelResolver.resolve(TextLabelsViewModel::class, viewModelStore, null, defaultViewModelCreationExtras, scope, null)
            }
            3 -> {
                receiver as ToolbarFragment
                val viewModelStore = ((argument as FragmentHolder).fragment as ToolbarFragment).viewModelStore
                val defaultViewModelCreationExtras = receiver.defaultViewModelCreationExtras
                val scope = FragmentScopes.scopeOf(receiver)
                ViewModelResolver.resolve(ToolbarViewModel::class, viewModelStore, null, defaultViewModelCreationExtras, scope, null)
            }
            4 -> {
                receiver as TopLevelHomeFragment
                // requireActivity throws IllegalStateException when the fragment is not attached,
                // so this value must be read only while it is attached; both store and extras come
                // from the activity.
                val requireActivity = (argument as LazyOwnerProvider).fragment.requireActivity()
                val viewModelStore2 = requireActivity.viewModelStore
                val defaultViewModelCreationExtras2 = requireActivity.defaultViewModelCreationExtras
                val scope2 = FragmentScopes.scopeOf(receiver)
                // Cases 4 and 5 share every step but the class, so a TopLevelHomeFragment gets
                // HomeActivityViewModel and SharedActivityViewModel from the same activity store.
                ViewModelResolver.resolve(HomeActivityViewModel::class, viewModelStore2, null, defaultViewModelCreationExtras2, scope2, null)
            }
            5 -> {
                receiver as TopLevelHomeFragment
                val requireActivity2 = (argument as LazyOwnerProvider).fragment.requireActivity()
                val viewModelStore3 = requireActivity2.viewModelStore
                val defaultViewModelCreationExtras3 = requireActivity2.defaultViewModelCreationExtras
                val scope3 = FragmentScopes.scopeOf(receiver)
                // SharedActivityViewModel is also requested in cases 7 and 21 from each fragment's
                // activity store, so those fragments hand resolve the same store when one activity
                // hosts them.
                ViewModelResolver.resolve(SharedActivityViewModel::class, viewModelStore3, null, defaultViewModelCreationExtras3, scope3, null)
            }
            6 -> {
                receiver as TopLevelHomeFragment
                // Unlike cases 4 and 5, TopLevelHomeViewModel uses the holder fragment's own store
                // with the receiver's extras.
                val viewModelStore4 = (argument as LazyOwnerProvider).fragment.viewModelStore
                val defaultViewModelCreationExtras4 = receiver.defaultViewModelCreationExtras
                val scope4 = FragmentScopes.scopeOf(receiver)
                ViewModelResolver.resolve(TopLevelHomeViewModel::class, viewModelStore4, null, defaultViewModelCreationExtras4, scope4, null)
            }
            7 -> {
                receiver as TopLevelMenuFragment
                // Cases 7 to 9 mirror cases 4 to 6 for TopLevelMenuFragment: two activity-level
                // view models, then a fragment-level one in case 9.
                val requireActivity3 = (argument as TopLevelMenuHolder).fragment.requireActivity()
                val viewModelStore5 = requireActivity3.viewModelStore
                val defaultViewModelCreationExtras5 = requireActivity3.defaultViewModelCreationExtras
                val scope5 = FragmentScopes.scopeOf(receiver)
                ViewModelResolver.resolve(SharedActivityViewModel::class, viewModelStore5, null, defaultViewModelCreationExtras5, scope5, null)
            }
            8 -> {
                receiver as TopLevelMenuFragment
                val requireActivity4 = (argument as TopLevelMenuHolder).fragment.requireActivity()
                val viewModelStore6 = requireActivity4.viewModelStore
                val defaultViewModelCreationExtras6 = requireActivity4.defaultViewModelCreationExtras
                val scope6 = FragmentScopes.scopeOf(receiver)
                ViewModelResolver.resolve(MenuActivityViewModel::class, viewModelStore6, null, defaultViewModelCreationExtras6, scope6, null)
            }
            9 -> {
                receiver as TopLevelMenuFragment
                val viewModelStore7 = (argument as TopLevelMenuHolder).fragment.viewModelStore
                val defaultViewModelCreationExtras7 = receiver.defaultViewModelCreationExtras
                val scope7 = FragmentScopes.scopeOf(receiver)
                ViewModelResolver.resolve(TopLevelMenuViewModel::class, viewModelStore7, null, defaultViewModelCreationExtras7, scope7, null)
            }
            10 -> {
                receiver as TypeAliasConstructorDescriptorImpl
                val underlying = argument as ClassConstructorDescriptor
                // Case 10 constructs a fresh TypeAliasConstructorDescriptorImpl from receiver.Z,
                // receiver.a0, the underlying constructor in argument and receiver itself, copying
                // annotations and kind from the underlying constructor and the source from
                // receiver.a0.
                val manager = receiver.Z
                val typeAliasDescriptor = receiver.a0
                val annotations = underlying.annotations
                val kind = underlying.kind
                val typeAlias = receiver.a0
                val source = typeAlias.source
                val impl: FunctionDescriptorImpl = TypeAliasConstructorDescriptorImpl(
                    manager, typeAliasDescriptor, underlying, receiver, annotations, kind, source
                )
                val classDescriptor = typeAlias.s()
                // No substitutor can be built when the alias does not expand to a class
                val substitutor = if (classDescriptor == null) null else TypeSubstitutor.d(typeAlias.E())
                // With no substitutor the half-built impl is dropped and the branch returns null,
                // so callers must accept a null result for this id.
                if (substitutor == null) {
                    null
                } else {
                    // Dispatch and context receivers of the underlying constructor each go through
                    // b with the substitutor; a null from I() leaves the dispatch receiver null.
                    val dispatchReceiver = underlying.I()?.b(substitutor)
                    val contextReceivers = underlying.contextReceiverParameters.map { it.b(substitutor) }
                    val typeParameters = typeAlias.p()
                    val valueParameters = receiver.i()
                    // The !! throws NullPointerException if receiver.g is null; otherwise impl is
                    // completed through L0 as FINAL with receiver.a0's visibility and then
                    // returned.
                    val returnType = receiver.g!!
                    impl.L0(
                        null, dispatchReceiver, contextReceivers, typeParameters, valueParameters, returnType,
                        Modality.FINAL, typeAlias.visibility
                    )
                    impl
                }
            }
            11 -> {
                receiver as TypeDeserializer
                val serialized = argument as ProtoBuf.Type
                val context = receiver.a
                // Case 11 returns the result of calling d on context.a.e with the serialized
                // ProtoBuf.Type and context.b, where context is the deserializer's a member.
                context.a.e.d(serialized, context.b)
            }
            // Case 12 builds a new UiDevViewModelLazy around the fragment on each call and returns
            // its invoke result; argument is not read.
            12 -> UiDevViewModelLazy(receiver as UiDevFragment).invoke()
            13 -> {
                receiver as UniversityOnboardingFragment
                // Activity-level like case 4, but the holder is a FragmentHolder whose fragment
                // must be a UniversityOnboardingFragment.
                val requireActivity5 = ((argument as FragmentHolder).fragment as UniversityOnboardingFragment).requireActivity()
                val viewModelStore9 = requireActivity5.viewModelStore
                val defaultViewModelCreationExtras9 = requireActivity5.defaultViewModelCreationExtras
                val scope9 = FragmentScopes.scopeOf(receiver)
                ViewModelResolver.resolve(UniversityOnboardingViewModel::class, viewModelStore9, null, defaultViewModelCreationExtras9, scope9, null)
            }
            14 -> {
                receiver as UpdateBirthdayFragment
                val viewModelStore10 = ((argument as FragmentHolder).fragment as UpdateBirthdayFragment).viewModelStore
                val defaultViewModelCreationExtras10 = receiver.defaultViewModelCreationExtras
                val scope10 = FragmentScopes.scopeOf(receiver)
                // Cases 14 to 20 follow the fragment-level pattern of case 1, each with its own
                // view model class.
                ViewModelResolver.resolve(UpdateBirthdayViewModel::class, viewModelStore10, null, defaultViewModelCreationExtras10, scope10, null)
            }
            15 -> {
                receiver as UpdateCountryFragment
                val viewModelStore11 = ((argument as FragmentHolder).fragment as UpdateCountryFragment).viewModelStore
                val defaultViewModelCreationExtras11 = receiver.defaultViewModelCreationExtras
                val scope11 = FragmentScopes.scopeOf(receiver)
                ViewModelResolver.resolve(UpdateCountryViewModel::class, viewModelStore11, null, defaultViewModelCreationExtras11, scope11, null)
            }
            16 -> {
                receiver as UpdateEmailFragment
                val viewModelStore12 = ((argument as FragmentHolder).fragment as UpdateEmailFragment).viewModelStore
                val defaultViewModelCreationExtras12 = receiver.defaultViewModelCreationExtras
                val scope12 = FragmentScopes.scopeOf(receiver)
                ViewModelResolver.resolve(UpdateEmailViewModel::class, viewModelStore12, null, defaultViewModelCreationExtras12, scope12, null)
            }
            17 -> {
                receiver as UpdateNameFragment
                val viewModelStore13 = ((argument as FragmentHolder).fragment as UpdateNameFragment).viewModelStore
                val defaultViewModelCreationExtras13 = receiver.defaultViewModelCreationExtras
                val scope13 = FragmentScopes.scopeOf(receiver)
                ViewModelResolver.resolve(NameValidationViewModel::class, viewModelStore13, null, defaultViewModelCreationExtras13, scope13, null)
            }
            18 -> {
                receiver as UpdatePasswordConfirmationFragment
                // Case 18 reads the store from its own holder type,
                // UpdatePasswordConfirmationHolder, without casting the fragment.
                val viewModelStore14 = (argument as UpdatePasswordConfirmationHolder).fragment.viewModelStore
                val defaultViewModelCreationExtras14 = receiver.defaultViewModelCreationExtras
                val scope14 = FragmentScopes.scopeOf(receiver)
                ViewModelResolver.resolve(UpdatePasswordConfirmationViewModel::class, viewModelStore14, null, defaultViewModelCreationExtras14, scope14, null)
            }
            19 -> {
                receiver as UpdatePasswordFragment
                val viewModelStore15 = ((argument as FragmentHolder).fragment as UpdatePasswordFragment).viewModelStore
                val defaultViewModelCreationExtras15 = receiver.defaultViewModelCreationExtras
                val scope15 = FragmentScopes.scopeOf(receiver)
                ViewModelResolver.resolve(UpdatePasswordViewModel::class, viewModelStore15, null, defaultViewModelCreationExtras15, scope15, null)
            }
            20 -> {
                receiver as UpdatePhoneNumberFragment
                val viewModelStore16 = ((argument as FragmentHolder).fragment as UpdatePhoneNumberFragment).viewModelStore
                val defaultViewModelCreationExtras16 = receiver.defaultViewModelCreationExtras
                val scope16 = FragmentScopes.scopeOf(receiver)
                ViewModelResolver.resolve(UpdatePhoneNumberViewModel::class, viewModelStore16, null, defaultViewModelCreationExtras16, scope16, null)
            }
            21 -> {
                receiver as ViewAllOrdersFragment
                // ViewAllOrdersFragment gets only the activity-level SharedActivityViewModel,
                // through a ViewAllOrdersLambda holder.
                val requireActivity6 = (argument as ViewAllOrdersLambda).fragment.requireActivity()
                val viewModelStore17 = requireActivity6.viewModelStore
                val defaultViewModelCreationExtras17 = requireActivity6.defaultViewModelCreationExtras
                val scope17 = FragmentScopes.scopeOf(receiver)
                ViewModelResolver.resolve(SharedActivityViewModel::class, viewModelStore17, null, defaultViewModelCreationExtras17, scope17, null)
            }
            else -> {
                // Every id not matched above, including negative ones and ids above 21, lands here
                // and needs a WalletFragment receiver and a FragmentHolder argument, so an unknown
                // id fails with ClassCastException unless those types happen to fit.
                receiver as WalletFragment
                val requireActivity7 = ((argument as FragmentHolder).fragment as WalletFragment).requireActivity()
                val viewModelStore18 = requireActivity7.viewModelStore
                val defaultViewModelCreationExtras18 = requireActivity7.defaultViewModelCreationExtras
                val scope18 = FragmentScopes.scopeOf(receiver)
                ViewModelResolver.resolve(ViewModelHolder::class, viewModelStore18, null, defaultViewModelCreationExtras18, scope18, null)
            }
        }
    }
}
