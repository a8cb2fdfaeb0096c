/*
 * Runs one of many small no-argument bodies selected by caseId, each working only on the stored
 * target. Many bodies just return target cast to a specific fragment or activity type. A few
 * resolve a view model from a Koin scope. The rest compute descriptor collections, annotation
 * argument maps, settings strings or property setters from Kotlin reflection internals. Each body
 * begins by casting target, so the caller must pair every caseId with a target of the type that
 * case expects. The class holds no mutable state; only case 23 changes its target.
 */
package com.bellavia

import org.koin.android.ext.android.getKoinScope
import androidx.activity.ComponentActivity
import com.bellavia.ordering.ui.activity.developer.DeveloperActivity
import com.bellavia.ordering.ui.activity.developer.DeveloperViewModel
import com.bellavia.ordering.ui.activity.intro.IntroActivity
import com.bellavia.ordering.ui.fragment.developer.components.dialogfragment.DialogSampleFragment
import com.bellavia.ordering.ui.fragment.developer.components.error.ErrorComponentFragment
import com.bellavia.ordering.ui.fragment.developer.featureflags.FeatureFlagsFragment
import com.bellavia.ordering.ui.fragment.developer.health.HealthFragment
import com.bellavia.ordering.ui.fragment.developer.home.DevHomeFragment
import com.bellavia.ordering.ui.fragment.emailmarketing.EmailMarketingFragment
import com.bellavia.ordering.ui.fragment.extras.ExtrasFragment
import com.bellavia.ordering.ui.fragment.fac.tabs.FindRestaurantTabFragment
import com.bellavia.ordering.ui.fragment.forgotpassword.ForgotPasswordFragment
import com.bellavia.ordering.ui.fragment.generalonboarding.extras.ExtrasOnBoardingFragment
import com.bellavia.ordering.ui.fragment.group.GroupOrderBottomSheetDialogFragment
import com.bellavia.ordering.ui.fragment.home.HomeBottomSheetFragment
import com.bellavia.ordering.ui.fragment.orderstatus.foodprint.FoodprintFragment
import kotlin.jvm.internal.Reflection
import kotlin.reflect.jvm.internal.KDeclarationContainerImpl
import kotlin.reflect.jvm.internal.KMutableProperty0Impl
import kotlin.reflect.jvm.internal.KMutableProperty1Impl
import kotlin.reflect.jvm.internal.KMutableProperty2Impl
import kotlin.reflect.jvm.internal.KMutablePropertyNImpl
import kotlin.reflect.jvm.internal.ModuleByClassLoaderKt
import kotlin.reflect.jvm.internal.impl.builtins.StandardNames
import kotlin.reflect.jvm.internal.impl.builtins.jvm.JvmBuiltIns
import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.FunctionDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.KotlinRetention
import kotlin.reflect.jvm.internal.impl.incremental.components.NoLookupLocation
import kotlin.reflect.jvm.internal.impl.load.java.Jsr305Settings
import kotlin.reflect.jvm.internal.impl.load.java.ReportLevel
import kotlin.reflect.jvm.internal.impl.load.java.components.JavaAnnotationMapper
import kotlin.reflect.jvm.internal.impl.load.java.components.JavaAnnotationTargetMapper
import kotlin.reflect.jvm.internal.impl.load.java.components.JavaRetentionAnnotationDescriptor
import kotlin.reflect.jvm.internal.impl.load.java.components.JavaTargetAnnotationDescriptor
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.JvmPackageScope
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaPackageFragment
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaArrayAnnotationArgument
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaEnumValueAnnotationArgument
import kotlin.reflect.jvm.internal.impl.load.kotlin.KotlinJvmBinaryClass
import kotlin.reflect.jvm.internal.impl.name.ClassId
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.resolve.OverridingUtil
import kotlin.reflect.jvm.internal.impl.resolve.constants.ArrayValue
import kotlin.reflect.jvm.internal.impl.resolve.constants.EnumValue
import kotlin.reflect.jvm.internal.impl.resolve.scopes.GivenFunctionsMemberScope
import kotlin.reflect.jvm.internal.impl.resolve.scopes.`GivenFunctionsMemberScope$createFakeOverrides$4`
import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope
import kotlin.reflect.jvm.internal.impl.resolve.scopes.ResolutionScope
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.descriptors.DeserializedTypeParameterDescriptor
import kotlin.reflect.jvm.internal.impl.storage.StorageKt
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.util.collectionUtils.ScopeUtilsKt
import kotlin.reflect.jvm.internal.impl.utils.CollectionsKt

