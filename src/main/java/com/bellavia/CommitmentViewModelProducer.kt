/*
 * Wraps one captured target object and an integer id in a zero-argument function, so the same
 * class can stand in for many different lazily evaluated values. Each invoke call switches on id,
 * casts target to the type that branch expects, and returns either the target itself, a value read
 * from it, or a new object built from it. Ids 0 through 28 each select a branch, and every other
 * id, including negative ones, falls through to the last branch. Both fields are fixed at
 * construction and invoke keeps no state of its own, so repeated calls redo the whole computation.
 */
package com.bellavia

import androidx.fragment.app.Fragment
import com.bellavia.ordering.ui.fragment.account.AccountFragment
import com.bellavia.ordering.ui.fragment.addgiftcard.AddGiftCardFragment
import com.bellavia.ordering.ui.fragment.birthdayreward.BirthdayRewardFragment
import com.bellavia.ordering.ui.fragment.checkout.CheckoutFragment
import com.bellavia.ordering.ui.fragment.checkout.delivery.CheckoutDeliveryFragment
import com.bellavia.ordering.ui.fragment.checkout.pickup.CheckoutPickUpFragment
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
import java.lang.reflect.Modifier
import java.util.Arrays
import kotlin.jvm.internal.PropertyReference1Impl
import kotlin.properties.ObservableProperty
import kotlin.reflect.jvm.internal.impl.builtins.StandardNames
import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.Modality
import kotlin.reflect.jvm.internal.impl.descriptors.PropertyDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ReceiverParameterDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.SimpleFunctionDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.BuiltInAnnotationDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.impl.AbstractTypeAliasDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.impl.FunctionDescriptorImpl
import kotlin.reflect.jvm.internal.impl.descriptors.impl.ReceiverParameterDescriptorImpl
import kotlin.reflect.jvm.internal.impl.descriptors.impl.TypeAliasConstructorDescriptorImpl
import kotlin.reflect.jvm.internal.impl.name.ClassId
import kotlin.reflect.jvm.internal.impl.name.FqName
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.name.NameUtils
import kotlin.reflect.jvm.internal.impl.renderer.DescriptorRendererImpl
import kotlin.reflect.jvm.internal.impl.renderer.DescriptorRendererOptionsImpl
import kotlin.reflect.jvm.internal.impl.resolve.DescriptorFactory
import kotlin.reflect.jvm.internal.impl.resolve.scopes.ResolutionScope
import kotlin.reflect.jvm.internal.impl.resolve.scopes.TypeIntersectionScope
import kotlin.reflect.jvm.internal.impl.resolve.scopes.receivers.ContextClassReceiver
import kotlin.reflect.jvm.internal.impl.resolve.scopes.receivers.ImplicitContextReceiver
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.ClassDeserializer
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.DeserializedPackageFragmentImpl
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.NameResolverUtilKt
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.descriptors.DeserializedMemberScope
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.descriptors.DeserializedTypeAliasDescriptor
import kotlin.reflect.jvm.internal.impl.types.AbstractTypeConstructor
import kotlin.reflect.jvm.internal.impl.types.FlexibleTypesKt
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.types.SimpleType
import kotlin.reflect.jvm.internal.impl.types.SpecialTypesKt
import kotlin.reflect.jvm.internal.impl.types.TypeProjection
import kotlin.reflect.jvm.internal.impl.types.TypeSubstitutor
import kotlin.reflect.jvm.internal.impl.types.Variance
import androidx.compose.ui.graphics.Color as ColorValue

/**
 * Shared lazy value producer; [id] selects which value is computed from [target].
 */
