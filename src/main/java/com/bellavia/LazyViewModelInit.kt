/*
 * Serves as one shared lazy-initializer body whose invoke picks a branch by caseId and casts the
 * captured receiver and extra to the types that branch expects. Cases 0 to 6 and 16 compute Kotlin
 * reflection values: lazy Java class descriptors and package fragments, a function descriptor
 * matched by JVM signature, type-argument projections, a type-parameter owner and refined types.
 * The remaining cases resolve Android ViewModels through Koin's resolveViewModel, each choosing a
 * ViewModelStore, the creation extras and the Koin scope of the receiving fragment or activity.
 * Nothing is cached in this class, so every invoke repeats its branch's work. A caseId paired with
 * receiver or extra values of the wrong type fails with a ClassCastException.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
@file:OptIn(KoinInternalApi::class)

package com.bellavia

import kotlin.collections.collectionSizeOrDefault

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

import kotlin.LazyKt
import kotlin.LazyThreadSafetyMode
import kotlin.jvm.JvmClassMappingKt
import kotlin.reflect.KTypeProjection
import kotlin.reflect.KVariance
import kotlin.reflect.jvm.internal.CreateKCallableVisitor
import kotlin.reflect.jvm.internal.KClassImpl
import kotlin.reflect.jvm.internal.KDeclarationContainerImpl
import kotlin.reflect.jvm.internal.KFunctionImpl
import kotlin.reflect.jvm.internal.KTypeImpl
import kotlin.reflect.jvm.internal.KTypeParameterImpl
import kotlin.reflect.jvm.internal.KTypeParameterOwnerImpl
import kotlin.reflect.jvm.internal.KotlinReflectionInternalError
import kotlin.reflect.jvm.internal.RuntimeTypeMapper
import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ConstructorDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.FunctionDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.components.ReflectKotlinClass
import kotlin.reflect.jvm.internal.impl.load.java.lazy.JavaResolverComponents
import kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaPackageFragmentProvider
import kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaResolverContext
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaClassDescriptor
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaPackageFragment
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaPackageScope
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaPackage
import kotlin.reflect.jvm.internal.impl.load.kotlin.JvmPackagePartSource
import kotlin.reflect.jvm.internal.impl.metadata.jvm.deserialization.ClassMapperLite
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.resolve.InlineClassesUtilsKt
import kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.DescriptorUtilsKt
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.descriptors.DeserializedMemberDescriptor
import kotlin.reflect.jvm.internal.impl.types.LazyWrappedType
import kotlin.reflect.jvm.internal.impl.types.UnwrappedType
import kotlin.reflect.jvm.internal.impl.types.Variance
import kotlin.reflect.jvm.internal.impl.types.checker.KotlinTypeRefiner
import kotlin.reflect.jvm.internal.impl.types.checker.NewCapturedTypeConstructor
import kotlin.reflect.jvm.internal.impl.types.model.KotlinTypeMarker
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
 * The three constructor values are the only state. caseId selects the branch, receiver is the
 * object the value is computed for, and extra is a second captured value whose type depends on the
 * branch (a descriptor, a name, a holder, a parameters definition or a function).
 */