// Several merged Function0 bodies; caseId selects which one runs.
class FragmentLambda(@JvmField val target: Any?, @JvmField val caseId: Int) : Function0<Any?> {

    /**
     * A target of the wrong type makes the cast in the chosen case throw ClassCastException. A
     * null target throws on any cast to a non-null type.
     */
    override fun invoke(): Any? {
        // EmptyMap is the result of cases 20 and 21 when no annotation argument maps to a value.
        val emptyMap = EmptyMap

        when (caseId) {
            0 -> {
                val descriptor = target as DeserializedTypeParameterDescriptor
                val context = descriptor.k
                // Copies into a list the result of context.a.e.h, called with descriptor.r and
                // context.b.
                return ListOps.toList(context.a.e.h(descriptor.r, context.b))
            }
            // This case and the other single-cast cases return target itself; the cast only checks
            // its type.
            1 -> return target as DevHomeFragment
            2 -> {
                val activity: ComponentActivity = target as DeveloperActivity
                val viewModelStore = activity.viewModelStore
                val defaultViewModelCreationExtras = activity.defaultViewModelCreationExtras
                val scope = activity.getKoinScope()
                // Resolves DeveloperViewModel against the activity's own ViewModelStore, its
                // default creation extras and its Koin scope, passing both null arguments as they
                // are.
                return ViewModelResolver.resolveViewModel(Reflection.getOrCreateKotlinClass(DeveloperViewModel::class.java), viewModelStore, null, defaultViewModelCreationExtras, scope, null)
            }
            3 -> return target as DialogSampleFragment
            4 -> return target as EmailMarketingFragment
            5 -> {
                val scope = target as ScopeHolder2
                // A HashSet keeps each descriptor once, even when several names or both lookups
                // return it.
                val collection = HashSet<Any?>()
                // Walks every name reported by allNames and gathers both the functions and the
                // variables contributed under it.
                for (name in scope.declarations.allNames.invoke() as Set<Name>) {
                    val location = NoLookupLocation.FOR_NON_TRACKED_SCOPE
                    collection.addAll(scope.getContributedFunctions(name, location))
                    collection.addAll(scope.getContributedVariables(name, location))
                }
                return collection
            }
            6 -> return target as ErrorComponentFragment
            7 -> return target as ExtrasFragment
            8 -> return target as ExtrasOnBoardingFragment
            9 -> return target as FeatureFlagsFragment
            10 -> {
                val fragment = target as FindRestaurantTabFragment
                // Gets EmptyViewModel straight from the fragment's Koin scope with no qualifier
                // and no parameters, not through a ViewModelStore as in cases 2 and 19.
                return fragment.getKoinScope().get(Reflection.getOrCreateKotlinClass(EmptyViewModel::class.java), null, null)
            }
            11 -> return target as FoodprintFragment
            // Same simple name as case 11 but in another package, hence the fully qualified name.
            12 -> return target as com.bellavia.ordering.ui.fragment.foodprint.FoodprintFragment
            13 -> return target as ForgotPasswordFragment
            // Only the List type is checked, not its element type, since the type argument is
            // erased at run time.
            14 -> return target as List<*>
            15 -> {
                // Builds the functions declared by the scope plus fake overrides for the members
                // inherited from every supertype of scope.b.
                val scope = target as GivenFunctionsMemberScope
                val declaredFunctions = scope.h()
                val fakeOverrides = ArrayList<Any?>(3)
                val supertypes = scope.b.j().c()
                val inheritedDescriptors = ArrayList<Any?>()
                // Gathers every descriptor from each supertype's member scope, in supertype order.
                for (type in supertypes as Iterable<KotlinType>) {
                    CollectionOps.addAll(inheritedDescriptors, ResolutionScope.DefaultImpls.a(type.n(), null, 3) as Iterable<*>)
                }
                val callableMembers = ArrayList<Any?>()
                for (descriptor in inheritedDescriptors) {
                    // Only callable members can be overridden, so classes and other descriptors
                    // are dropped here.
                    if (descriptor is CallableMemberDescriptor) {
                        callableMembers.add(descriptor)
                    }
                }
                // LinkedHashMap keeps names in first-seen order, so the overrides are produced in
                // the same order as the inherited members.
                val membersByName = LinkedHashMap<Any?, Any?>()
                for (member in callableMembers) {
                    val name = (member as CallableMemberDescriptor).name
                    var group = membersByName[name]
                    if (group == null) {
                        group = ArrayList<Any?>()
                        membersByName[name] = group
                    }
                    (group as MutableList<Any?>).add(member)
                }
                for ((key, value) in membersByName) {
                    val name = key as Name
                    // Within one name, functions and non-functions are split by a Boolean key. For
                    // example, a supertype with fun foo() and val foo gives the groups true to
                    // [fun foo] and false to [val foo], and so two calls below.
                    val membersByKind = LinkedHashMap<Any?, Any?>()
                    for (member in value as List<*>) {
                        val isFunction = (member as CallableMemberDescriptor) is FunctionDescriptor
                        var group = membersByKind[isFunction]
                        if (group == null) {
                            group = ArrayList<Any?>()
                            membersByKind[isFunction] = group
                        }
                        (group as MutableList<Any?>).add(member)
                    }
                    for ((kindKey, kindValue) in membersByKind) {
                        val isFunction = kindKey as Boolean
                        val members = kindValue as List<*>
                        val overridingUtil = OverridingUtil.e
                        // Only functions are matched against the declared functions of the same name
                        val declared: Collection<Any?> = if (isFunction) {
                            val sameName = ArrayList<Any?>()
                            for (function in declaredFunctions) {
                                if ((function as FunctionDescriptor).name == name) {
                                    sameName.add(function)
                                }
                            }
                            sameName
                        } else {
                            emptyList()
                        }
                        // OverridingUtil.h gets the name, the inherited members, the declared
                        // candidates and the owning class. It also gets a strategy object built
                        // with fakeOverrides and the scope.
                        overridingUtil.h(name, members, declared, scope.b,
                            `GivenFunctionsMemberScope$createFakeOverrides$4`(fakeOverrides, scope))
                    }
                }
                // Declared functions come first, followed by the fake overrides collected above.
                return ListOps.plus(declaredFunctions, CollectionsKt.b(fakeOverrides))
            }
            16 -> return target as GroupOrderBottomSheetDialogFragment
            17 -> return target as HealthFragment
            // requireActivity throws IllegalStateException when the fragment is not attached to an
            // activity.
            18 -> return (target as HomeBottomSheetFragment).requireActivity()
            19 -> {
                val activity: ComponentActivity = target as IntroActivity
                val viewModelStore = activity.viewModelStore
                val defaultViewModelCreationExtras = activity.defaultViewModelCreationExtras
                val scope = activity.getKoinScope()
                // Same resolution as case 2, for StartupViewModel on the intro activity.
                return ViewModelResolver.resolveViewModel(Reflection.getOrCreateKotlinClass(StartupViewModel::class.java), viewModelStore, null, defaultViewModelCreationExtras, scope, null)
            }
            20 -> {
                val javaAnnotationArgument = (target as JavaRetentionAnnotationDescriptor).d
                // Only an enum value argument can yield a retention; any other argument kind, or a
                // null one, ends in the empty map.
                val argument = javaAnnotationArgument as? JavaEnumValueAnnotationArgument
                var value: EnumValue? = null
                if (argument != null) {
                    // A key absent from JavaAnnotationTargetMapper.c gives null and also ends in
                    // the empty map.
                    val retention = (JavaAnnotationTargetMapper.c as Map<*, *>)[argument.d().b()] as KotlinRetention?
                    if (retention != null) {
                        val enumClassId = ClassId.Companion.b(StandardNames.FqNames.w)
                        value = EnumValue(enumClassId, Name.f(retention.name))
                    }
                }

                var result: Any = emptyMap
                if (value != null) {
                    // The only entry is keyed by JavaAnnotationMapper.d.
                    result = MapOps.mapOf(Pair(JavaAnnotationMapper.d, value))
                }
                return result
            }
            21 -> {
                var result: Any = emptyMap
                val javaAnnotationArgument = (target as JavaTargetAnnotationDescriptor).d
                // An array argument is mapped element by element. A single enum argument is
                // wrapped in a one-element list, so both forms go through the same mapping.
                val values: ArrayValue? = if (javaAnnotationArgument is JavaArrayAnnotationArgument) {
                    JavaAnnotationTargetMapper.a(javaAnnotationArgument.elements)
                } else if (javaAnnotationArgument is JavaEnumValueAnnotationArgument) {
                    JavaAnnotationTargetMapper.a(listOf(javaAnnotationArgument))
                } else {
                    null
                }

                // The result is the empty map when the argument has neither form or the mapping
                // returns null.
                if (values != null) {
                    result = MapOps.mapOf(Pair(JavaAnnotationMapper.c, values))
                }
                return result
            }
            22 -> {
                val target = target as Jsr305Settings
                val allConfigurations = CollectionUtils3.createListBuilder()
                // The description of target.a always comes first.
                allConfigurations.add(target.a.description)

                // Collect Under Migration Configuration
                val specificConfiguration = target.b

                // Worked case: if a has description A, b is null and c maps k to a level described
                // as B, the result is [A, @k:B]. A non-null b described as C inserts
                // under-migration:C between them.
                if (specificConfiguration != null) {
                    allConfigurations.add("under-migration:${specificConfiguration.description}")
                }

                // Collect Other Configuration
                val otherConfigurationStrings = target.c.entries.map { (key, value) ->
                    "@$key:${(value as ReportLevel).description}"
                }
                // Entries of c follow in the map's own iteration order.
                allConfigurations.addAll(otherConfigurationStrings)

                return (CollectionUtils3.build(allConfigurations) as Collection<String>).toTypedArray()
            }
            23 -> {
                val builtIns = target as JvmBuiltIns

                // Fail if the settings initializer was never set
                val moduleResolver = builtIns.f ?: throw AssertionError("JvmBuiltins instance has not been initialized properly")
                // The initializer is run once to compute the settings.
                val settings = moduleResolver.invoke() as JvmBuiltIns.Settings

                // Drop the initializer once the settings are computed
                val result = settings
                builtIns.f = null

                // A second run of this case on the same builtIns finds f null and throws the
                // AssertionError above, so the caller has to keep this result.
                return result
            }
            24 -> {
                val scope = target as JvmPackageScope
                // Reads the stored map of binary classes through LazyJavaPackageFragment.t[0] and
                // turns each value into a member scope. Values for which scope.b.a.d.a returns
                // null are skipped.
                val kotlinScopes = (StorageKt.a(scope.c_2.i, LazyJavaPackageFragment.t[0]) as Map<*, *>)
                    .values
                    .mapNotNull {
                        scope.b.a.d.a(scope.c_2, it as KotlinJvmBinaryClass)
                    }
                return (ScopeUtilsKt.b(kotlinScopes) as Collection<MemberScope>).toTypedArray()
            }
            25 -> return ModuleByClassLoaderKt.a((target as KDeclarationContainerImpl).j())
            // Cases 26 to 28 and the else branch wrap the target in a new Setter of the matching
            // property arity, so no setter is reused. Any caseId not listed, including a negative
            // one, reaches the else branch and must carry a KMutablePropertyNImpl.
            26 -> return KMutableProperty0Impl.Setter(target as KMutableProperty0Impl<Any?>)
            27 -> return KMutableProperty1Impl.Setter(target as KMutableProperty1Impl<Any?, Any?>)
            28 -> return KMutableProperty2Impl.Setter(target as KMutableProperty2Impl<Any?, Any?, Any?>)
            else -> return KMutablePropertyNImpl.Setter(target as KMutablePropertyNImpl<Any?>)
        }
    }
}