class CommitmentViewModelProducer(
    @JvmField val target: Any?,
    @JvmField val id: Int
) : () -> Any? {
    /**
     * Computes the value for id from target on every call. A target of the wrong type makes the
     * branch's cast throw ClassCastException, and a null target makes any non-nullable cast throw.
     */
    override fun invoke(): Any? {
        return when (id) {
            // Returns target unchanged once the cast confirms its type; the other fragment-only
            // branches below work the same way.
            0 -> target as ABTestsFragment
            1 -> {
                // Holds the same object under two static types: the abstract one supplies e,
                // getSource, p and f, and the deserialized one supplies s, E and o.
                val typeAliasDescriptor = target as AbstractTypeAliasDescriptor
                val deserializedTypeAlias = typeAliasDescriptor as DeserializedTypeAliasDescriptor
                val classDescriptor = deserializedTypeAlias.s()
                // When s() gives null there is no class to take constructors from, so the result
                // is an empty list.
                if (classDescriptor == null) {
                    emptyList<TypeAliasConstructorDescriptorImpl>()
                } else {
                    val registered = ArrayList<TypeAliasConstructorDescriptorImpl>()
                    // Tries to build one type-alias constructor for each element of
                    // classDescriptor.u(); any attempt that yields null is dropped, so the
                    // returned list can be shorter than the input.
                    for (classConstructor in classDescriptor.u()) {
                        val storageManager = typeAliasDescriptor.e
                        // Recomputed on each iteration from deserializedTypeAlias.E(), and left
                        // null if s() now returns null, in which case this constructor is skipped.
                        val substitutor: TypeSubstitutor? =
                            if (deserializedTypeAlias.s() == null) null else TypeSubstitutor.d(
                                deserializedTypeAlias.E()
                            )
                        // Stays null on every path that gives up early, which the check before
                        // registering relies on.
                        var constructor: TypeAliasConstructorDescriptorImpl? = null
                        if (substitutor != null) {
                            val expandedClass = classConstructor.b(substitutor)
                            // A null result from b(substitutor) means this constructor cannot be
                            // expressed through the alias, so it is skipped.
                            if (expandedClass != null) {
                                val constructorAnnotations = classConstructor.getAnnotations()
                                val kind = classConstructor.g()
                                val source = typeAliasDescriptor.getSource()
                                // Takes its annotations and kind from the class constructor, but
                                // its storage manager and source from the alias.
                                val typeAliasConstructorDescriptorImpl = TypeAliasConstructorDescriptorImpl(
                                    storageManager,
                                    typeAliasDescriptor,
                                    expandedClass,
                                    null,
                                    constructorAnnotations,
                                    kind,
                                    source
                                )
                                val originalValueParameters = classConstructor.i()
                                // The substituted value parameters come back null when
                                // substitution fails; in that case the half-built descriptor is
                                // thrown away.
                                val valueParameters =
                                    FunctionDescriptorImpl.K0(
                                        typeAliasConstructorDescriptorImpl,
                                        originalValueParameters,
                                        substitutor,
                                        false,
                                        false,
                                        null
                                    )
                                if (valueParameters != null) {
                                    // Return type of the alias constructor, built from the
                                    // expanded constructor's return type combined with
                                    // deserializedTypeAlias.o().
                                    val receiverType: SimpleType =
                                        SpecialTypesKt.c(
                                            FlexibleTypesKt.b(
                                                expandedClass
                                                    .getReturnType()
                                                    .N0()
                                            ),
                                            deserializedTypeAlias.o()
                                        )
                                    val receiverParameter = classConstructor.I()
                                    // A dispatch receiver is created only when the class
                                    // constructor has one, with its type passed through the same
                                    // substitutor.
                                    val dispatchReceiver: ReceiverParameterDescriptorImpl? =
                                        if (receiverParameter != null) {
                                            val substitutedType = substitutor
                                                .h(receiverParameter.getType(), Variance.INVARIANT)
                                            DescriptorFactory.h(
                                                typeAliasConstructorDescriptorImpl,
                                                substitutedType,
                                                Annotations.Companion.b
                                            )
                                        } else {
                                            null
                                        }
                                    val classDescriptor2 = deserializedTypeAlias.s()
                                    val contextReceiverParameters: List<ReceiverParameterDescriptor>
                                    // Context receivers are copied only when s() is non-null;
                                    // otherwise an empty list is passed on.
                                    if (classDescriptor2 != null) {
                                        val contextReceivers = classConstructor.u0()
                                        // Presizes to the exact count when u0() returns a
                                        // Collection, and otherwise starts at a capacity of 10.
                                        val receivers =
                                            ArrayList<ReceiverParameterDescriptor>(
                                                if (contextReceivers is Collection<*>) contextReceivers.size else 10
                                            )
                                        var index = 0
                                        // Each receiver's value must be an
                                        // ImplicitContextReceiver, or the cast to it throws
                                        // ClassCastException.
                                        for (contextReceiver in contextReceivers) {
                                            val receiver = contextReceiver as ReceiverParameterDescriptor
                                            val substitutedType2 = substitutor
                                                .h(receiver.getType(), Variance.INVARIANT)
                                            val contextName =
                                                (receiver.getValue() as ImplicitContextReceiver).d()
                                            val annotations = Annotations.Companion.b
                                            val desc = ContextClassReceiver(
                                                classDescriptor2,
                                                substitutedType2,
                                                contextName
                                            )
                                            // Names receivers by position: the first gets
                                            // NameUtils.b followed by "_0", the second the same
                                            // prefix followed by "_1", and so on, so names stay
                                            // distinct within one constructor.
                                            val name: Name =
                                                Name.f(NameUtils.b + '_' + index)
                                            val receiverParameterDescriptorImpl =
                                                ReceiverParameterDescriptorImpl(
                                                    classDescriptor2,
                                                    desc,
                                                    annotations,
                                                    name
                                                )
                                            // Incremented only after a receiver is built, so
                                            // numbering follows iteration order and starts at
                                            // zero.
                                            index++
                                            receivers.add(receiverParameterDescriptorImpl)
                                        }
                                        contextReceiverParameters = receivers
                                    } else {
                                        contextReceiverParameters = emptyList()
                                    }
                                    // Fills in the receivers, the alias's p() values, the value
                                    // parameters, the return type, Modality.FINAL and the alias's
                                    // f before the descriptor is kept.
                                    typeAliasConstructorDescriptorImpl
                                        .L0(
                                            dispatchReceiver,
                                            null,
                                            contextReceiverParameters,
                                            typeAliasDescriptor.p(),
                                            valueParameters,
                                            receiverType,
                                            Modality.FINAL,
                                            typeAliasDescriptor.f
                                        )
                                    constructor = typeAliasConstructorDescriptorImpl
                                } else {
                                    constructor = null
                                }
                            }
                        }
                        // Only fully initialised descriptors reach the result list.
                        if (constructor != null) {
                            registered.add(constructor)
                        }
                    }
                    registered
                }
            }
            // Wraps the value of f() from the target type constructor in an ErrorSupertypes
            // object.
            2 -> ErrorSupertypes(
                (target as AbstractTypeConstructor).f()
            )
            // Builds an intersection scope over the type parameter's upper bounds, labelled with
            // the text from holder.name.b().
            3 -> {
                val holder = target as TypeParameterScopeHolder
                TypeIntersectionScope.Companion.a(
                    "Scope for type parameter " + holder.name.b(),
                    holder.typeParameter.getUpperBounds()
                )
            }
            4 -> target as AccountFragment
            5 -> target as AchievementHistoryFragment
            6 -> target as AddGiftCardFragment
            // Hashes a map by summing, over its entries, the value's hash XOR the key's hash times
            // 127. Addition makes the result independent of entry order and lets it wrap on Int
            // overflow.
            7 -> {
                var hashCode = 0
                // Every key must be a String and every value non-null; otherwise the cast or the
                // !! throws.
                for (entry in (target as Map<*, *>).entries) {
                    val key = entry.key as String
                    val value: Any? = entry.value
                    // Arrays are hashed by content through Arrays.hashCode, so two arrays holding
                    // the same elements give the same hash. Example: for the map "a" to 1, the key
                    // hash 97 times 127 is 12319, and 1 XOR 12319 gives 12318. An empty map gives
                    // 0.
                    hashCode += when (value) {
                        is BooleanArray -> Arrays.hashCode(value)
                        is CharArray -> Arrays.hashCode(value)
                        is ByteArray -> Arrays.hashCode(value)
                        is ShortArray -> Arrays.hashCode(value)
                        is IntArray -> Arrays.hashCode(value)
                        is FloatArray -> Arrays.hashCode(value)
                        is LongArray -> Arrays.hashCode(value)
                        is DoubleArray -> Arrays.hashCode(value)
                        is Array<*> -> Arrays.hashCode(value)
                        else -> value!!.hashCode()
                    } xor (key.hashCode() * 127)
                }
                hashCode
            }
            // Accepts any Fragment subclass and returns it unchanged.
            8 -> target as Fragment
            9 -> target as BenefitsStaticFragment
            10 -> target as BirthdayRewardFragment
            // Calls j with the descriptor's b on its a, then returns o() of the result.
            11 -> {
                val descriptor = target as BuiltInAnnotationDescriptor
                val moduleData = descriptor.a.j(descriptor.b)
                moduleData
                    .o()
            }
            12 -> target as ButtonsFragment
            13 -> target as ButtonsV2Fragment
            // Returns only the type of the projection; its variance is not kept.
            14 -> (target as TypeProjection).type
            15 -> target as CheckoutDeliveryFragment
            16 -> {
                // Mirrors requireArguments: it returns the arguments Bundle, or throws
                // IllegalStateException naming the fragment when none were set.
                val fragment = target as CheckoutFragment
                val arguments = fragment.arguments
                arguments
                    ?: throw IllegalStateException(
                        "Fragment " + fragment + " has null arguments"
                    )
            }
            17 -> target as CheckoutPickUpFragment
            18 -> target as CommitmentFragment
            19 -> target as ComponentsFragment
            // requireActivity throws IllegalStateException when the fragment is not attached to an
            // activity.
            20 -> (target as ConsolidatedExtrasBottomSheetFragment).requireActivity()
            21 -> target as ConsolidatedRewardsExchangeFragment
            // Produces a colour between colorRange.start and colorRange.end by passing a fraction
            // through EasingCurves.standard and then ColorBlending.lerp.
            22 -> {
                val drawState = target as DrawState
                val colors = drawState.colorRange
                val progress = 0.0f
                // The fraction snaps to 1.0f only when progress exceeds 0.01f; with progress at
                // 0.0f, as here, it is 0.0f.
                val fraction = if (progress > 0.01f) 1.0f else 0.0f
                val start = colors.start
                val end = colors.end
                val color = ColorBlending.lerp(EasingCurves.standard.transform(fraction), start, end)
                ColorValue(color)
            }
            // Same null-arguments check as the checkout branch, applied to a
            // DeliveryAddressFormFragment.
            23 -> (target as DeliveryAddressFormFragment).arguments
                ?: throw IllegalStateException(
                    "Fragment " + target + " has null arguments"
                )
            24 -> target as DeliveryInstructionsFragment
            25 -> target as DeliveryListFragment
            // Builds a new renderer from a field-by-field copy of this renderer's options, then
            // changes a few settings on the copy.
            26 -> {
                val renderer = target as DescriptorRendererImpl
                // The source options are only read, never changed, so the original renderer keeps
                // its settings.
                val options = renderer.e
                // Starts from default options; any field that is not copied below keeps its
                // default value.
                val copy = DescriptorRendererOptionsImpl()
                // Copy every non-static observable option into the new options instance.
                for (field in DescriptorRendererOptionsImpl::class.java.declaredFields) {
                    // Static fields belong to the class rather than to an instance, so only
                    // instance fields are copied.
                    if ((field.modifiers and Modifier.STATIC) == 0) {
                        // declaredFields includes private fields, which cannot be read or written
                        // by reflection without this.
                        field.isAccessible = true
                        // Fields whose value is not an ObservableProperty are skipped.
                        val property = field.get(options) as? ObservableProperty<*>
                        if (property != null) {
                            field.name.startsWith("is")
                            val kClass = DescriptorRendererOptionsImpl::class
                            val fieldName = field.name
                            val getterName = "get" + field.name.replaceFirstChar { it.uppercaseChar() }
                            PropertyReference1Impl(kClass, fieldName, getterName)
                            // Writes into the matching field of copy the value that copy.q returns
                            // for property.a.
                            field.set(copy, copy.q(property.a))
                        }
                    }
                }
                // Adds StandardNames.FqNames.q and r to the list read through h() and stores it
                // back through l, after all fields have been copied.
                copy.l(copy.h() + listOf(StandardNames.FqNames.q, StandardNames.FqNames.r))
                copy.a = true
                DescriptorRendererImpl(copy)
            }
            // Gathers the names of every function and property that the class can see, from two
            // sources: its supertypes' member scopes and its own serialized class data.
            27 -> {
                val index = target as EnumEntryIndex
                val source = index.classDescriptor
                val typeConstructor = source.x
                val context = source.t
                val classProto = source.f
                // A HashSet, so a name that is declared locally and also inherited is counted
                // once.
                val names = HashSet<Name>()
                val supertypes = typeConstructor.c().iterator()
                while (supertypes.hasNext()) {
                    // Only SimpleFunctionDescriptor and PropertyDescriptor entries contribute
                    // names; any other kind of contributed descriptor is ignored.
                    for (contributedDescriptor in ResolutionScope.DefaultImpls.a(
                        (supertypes.next() as KotlinType).n(),
                        null,
                        3
                    )) {
                        if (contributedDescriptor is SimpleFunctionDescriptor ||
                            contributedDescriptor is PropertyDescriptor
                        ) {
                            names.add(
                                (contributedDescriptor as CallableMemberDescriptor).getName()
                            )
                        }
                    }
                }
                // Function names in classProto are stored as indices and are resolved to Name
                // values through context.b.
                for (function in classProto.C) {
                    names.add(
                        NameResolverUtilKt.b(
                            context.b,
                            function.f
                        )
                    )
                }
                // Property names are resolved the same way as function names.
                for (property in classProto.H) {
                    names.add(
                        NameResolverUtilKt.b(
                            context.b,
                            property.f
                        )
                    )
                }
                // Joining the set with itself leaves the same set of names.
                names + names
            }
            // Yields null when n() returns null. Otherwise it joins m(), the names from c.e() and
            // the value returned by n().
            28 -> {
                val deserializedMemberScope = target as DeserializedMemberScope
                val frontendClassNames = deserializedMemberScope.n()
                frontendClassNames?.let {
                    deserializedMemberScope.m() +
                        (deserializedMemberScope.c.e() as Iterable<Name>) +
                        it
                }
            }
            else -> {
                // Collects the ClassId keys of i.d, skipping any for which g() is true and any
                // found in ClassDeserializer.d.
                val classIds = ArrayList<ClassId>()
                // Each key is cast to ClassId, so a key of any other type throws
                // ClassCastException.
                for (key in (target as DeserializedPackageFragmentImpl).i.d.keys) {
                    val classId = key as ClassId
                    if (!classId.g()) {
                        if (!ClassDeserializer.d.contains(classId)) classIds.add(classId)
                    }
                }
                // Presized to the number of kept ids, since each one maps to exactly one FqName
                // through f(); the order of the keys is kept.
                val fqNames = ArrayList<FqName>(classIds.size)
                for (classId in classIds) {
                    val fqName = classId.f()
                    fqNames.add(fqName)
                }
                fqNames
            }
        }
    }
}
