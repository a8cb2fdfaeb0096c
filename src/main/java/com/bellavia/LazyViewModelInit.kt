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
 * A single Function0 whose body is chosen by caseId. receiver and extra are cast inside each case,
 * so a wrong pairing fails with ClassCastException only when invoke runs, not at construction.
 */
@Suppress("UNCHECKED_CAST")
class LazyViewModelInit(
    val caseId: Int,
    val receiver: Any?,
    val extra: Any?,
) : Function0<Any?> {
    /**
     * Every result is typed Any?, so callers have to cast. Case 5 always returns null.
     */
    override fun invoke(): Any? = when (caseId) {
        0 -> {
            receiver as LazyJavaClassDescriptor
            val classDescriptor = extra as ClassDescriptor
            val containerContext = receiver.k
            // Builds a new descriptor on every call. The constructor arguments are positional, and
            // their order must match the constructor parameters exactly.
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
            val descriptor: KDeclarationContainerImpl = receiver.h
            val signature: String = receiver.i
            val members: Iterable<*>
            val functions = ArrayList<Any?>()
            // Constructors are matched by JVM signature against every constructor of the
            // container, because all of them share the name "<init>".
            if (name == "<init>") {
                members = KotlinReflection.toList(descriptor.o())
                for (member in members) {
                    val constructor = member as ConstructorDescriptor
                    val jvmSignature = if (constructor.X()) {
                        if (InlineClassesUtilsKt.c(constructor.containingDeclaration)) {
                            val constructorSignature = RuntimeTypeMapper.c(constructor).a()
                            // Only this branch rewrites the signature, and it needs a name
                            // starting with "constructor-impl" and ending in ")V". Any other shape
                            // throws IllegalArgumentException rather than being compared.
                            if (!StringMatching.startsWith(constructorSignature, "constructor-impl", false) ||
                                !StringMatching.endsWith(constructorSignature, ")V", false)
                            ) {
                                throw IllegalArgumentException("Invalid signature of $constructor: $constructorSignature".toString())
                            }
                            // Worked example: a mapped signature "constructor-impl(I)V" loses its
                            // trailing "V" to become "constructor-impl(I)", and the value from
                            // ClassMapperLite.b for the class id is appended in place of that void
                            // return.
                            val beforeReturnType = StringTrimming.removeSuffix(constructorSignature, "V")
                            // Throws NullPointerException when no class id can be derived for the
                            // containing declaration.
                            val classId = DescriptorUtilsKt.f(constructor.containingDeclaration)!!
                            beforeReturnType + ClassMapperLite.b(classId.b())
                        } else {
                            RuntimeTypeMapper.c(constructor).a()
                        }
                    } else {
                        RuntimeTypeMapper.c(constructor).a()
                    }
                    // Exact string equality: a member is kept only when its mapped signature
                    // equals the stored one character for character.
                    if (jvmSignature == signature) {
                        functions.add(member)
                    }
                }
            } else {
                members = descriptor.q(Name.f(name))
                for (function in members) {
                    val jvmSignature = RuntimeTypeMapper.c(function as FunctionDescriptor).a()
                    if (jvmSignature == signature) {
                        functions.add(function)
                    }
                }
            }
            // Both zero matches and several matches are errors. The message lists the candidate
            // members, or says "no members found" when that list is empty.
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
            // Cannot fail here, because the check above leaves exactly one entry.
            KotlinReflection.single(functions) as FunctionDescriptor
        }

        2 -> {
            receiver as KTypeImpl
            val computeJavaType = extra as Function0<*>?
            val arguments = receiver.a.I0()
            // With no type arguments, an empty list is returned and the shared lazy value is never
            // created.
            if (arguments.isEmpty()) {
                emptyList<Any?>()
            } else {
                // A single lazy value is shared by every argument's Java-type computation.
                // PUBLICATION lets racing threads compute it more than once, but all of them see
                // the first stored result.
                val lazyArguments = LazyKt.b(
                    LazyThreadSafetyMode.PUBLICATION,
                    KTypeComputation(receiver, 1),
                )
                val projections = ArrayList<Any?>(arguments.collectionSizeOrDefault(10))
                var index = 0
                for (typeProjection in arguments) {
                    val nextIndex = index + 1
                    // nextIndex wraps to a negative value after Int.MAX_VALUE elements, so the
                    // next round throws here instead of reusing a wrapped index.
                    if (index < 0) {
                        CollectionErrors.throwIndexOverflow()
                    }
                    // When a() holds, a shared constant projection is used, and no KTypeImpl is
                    // built for that argument.
                    val projection = if (typeProjection.a()) {
                        KTypeProjection.d
                    } else {
                        val variance: KVariance
                        val unwrappedType = typeProjection.type
                        val type = KTypeImpl(
                            unwrappedType,
                            if (computeJavaType == null) null else TypeArgumentComputation(receiver, index, lazyArguments),
                        )
                        // This when is used as an expression, so it must cover every Variance
                        // value. A new enum value would stop this compiling.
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
                    index = nextIndex
                }
                projections
            }
        }

        3 -> {
            // A non-null receiver is returned as it is. Only a null receiver makes the owner get
            // derived from the parameter's containing declaration.
            receiver as KTypeParameterOwnerImpl?
            val parameter = extra as KTypeParameterImpl
            (receiver ?: run {
                val descriptor = parameter.a.containingDeclaration
                when (descriptor) {
                    is ClassDescriptor -> {
                        KTypeParameterImpl.b(descriptor)
                    }

                    is CallableMemberDescriptor -> {
                        // A callable's owner is its class when it has one. Otherwise the callable
                        // must be deserialized and come from a JvmPackagePartSource backed by a
                        // ReflectKotlinClass, or this throws KotlinReflectionInternalError.
                        val container = when (val containingClass = descriptor.containingDeclaration) {
                            is ClassDescriptor -> {
                                KTypeParameterImpl.b(containingClass)
                            }

                            else -> {
                                val deserialized =
                                    descriptor as? DeserializedMemberDescriptor
                                        ?: throw KotlinReflectionInternalError("Non-class callable descriptor must be deserialized: $descriptor")
                                val containerClass = ((deserialized.G() as? JvmPackagePartSource)?.c as? ReflectKotlinClass)?.a
                                    ?: throw KotlinReflectionInternalError("Container of deserialized member is not resolved: $deserialized")
                                JvmClassMappingKt.e(containerClass) as KClassImpl<*>
                            }
                        }
                        // The owner is a fresh callable built by visiting the descriptor with a
                        // CreateKCallableVisitor for the container found above.
                        descriptor.w(CreateKCallableVisitor(container), Unit)
                    }

                    else -> {
                        // Any container that is neither a class nor a callable member is an
                        // internal error.
                        throw KotlinReflectionInternalError("Unknown type parameter container: $descriptor")
                    }
                }
            }) as KTypeParameterOwnerImpl?
        }

        4 -> {
            receiver as LazyJavaPackageFragmentProvider
            extra as JavaPackage
            val context = receiver.a
            // Creates a new package fragment on each invoke. Nothing in this case caches it.
            LazyJavaPackageFragment(context, extra)
        }

        5 -> {
            receiver as LazyJavaResolverContext
            val packageScope = extra as LazyJavaPackageScope
            // Runs only for its side effect. The null below is the result of this case.
            receiver.a.b.c(packageScope.o.e)
            null
        }

        // Passes the wrapped type's computed value through the refiner on each invoke.
        6 -> (receiver as KotlinTypeRefiner).f((extra as LazyWrappedType).c.invoke() as KotlinTypeMarker)
        7 -> FragmentViewModelLazy(caseId, receiver, extra).invoke()

        8 -> FragmentViewModelLazy(caseId, receiver, extra).invoke()

        9 -> FragmentViewModelLazy(caseId, receiver, extra).invoke()

        10 -> FragmentViewModelLazy(caseId, receiver, extra).invoke()

        11 -> FragmentViewModelLazy(caseId, receiver, extra).invoke()

        12 -> FragmentViewModelLazy(caseId, receiver, extra).invoke()

        13 -> FragmentViewModelLazy(caseId, receiver, extra).invoke()

        14 -> FragmentViewModelLazy(caseId, receiver, extra).invoke()

        15 -> FragmentViewModelLazy(caseId, receiver, extra).invoke()

        16 -> {
            val typeConstructor = receiver as NewCapturedTypeConstructor
            val kotlinTypeRefiner = extra as KotlinTypeRefiner
            // A null supertype list is treated as empty, which gives an empty result. Otherwise
            // each supertype is refined with the given refiner, keeping the original order.
            val supertypes = (typeConstructor.e as Lazy<*>).value as List<UnwrappedType>? ?: emptyList()
            val refined = ArrayList<Any?>(supertypes.collectionSizeOrDefault(10))
            for (unwrappedType in supertypes) {
                refined.add(unwrappedType.P0(kotlinTypeRefiner))
            }
            refined
        }

        17 -> FragmentViewModelLazy(caseId, receiver, extra).invoke()

        18 -> FragmentViewModelLazy(caseId, receiver, extra).invoke()

        19 -> FragmentViewModelLazy(caseId, receiver, extra).invoke()

        20 -> FragmentViewModelLazy(caseId, receiver, extra).invoke()

        21 -> FragmentViewModelLazy(caseId, receiver, extra).invoke()

        22 -> FragmentViewModelLazy(caseId, receiver, extra).invoke()

        23 -> FragmentViewModelLazy(caseId, receiver, extra).invoke()

        24 -> FragmentViewModelLazy(caseId, receiver, extra).invoke()

        25 -> FragmentViewModelLazy(caseId, receiver, extra).invoke()

        26 -> FragmentViewModelLazy(caseId, receiver, extra).invoke()

        27 -> FragmentViewModelLazy(caseId, receiver, extra).invoke()

        28 -> FragmentViewModelLazy(caseId, receiver, extra).invoke()

        else -> FragmentViewModelLazy(caseId, receiver, extra).invoke()
    }
}