@Suppress("UNCHECKED_CAST")
class LazyViewModelInit(
    val caseId: Int,
    val receiver: Any?,
    val extra: Any?,
) : Function0<Any?> {
    /**
     * Any caseId outside 0..28, negative ones included, reaches the else branch. That branch then
     * casts receiver to PickUpListFragment and fails for any other receiver.
     */
    override fun invoke(): Any? = when (caseId) {
        0 -> {
            receiver as LazyJavaClassDescriptor
            val classDescriptor = extra as ClassDescriptor
            // The receiver's resolver context supplies the component fields copied below and its
            // other two fields. The new descriptor therefore resolves with the same components as
            // the receiver.
            val containerContext = receiver.k
            // Builds a fresh LazyJavaClassDescriptor on each call. It reuses the receiver's
            // containing declaration and its i value, and takes extra as the class descriptor
            // argument.
            LazyJavaClassDescriptor(
                LazyJavaResolverContext(
                    JavaResolverComponents(
                        containerContext.a.a,
                        containerContext.a.b,
                        containerContext.a.c,
                        containerContext.a.d,
                        containerContext.a.e,
                        containerContext.a.f,
                        containerContext.a.h,
                        containerContext.a.i,
                        containerContext.a.j,
                        containerContext.a.k,
                        containerContext.a.l,
                        containerContext.a.m,
                        containerContext.a.n,
                        containerContext.a.o,
                        containerContext.a.p,
                        containerContext.a.q,
                        containerContext.a.r,
                        containerContext.a.s,
                        containerContext.a.t,
                        containerContext.a.u,
                        containerContext.a.v,
                        containerContext.a.w,
                    ),
                    containerContext.b,
                    containerContext.c,
                ),
                receiver.containingDeclaration,
                receiver.i,
                classDescriptor,
            )
        }

        1 -> {
            receiver as KFunctionImpl
            val name = extra as String
            // h is the container searched for members and i is the JVM signature a member must
            // match exactly, compared as strings.
            val descriptor: KDeclarationContainerImpl = receiver.h
            val signature: String = receiver.i
            val members: Iterable<*>
            val functions = ArrayList<Any?>()
            // The name "<init>" switches the search from named functions to the container's
            // constructors. Constructors are compared by their mapped JVM signature, not by name.
            if (name == "<init>") {
                members = KotlinReflection.toList(descriptor.o())
                for (member in members) {
                    val constructor = member as ConstructorDescriptor
                    // Only when X() is true and the containing class passes InlineClassesUtilsKt.c
                    // is the signature rewritten. Every other constructor uses its mapped
                    // signature unchanged.
                    val jvmSignature = if (constructor.X()) {
                        if (InlineClassesUtilsKt.c(constructor.containingDeclaration)) {
                            val constructorSignature = RuntimeTypeMapper.c(constructor).a()
                            // The rewrite assumes the form constructor-impl(...)V and throws
                            // IllegalArgumentException for any other shape, before any match is
                            // attempted.
                            if (!StringMatching.startsWith(constructorSignature, "constructor-impl", false) ||
                                !StringMatching.endsWith(constructorSignature, ")V", false)
                            ) {
                                throw IllegalArgumentException("Invalid signature of $constructor: $constructorSignature".toString())
                            }
                            // Removes only the trailing V and appends the mapped name of the
                            // containing class. For example, "constructor-impl(I)V" becomes
                            // "constructor-impl(I)" followed by that name, so the comparison runs
                            // against a signature whose return type is the class itself.
                            val beforeReturnType = StringTrimming.removeSuffix(constructorSignature, "V")
                            // The !! throws a NullPointerException if the containing class has no
                            // class id.
                            val classId = DescriptorUtilsKt.f(constructor.containingDeclaration)!!
                            beforeReturnType + ClassMapperLite.b(classId.b())
                        } else {
                            RuntimeTypeMapper.c(constructor).a()
                        }
                    } else {
                        RuntimeTypeMapper.c(constructor).a()
                    }
                    if (jvmSignature == signature) {
                        functions.add(member)
                    }
                }
            } else {
                // Looks up functions by the given name only. Overloads that share the name are
                // then filtered by exact JVM signature.
                members = descriptor.q(Name.f(name))
                for (function in members) {
                    val jvmSignature = RuntimeTypeMapper.c(function as FunctionDescriptor).a()
                    if (jvmSignature == signature) {
                        functions.add(function)
                    }
                }
            }
            // Both no match and several matches are errors. The message renders the searched
            // members with TypeSelectors.FUNCTION_SIGNATURE, or reads " no members found" when
            // that rendering is empty.
            if (functions.size != 1) {
                val memberList = KotlinReflection.joinToString(members, "\n", null, null, TypeSelectors.FUNCTION_SIGNATURE, 30)
                throw KotlinReflectionInternalError(
                    StringBuilderUtils.builderOf("Function '", name, "' (JVM signature: ", signature, ") not resolved in ")
                        .append(descriptor)
                        .append(':')
                        .append(if (memberList.length == 0) " no members found" else "\n" + memberList)
                        .toString(),
                )
            }
            // Cannot fail here, because the size check above guarantees exactly one element.
            KotlinReflection.single(functions) as FunctionDescriptor
        }

        2 -> {
            receiver as KTypeImpl
            val computeJavaType = extra as Function0<*>?
            val arguments = receiver.a.I0()
            // A type with no arguments returns an empty list without creating the shared lazy
            // below.
            if (arguments.isEmpty()) {
                emptyList<Any?>()
            } else {
                // One PUBLICATION-mode lazy is shared by every argument's Java-type computation.
                // Concurrent first reads may each run KTypeComputation, but all of them see a
                // single published value.
                val lazyArguments = LazyKt.b(
                    LazyThreadSafetyMode.PUBLICATION,
                    KTypeComputation(receiver, 1),
                )
                // Presizes to the argument count, or to 10 if the arguments are not a Collection.
                val projections = ArrayList<Any?>(arguments.collectionSizeOrDefault(10))
                var index = 0
                for (typeProjection in arguments) {
                    val nextIndex = index + 1
                    // index only goes negative after Int overflow, so this guards against more
                    // than Int.MAX_VALUE arguments.
                    if (index < 0) {
                        CollectionErrors.throwIndexOverflow()
                    }
                    // When a() is true, the constant KTypeProjection.d is used and no KTypeImpl is
                    // built for that argument.
                    val projection = if (typeProjection.a()) {
                        KTypeProjection.d
                    } else {
                        val variance: KVariance
                        val unwrappedType = typeProjection.type
                        // Each argument type receives a Java-type computation bound to its index
                        // only when the outer type has one (computeJavaType non-null). Otherwise
                        // the argument's Java type is left null.
                        val type = KTypeImpl(
                            unwrappedType,
                            if (computeJavaType == null) null else TypeArgumentComputation(receiver, index, lazyArguments),
                        )
                        // Maps descriptor variance to reflection variance one to one. For example,
                        // arguments (out String, Int) become [OUT String at index 0, INVARIANT Int
                        // at index 1].
                        when (typeProjection.b()) {
                            Variance.INVARIANT -> {
                                variance = KVariance.INVARIANT
                                KTypeProjection(variance, type)
                            }

                            Variance.IN_VARIANCE -> {
                                variance = KVariance.IN
                                KTypeProjection(variance, type)
                            }

                            Variance.OUT_VARIANCE -> {
                                variance = KVariance.OUT
                                KTypeProjection(variance, type)
                            }
                        }
                    }
                    projections.add(projection)
                    // nextIndex is taken before the overflow check, so index always names the
                    // current argument's position.
                    index = nextIndex
                }
                projections
            }
        }

        3 -> {
            // A non-null receiver is returned as is. Only a null receiver triggers the lookup
            // below.
            receiver as KTypeParameterOwnerImpl?
            val parameter = extra as KTypeParameterImpl
            (receiver ?: run {
                val descriptor = parameter.a.containingDeclaration
                when (descriptor) {
                    is ClassDescriptor -> {
                        // A parameter declared on a class is owned by that class's reflection
                        // object.
                        KTypeParameterImpl.b(descriptor)
                    }

                    is CallableMemberDescriptor -> {
                        // A parameter declared on a callable needs the callable's container first:
                        // its class when there is one, otherwise the class of the compiled file
                        // that holds it.
                        val container = when (val containingClass = descriptor.containingDeclaration) {
                            is ClassDescriptor -> {
                                KTypeParameterImpl.b(containingClass)
                            }

                            else -> {
                                // Container-less callables are only supported when deserialized,
                                // because the file class is read from their source. Any other kind
                                // throws.
                                val deserialized =
                                    descriptor as? DeserializedMemberDescriptor
                                        ?: throw KotlinReflectionInternalError("Non-class callable descriptor must be deserialized: $descriptor")
                                // Both casts are safe-casts, so a source that is not a
                                // JvmPackagePartSource, or a binary class that is not a
                                // ReflectKotlinClass, ends in the error below rather than a
                                // ClassCastException.
                                val containerClass = ((deserialized.G() as? JvmPackagePartSource)?.c as? ReflectKotlinClass)?.a
                                    ?: throw KotlinReflectionInternalError("Container of deserialized member is not resolved: $deserialized")
                                JvmClassMappingKt.e(containerClass) as KClassImpl<*>
                            }
                        }
                        // The visitor turns the descriptor into a callable inside the container
                        // found above. That callable becomes the type-parameter owner.
                        descriptor.w(CreateKCallableVisitor(container), Unit)
                    }

                    else -> {
                        // Type parameters whose declaration is neither a class nor a callable
                        // member are rejected.
                        throw KotlinReflectionInternalError("Unknown type parameter container: $descriptor")
                    }
                }
            }) as KTypeParameterOwnerImpl?
        }

        4 -> {
            receiver as LazyJavaPackageFragmentProvider
            extra as JavaPackage
            val context = receiver.a
            // Builds a new package fragment on every call, using the provider's context and the
            // given Java package.
            LazyJavaPackageFragment(context, extra)
        }

        5 -> {
            receiver as LazyJavaResolverContext
            val packageScope = extra as LazyJavaPackageScope
            // Runs only for its effect on the context's components, using the scope's o.e value.
            // The branch's result is always null.
            receiver.a.b.c(packageScope.o.e)
            null
        }

        // Forces the wrapped type's computation first and passes the computed type to the refiner.
        6 -> (receiver as KotlinTypeRefiner).f((extra as LazyWrappedType).c.invoke() as KotlinTypeMarker)
        7 -> {
            val viewModelHolder = extra as FragmentHolder
            receiver as LeaderboardBadgeDetailsFragment
            // The store comes from the holder's target fragment while the extras come from the
            // receiver. If these are different fragments, the ViewModel is kept by the target but
            // created with the receiver's extras.
            val viewModelStore = (viewModelHolder.target as LeaderboardBadgeDetailsFragment).viewModelStore
            val defaultArguments = receiver.defaultViewModelCreationExtras
            // The Koin scope is always taken from the receiving fragment, even when the store
            // belongs to another owner.
            val scope = (receiver as Fragment).getKoinScope()
            resolveViewModel(EmptyTaskException::class, viewModelStore, null, defaultArguments, null, scope, null)
        }

        8 -> {
            receiver as LeaderboardHowToActivateBottomSheetFragment
            val viewModelHolder = extra as FragmentHolder
            val viewModelStoreOwner = viewModelHolder.target as LeaderboardHowToActivateBottomSheetFragment
            // requireActivity throws IllegalStateException if the fragment is not attached. This
            // branch must therefore run after attachment.
            val viewModelStoreOwnerFragmentActivity: FragmentActivity = viewModelStoreOwner.requireActivity()
            // Using the activity's store and extras makes this ViewModel activity-scoped, so other
            // fragments of that activity resolving the same class without a qualifier or key reach
            // the same store entry.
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
            // Fragment-scoped: the instance lives in the target fragment's store with no
            // qualifier, key or parameters.
            resolveViewModel(LeaveRewardsViewModel::class, viewModelStore, null, defaultArguments, null, scope, null)
        }

        10 -> {
            val viewModelHolder = extra as FragmentHolder
            receiver as LottieAnimationFragment
            val viewModelStore = (viewModelHolder.target as LottieAnimationFragment).viewModelStore
            val defaultArguments = receiver.defaultViewModelCreationExtras
            val scope = (receiver as Fragment).getKoinScope()
            // Same fragment-store pattern as the branches above, here for LottieAnimationList.
            resolveViewModel(LottieAnimationList::class, viewModelStore, null, defaultArguments, null, scope, null)
        }

        11 -> {
            receiver as MainActivity
            // Only this branch forwards extra to Koin as the parameters definition. Every other
            // branch passes null parameters.
            extra as MainActivityInitializer
            val viewModelStore = receiver.viewModelStore
            val defaultArguments = receiver.defaultViewModelCreationExtras
            // The activity supplies its own store, extras and Koin scope, so this ViewModel lives
            // as long as the activity's store.
            val scope = receiver.getKoinScope()
            resolveViewModel(MinVersionObserver::class, viewModelStore, null, defaultArguments, null, scope, extra)
        }

        12 -> {
            val viewModelHolder = extra as FragmentHolder
            receiver as MealBuilderWidgetFragment
            // The target is cast to the same fragment type as the receiver. Its store keeps the
            // widget ViewModel.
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
            // The fragment comes from the holder, not the receiver, so the activity used is the
            // holder fragment's activity.
            val viewModelStoreOwnerFragmentActivity: FragmentActivity = viewModelStoreOwner.requireActivity()
            val viewModelStore = viewModelStoreOwnerFragmentActivity.viewModelStore
            val defaultArguments = viewModelStoreOwnerFragmentActivity.defaultViewModelCreationExtras
            val scope = (receiver as Fragment).getKoinScope()
            // HomeNavViewModel is resolved in the activity store here but in a fragment store in
            // case 15. The two branches therefore reach different store entries.
            resolveViewModel(HomeNavViewModel::class, viewModelStore, null, defaultArguments, null, scope, null)
        }

        14 -> {
            receiver as MyRewardsFragment
            val viewModelHolder = extra as RewardsFragmentHolder
            // Cases 14 and 15 read the same holder fragment's store, so one fragment can hold both
            // RewardsViewModel4 and HomeNavViewModel side by side.
            val viewModelStore = viewModelHolder.fragment.viewModelStore
            val defaultArguments = receiver.defaultViewModelCreationExtras
            val scope = (receiver as Fragment).getKoinScope()
            resolveViewModel(RewardsViewModel4::class, viewModelStore, null, defaultArguments, null, scope, null)
        }

        15 -> {
            receiver as MyRewardsFragment
            val viewModelHolder = extra as RewardsFragmentHolder
            val viewModelStore = viewModelHolder.fragment.viewModelStore
            val defaultArguments = receiver.defaultViewModelCreationExtras
            val scope = (receiver as Fragment).getKoinScope()
            resolveViewModel(HomeNavViewModel::class, viewModelStore, null, defaultArguments, null, scope, null)
        }

        16 -> {
            val typeConstructor = receiver as NewCapturedTypeConstructor
            val kotlinTypeRefiner = extra as KotlinTypeRefiner
            // A null lazy value is treated as no supertypes, which yields an empty list.
            val supertypes = (typeConstructor.e as Lazy<*>).value as List<UnwrappedType>? ?: emptyList()
            val refined = ArrayList<Any?>(supertypes.collectionSizeOrDefault(10))
            for (unwrappedType in supertypes) {
                // Each supertype is refined with the given refiner, keeping the original order and
                // count.
                refined.add(unwrappedType.P0(kotlinTypeRefiner))
            }
            refined
        }

        17 -> {
            val viewModelHolder = extra as FragmentHolder
            receiver as NoNetworkFragment
            val viewModelStore = (viewModelHolder.target as NoNetworkFragment).viewModelStore
            val defaultArguments = receiver.defaultViewModelCreationExtras
            val scope = (receiver as Fragment).getKoinScope()
            // This branch resolves PaymentViewModel from the no-network fragment's target store.
            resolveViewModel(PaymentViewModel::class, viewModelStore, null, defaultArguments, null, scope, null)
        }

        18 -> {
            val viewModelHolder = extra as FragmentHolder
            receiver as NutritionFragment
            val viewModelStore = (viewModelHolder.target as NutritionFragment).viewModelStore
            val defaultArguments = receiver.defaultViewModelCreationExtras
            val scope = (receiver as Fragment).getKoinScope()
            // Fragment-scoped resolution of NutritionViewModel from the target's store.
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
            // Cases 19, 20 and 22 all resolve HomeCartViewModel from the activity store without a
            // qualifier or key. Their fragments therefore target the same store and class.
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
            // Like case 19, this branch goes through requireActivity, so it also depends on the
            // holder fragment being attached.
            resolveViewModel(HomeCartViewModel::class, viewModelStore, null, defaultArguments, null, scope, null)
        }

        21 -> {
            val ourCommitmentFragmentHolder = extra as FragmentHolder
            receiver as OurCommitmentFragment
            val viewModelStore = (ourCommitmentFragmentHolder.target as OurCommitmentFragment).viewModelStore
            val defaultArguments = receiver.defaultViewModelCreationExtras
            val scope = (receiver as Fragment).getKoinScope()
            // Fragment-scoped resolution of CommitmentSource, with extras from the receiver.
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
            // Activity-scoped: this branch shares its store and class with cases 19 and 20.
            resolveViewModel(HomeCartViewModel::class, viewModelStore, null, defaultArguments, null, scope, null)
        }

        23 -> {
            receiver as ParticipantBagFragment
            extra as BagObserverFactory
            // Unlike case 22, which reads the activity store, this branch uses the holder
            // fragment's own store, so one participant bag fragment resolves from two different
            // owners.
            val viewModelStore = extra.fragment.viewModelStore
            val defaultArguments = receiver.defaultViewModelCreationExtras
            val scope = (receiver as Fragment).getKoinScope()
            resolveViewModel(ParticipantOrderClosureViewModel::class, viewModelStore, null, defaultArguments, null, scope, null)
        }

        // Forwards caseId, receiver and extra unchanged to WelcomeViewModelLazy and returns
        // whatever its invoke produces.
        24 -> WelcomeViewModelLazy(caseId, receiver, extra).invoke()

        // Same forwarding as case 24. The caseId passed along is what tells the two apart.
        25 -> WelcomeViewModelLazy(caseId, receiver, extra).invoke()

        26 -> {
            receiver as PaymentCardsFragment
            extra as PaymentCardsHolder
            val viewModelStoreOwner = extra.fragment
            val viewModelStoreOwnerFragmentActivity: FragmentActivity = viewModelStoreOwner.requireActivity()
            val viewModelStore = viewModelStoreOwnerFragmentActivity.viewModelStore
            val defaultArguments = viewModelStoreOwnerFragmentActivity.defaultViewModelCreationExtras
            val scope = (receiver as Fragment).getKoinScope()
            // Activity-scoped resolution through the holder fragment's activity, so that fragment
            // must be attached.
            resolveViewModel(ViewModelHolder::class, viewModelStore, null, defaultArguments, null, scope, null)
        }

        27 -> {
            receiver as PersonalAndPreferencesFragment
            val target = extra as PersonalAndPreferencesFragmentLambda
            val personalAndPreferencesFragment = target.fragment
            // The store belongs to the holder's fragment, while the extras come from the receiver.
            val viewModelStore = personalAndPreferencesFragment.viewModelStore
            val defaultArguments = receiver.defaultViewModelCreationExtras
            val scope = (receiver as Fragment).getKoinScope()
            resolveViewModel(ProfileEditViewModel::class, viewModelStore, null, defaultArguments, null, scope, null)
        }

        28 -> {
            val fragment = receiver as PickUpListFragment
            // The owner is obtained by invoking extra on every call. If it returns something other
            // than a ViewModelStoreOwner, the cast fails.
            val owner = (extra as Function0<*>).invoke() as ModelStoreOwner
            val viewModelStore = owner.viewModelStore
            // Prefer the owner's own creation extras when it is an activity.
            val activity = owner as? ComponentActivity
            // An owner that is not a ComponentActivity (a fragment, for example) does not have its
            // own extras used; the receiving fragment's extras are used instead.
            val defaultArguments = if (activity != null) {
                activity.defaultViewModelCreationExtras
            } else {
                fragment.defaultViewModelCreationExtras
            }
            val scope = (fragment as Fragment).getKoinScope()
            // Resolves the address ViewModel under its PickUpSharedViewModel alias in whichever
            // store the supplied owner provides.
            resolveViewModel(PickUpSharedViewModel::class, viewModelStore, null, defaultArguments, null, scope, null)
        }

        else -> {
            val fragment = receiver as PickUpListFragment
            val viewModelHolder = extra as FragmentHolder
            // The else branch serves caseId 29 and any other unmatched id. It resolves
            // ScanViewModel in the target fragment's own store.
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
