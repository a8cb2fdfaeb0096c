/*
 * Packs many small deferred computations into one Function0 whose integer id picks the body that
 * runs on each invoke, with the two captured values read back from receiver and argument by cast.
 * Ids 0 to 24 resolve a view model through Koin. Each of these takes the Koin scope from the
 * receiver fragment and takes the ViewModelStore from the fragment itself, from its activity or
 * from a producer's owner, then hands both to resolveViewModel with creation extras. Id 25 runs an
 * HTTP/2 frame-reading loop against a connection, and ids 26 and up build or look up Kotlin
 * reflection descriptors. The file-level opt-in permits the internal Koin calls used below, and
 * the object keeps no state beyond its three fields.
 */
@file:OptIn(KoinInternalApi::class)

package com.bellavia

import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelStoreOwner
import com.bellavia.ordering.ui.fragment.emailmarketing.EmailMarketingViewModel as SessionWorker
import com.bellavia.ordering.ui.fragment.developer.components.dialogfragment.DialogSampleFragment
import com.bellavia.ordering.ui.fragment.developer.components.error.ErrorComponentFragment
import com.bellavia.ordering.ui.fragment.developer.empty.EmptyFragment
import com.bellavia.ordering.ui.fragment.developer.featureflags.FeatureFlagsFragment
import com.bellavia.ordering.ui.fragment.developer.health.HealthFragment
import com.bellavia.ordering.ui.fragment.developer.home.DevHomeFragment
import com.bellavia.ordering.ui.fragment.emailmarketing.EmailMarketingFragment
import com.bellavia.ordering.ui.fragment.extras.ExtrasFragment
import com.bellavia.ordering.ui.fragment.extras.details.extra.ExtraDetailsFragment
import com.bellavia.ordering.ui.fragment.fac.FindRestaurantFragment
import com.bellavia.ordering.ui.fragment.fac.delivery.DeliveryListFragment
import com.bellavia.ordering.ui.fragment.fac.tabs.FindRestaurantTabFragment
import com.bellavia.ordering.ui.fragment.forgotpassword.ForgotPasswordFragment
import com.bellavia.ordering.ui.fragment.generalonboarding.extras.ExtrasOnBoardingFragment
import com.bellavia.ordering.ui.fragment.group.GroupOrderBottomSheetDialogFragment
import com.bellavia.ordering.ui.fragment.home.HomeBottomSheetFragment
import com.bellavia.ordering.ui.fragment.home.HomeFragment
import com.bellavia.ordering.ui.fragment.orderstatus.foodprint.FoodprintFragment
import com.bellavia.FragmentLambda as SwitchingProducer
import com.bellavia.StateHolderViewModel as DeveloperStateHolderViewModel
import com.bellavia.RewardsViewModel2 as LeaderboardState
import com.bellavia.ordering.ui.fragment.developer.components.error.ErrorComponentViewModel
import com.bellavia.ordering.ui.fragment.developer.empty.EmptyViewModel
import com.bellavia.ordering.ui.fragment.foodprint.FoodprintViewModel
import com.bellavia.ordering.ui.fragment.rewards.PointsViewModel
import java.io.IOException
import okhttp3.internal.closeQuietly
import okhttp3.internal.http2.ErrorCode
import okhttp3.internal.http2.Http2Connection
import okhttp3.internal.http2.Http2Reader
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import kotlin.reflect.jvm.internal.impl.builtins.jvm.CloneableClassScope
import kotlin.reflect.jvm.internal.impl.builtins.jvm.JvmBuiltInClassDescriptorFactory
import kotlin.reflect.jvm.internal.impl.builtins.jvm.JvmBuiltIns
import kotlin.reflect.jvm.internal.impl.builtins.jvm.JvmBuiltInsCustomizer
import kotlin.reflect.jvm.internal.impl.descriptors.ClassKind
import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.FindClassInModuleKt
import kotlin.reflect.jvm.internal.impl.descriptors.Modality
import kotlin.reflect.jvm.internal.impl.descriptors.NotFoundClasses
import kotlin.reflect.jvm.internal.impl.descriptors.impl.ClassDescriptorImpl
import kotlin.reflect.jvm.internal.impl.load.java.components.JavaAnnotationDescriptor
import kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaResolverContext
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.descriptors.DeserializedClassDescriptor
import kotlin.reflect.jvm.internal.impl.storage.LockBasedStorageManager

/**
 * Function0 whose body is selected by [id]; [receiver] and [argument] hold the captured values.
 */
class SwitchingInvoker(
    @JvmField val id: Int,
    @JvmField val receiver: Any?,
    @JvmField val argument: Any?
) : Function0<Any?> {

    /**
     * Builds the HTTP/2 reading task as id 25, with the reader stored as receiver and the
     * connection as argument. Branch 25 depends on this order when it casts them back.
     */
    constructor(connection: Http2Connection, reader: Http2Reader) : this(25, reader, connection)

    /**
     * Returns whatever the chosen branch yields: a view model for 0 and 2 to 24, a list for 1,
     * Unit for 25, and descriptors or lookup results for the rest. Every branch casts without
     * checking, so an id paired with the wrong receiver or argument types throws
     * ClassCastException here rather than at construction.
     */
    override fun invoke(): Any? {
        return when (id) {
            0 -> {
                // The store comes from the fragment inside the argument's holder, while the extras
                // and Koin scope come from the receiver. The instance therefore lives in the
                // holder fragment's store.
                val fragment: Fragment = receiver as DeliveryListFragment
                val viewModelStore = ((argument as DeliveryListFragmentHolder).fragment as DeliveryListFragment).viewModelStore
                val defaultViewModelCreationExtras = fragment.defaultViewModelCreationExtras
                val scope = fragment.getKoinScope()
                // No key, qualifier or parameters are passed, so Koin picks the definition by
                // class alone. A later call with the same store returns the instance already held
                // there instead of creating another.
                resolveViewModel(DeliveryAddressViewModel::class, viewModelStore, null, defaultViewModelCreationExtras, null, scope, null)
            }
            1 -> {
                // This branch does no view model work; it defers a computation over a deserialized
                // class descriptor and one of its enum entries.
                val descriptor = receiver as DeserializedClassDescriptor
                val entry = argument as ProtoBuf.EnumEntry
                // The enum entry is passed with the descriptor's R to the deserialization
                // component reached through t.a.e, and the result is copied to a list.
                descriptor.t.a.e.e(descriptor.R, entry).toList()
            }
            2 -> {
                val fragment: Fragment = receiver as DevHomeFragment
                // From here on, a SwitchingProducer argument supplies its target, cast to the same
                // fragment type as the receiver. Its own store is used, and the cast throws if the
                // target is another fragment type.
                val viewModelStore = ((argument as SwitchingProducer).target as DevHomeFragment).viewModelStore
                val defaultViewModelCreationExtras = fragment.defaultViewModelCreationExtras
                val scope = fragment.getKoinScope()
                resolveViewModel(DeveloperStateHolderViewModel::class, viewModelStore, null, defaultViewModelCreationExtras, null, scope, null)
            }
            3 -> {
                val fragment: Fragment = receiver as DialogSampleFragment
                val viewModelStore = ((argument as SwitchingProducer).target as DialogSampleFragment).viewModelStore
                val defaultViewModelCreationExtras = fragment.defaultViewModelCreationExtras
                val scope = fragment.getKoinScope()
                // DialogSampleFragment resolves the general BaseViewModel class, so it gets
                // whichever definition Koin registers for that exact class.
                resolveViewModel(BaseViewModel::class, viewModelStore, null, defaultViewModelCreationExtras, null, scope, null)
            }
            4 -> {
                val fragment: Fragment = receiver as EmailMarketingFragment
                val viewModelStore = ((argument as SwitchingProducer).target as EmailMarketingFragment).viewModelStore
                val defaultViewModelCreationExtras = fragment.defaultViewModelCreationExtras
                val scope = fragment.getKoinScope()
                resolveViewModel(SessionWorker::class, viewModelStore, null, defaultViewModelCreationExtras, null, scope, null)
            }
            5 -> {
                val fragment: Fragment = receiver as EmptyFragment
                // The holder's fragment is used without a cast, and only its viewModelStore is
                // read.
                val viewModelStore = (argument as EmptyFragmentHolder).fragment.viewModelStore
                val defaultViewModelCreationExtras = fragment.defaultViewModelCreationExtras
                val scope = fragment.getKoinScope()
                resolveViewModel(EmptyViewModel::class, viewModelStore, null, defaultViewModelCreationExtras, null, scope, null)
            }
            6 -> {
                val fragment: Fragment = receiver as ErrorComponentFragment
                val viewModelStore = ((argument as SwitchingProducer).target as ErrorComponentFragment).viewModelStore
                val defaultViewModelCreationExtras = fragment.defaultViewModelCreationExtras
                val scope = fragment.getKoinScope()
                resolveViewModel(ErrorComponentViewModel::class, viewModelStore, null, defaultViewModelCreationExtras, null, scope, null)
            }
            7 -> {
                val fragment = receiver as ExtraDetailsFragment
                // Store and extras belong to the activity hosting the holder's fragment, so
                // HomeCartViewModel is shared with id 20, which reads the same activity store.
                // requireActivity throws IllegalStateException if that fragment is not attached.
                val activity: FragmentActivity = (argument as ExtraDetailsHolder).fragment.requireActivity()
                val viewModelStore = activity.viewModelStore
                val defaultViewModelCreationExtras = activity.defaultViewModelCreationExtras
                // The Koin scope still comes from the receiver fragment, even though the store and
                // extras are the activity's.
                val scope = fragment.getKoinScope()
                resolveViewModel(HomeCartViewModel::class, viewModelStore, null, defaultViewModelCreationExtras, null, scope, null)
            }
            8 -> {
                val fragment: Fragment = receiver as ExtrasFragment
                val viewModelStore = ((argument as SwitchingProducer).target as ExtrasFragment).viewModelStore
                val defaultViewModelCreationExtras = fragment.defaultViewModelCreationExtras
                val scope = fragment.getKoinScope()
                resolveViewModel(LeaderboardState::class, viewModelStore, null, defaultViewModelCreationExtras, null, scope, null)
            }
            9 -> {
                val fragment: Fragment = receiver as ExtrasOnBoardingFragment
                val viewModelStore = ((argument as SwitchingProducer).target as ExtrasOnBoardingFragment).viewModelStore
                val defaultViewModelCreationExtras = fragment.defaultViewModelCreationExtras
                val scope = fragment.getKoinScope()
                resolveViewModel(ScreenState::class, viewModelStore, null, defaultViewModelCreationExtras, null, scope, null)
            }
            10 -> {
                val fragment: Fragment = receiver as FeatureFlagsFragment
                val viewModelStore = ((argument as SwitchingProducer).target as FeatureFlagsFragment).viewModelStore
                val defaultViewModelCreationExtras = fragment.defaultViewModelCreationExtras
                val scope = fragment.getKoinScope()
                resolveViewModel(PaymentMethodsViewModel::class, viewModelStore, null, defaultViewModelCreationExtras, null, scope, null)
            }
            11 -> {
                val fragment = receiver as FindRestaurantFragment
                // ConsolidatedExtrasViewModel is resolved from an activity store here and in ids
                // 19 and 21. A FindRestaurantFragment and a HomeFragment in the same activity
                // therefore receive one shared instance.
                val activity: FragmentActivity = (argument as FindRestaurantFragmentHolder).fragment.requireActivity()
                val viewModelStore = activity.viewModelStore
                val defaultViewModelCreationExtras = activity.defaultViewModelCreationExtras
                val scope = fragment.getKoinScope()
                resolveViewModel(ConsolidatedExtrasViewModel::class, viewModelStore, null, defaultViewModelCreationExtras, null, scope, null)
            }
            12 -> {
                val fragment: Fragment = receiver as FindRestaurantFragment
                // The producer is invoked on every call, so the owner can differ between calls.
                // The cast throws if the produced value is not a ViewModelStoreOwner.
                val owner = (argument as FindRestaurantOwnerProducer).invoke() as ViewModelStoreOwner
                val viewModelStore = owner.viewModelStore
                // A fragment owner, or any other owner that is not a ComponentActivity, makes this
                // null, and the else branch then falls back to the receiver fragment's extras.
                val activity = owner as? ComponentActivity
                // Prefer the owning activity's extras when the owner is an activity.
                val defaultViewModelCreationExtras = if (activity != null) {
                    activity.defaultViewModelCreationExtras
                } else {
                    fragment.defaultViewModelCreationExtras
                }
                val scope = fragment.getKoinScope()
                resolveViewModel(AddressViewModel::class, viewModelStore, null, defaultViewModelCreationExtras, null, scope, null)
            }
            13 -> {
                val fragment: Fragment = receiver as FindRestaurantTabFragment
                // This repeats id 12's owner-based lookup for the tab fragment. When both
                // producers return the same owner, the two fragments share one AddressViewModel.
                val owner = (argument as FindRestaurantTabOwnerProducer).invoke() as ViewModelStoreOwner
                val viewModelStore = owner.viewModelStore
                val activity = owner as? ComponentActivity
                val defaultViewModelCreationExtras = if (activity != null) {
                    activity.defaultViewModelCreationExtras
                } else {
                    fragment.defaultViewModelCreationExtras
                }
                val scope = fragment.getKoinScope()
                resolveViewModel(AddressViewModel::class, viewModelStore, null, defaultViewModelCreationExtras, null, scope, null)
            }
            14 -> {
                val fragment: Fragment = receiver as FoodprintFragment
                val viewModelStore = ((argument as SwitchingProducer).target as FoodprintFragment).viewModelStore
                val defaultViewModelCreationExtras = fragment.defaultViewModelCreationExtras
                val scope = fragment.getKoinScope()
                resolveViewModel(SustainabilityViewModel::class, viewModelStore, null, defaultViewModelCreationExtras, null, scope, null)
            }
            15 -> {
                // This FoodprintFragment is a different class from the one imported for id 14, so
                // it is written with its full package to keep the two apart.
                val fragment: Fragment = receiver as com.bellavia.ordering.ui.fragment.foodprint.FoodprintFragment
                val viewModelStore = ((argument as SwitchingProducer).target as com.bellavia.ordering.ui.fragment.foodprint.FoodprintFragment)
                    .viewModelStore
                val defaultViewModelCreationExtras = fragment.defaultViewModelCreationExtras
                val scope = fragment.getKoinScope()
                resolveViewModel(FoodprintViewModel::class, viewModelStore, null, defaultViewModelCreationExtras, null, scope, null)
            }
            16 -> {
                val fragment: Fragment = receiver as ForgotPasswordFragment
                val viewModelStore = ((argument as SwitchingProducer).target as ForgotPasswordFragment).viewModelStore
                val defaultViewModelCreationExtras = fragment.defaultViewModelCreationExtras
                val scope = fragment.getKoinScope()
                resolveViewModel(EmailEntryViewModel::class, viewModelStore, null, defaultViewModelCreationExtras, null, scope, null)
            }
            17 -> {
                val fragment: Fragment = receiver as GroupOrderBottomSheetDialogFragment
                val viewModelStore = ((argument as SwitchingProducer).target as GroupOrderBottomSheetDialogFragment).viewModelStore
                val defaultViewModelCreationExtras = fragment.defaultViewModelCreationExtras
                val scope = fragment.getKoinScope()
                resolveViewModel(GroupOrderViewModel::class, viewModelStore, null, defaultViewModelCreationExtras, null, scope, null)
            }
            18 -> {
                val fragment: Fragment = receiver as HealthFragment
                val viewModelStore = ((argument as SwitchingProducer).target as HealthFragment).viewModelStore
                val defaultViewModelCreationExtras = fragment.defaultViewModelCreationExtras
                val scope = fragment.getKoinScope()
                resolveViewModel(HealthViewModel::class, viewModelStore, null, defaultViewModelCreationExtras, null, scope, null)
            }
            19 -> {
                val fragment = receiver as HomeBottomSheetFragment
                // The activity is reached through the producer's target rather than a holder, but
                // the result matches id 11: ConsolidatedExtrasViewModel from the activity store.
                val activity: FragmentActivity = ((argument as SwitchingProducer).target as HomeBottomSheetFragment).requireActivity()
                val viewModelStore = activity.viewModelStore
                val defaultViewModelCreationExtras = activity.defaultViewModelCreationExtras
                val scope = fragment.getKoinScope()
                resolveViewModel(ConsolidatedExtrasViewModel::class, viewModelStore, null, defaultViewModelCreationExtras, null, scope, null)
            }
            20 -> {
                val fragment = receiver as HomeFragment
                // Ids 20 and 21 read the same holder fragment's activity but resolve different
                // classes, so each gets its own entry in that one store.
                val activity: FragmentActivity = (argument as HomeFragmentHolder).fragment.requireActivity()
                val viewModelStore = activity.viewModelStore
                val defaultViewModelCreationExtras = activity.defaultViewModelCreationExtras
                val scope = fragment.getKoinScope()
                resolveViewModel(HomeCartViewModel::class, viewModelStore, null, defaultViewModelCreationExtras, null, scope, null)
            }
            21 -> {
                val fragment = receiver as HomeFragment
                val activity: FragmentActivity = (argument as HomeFragmentHolder).fragment.requireActivity()
                val viewModelStore = activity.viewModelStore
                val defaultViewModelCreationExtras = activity.defaultViewModelCreationExtras
                val scope = fragment.getKoinScope()
                resolveViewModel(ConsolidatedExtrasViewModel::class, viewModelStore, null, defaultViewModelCreationExtras, null, scope, null)
            }
            22 -> {
                val fragment: Fragment = receiver as HomeFragment
                // Unlike ids 20 and 21, this uses the holder fragment's own store. The
                // HomeViewModel here is therefore per fragment, not shared across the activity.
                val viewModelStore = (argument as HomeFragmentHolder).fragment.viewModelStore
                val defaultViewModelCreationExtras = fragment.defaultViewModelCreationExtras
                val scope = fragment.getKoinScope()
                resolveViewModel(HomeViewModel::class, viewModelStore, null, defaultViewModelCreationExtras, null, scope, null)
            }
            23 -> {
                val fragment: Fragment = receiver as HomeFragment
                val viewModelStore = (argument as HomeFragmentHolder).fragment.viewModelStore
                val defaultViewModelCreationExtras = fragment.defaultViewModelCreationExtras
                val scope = fragment.getKoinScope()
                // PointsViewModel is resolved into the holder fragment's own store, beside the
                // HomeViewModel from id 22.
                resolveViewModel(PointsViewModel::class, viewModelStore, null, defaultViewModelCreationExtras, null, scope, null)
            }
            24 -> {
                val fragment: Fragment = receiver as HomeFragment
                val viewModelStore = (argument as HomeFragmentHolder).fragment.viewModelStore
                val defaultViewModelCreationExtras = fragment.defaultViewModelCreationExtras
                val scope = fragment.getKoinScope()
                // This resolves the same class from the same kind of store as id 22. Given the
                // same holder, both return the one HomeViewModel kept in that store.
                resolveViewModel(HomeViewModel::class, viewModelStore, null, defaultViewModelCreationExtras, null, scope, null)
            }
            25 -> {
                // Reads frames until the stream ends, then closes the connection with the resulting error codes.
                val connection = argument as Http2Connection
                val reader = receiver as Http2Reader
                // Both codes start as INTERNAL_ERROR, so any exception that is not an IOException
                // still closes the connection with INTERNAL_ERROR in finally. Such an exception
                // skips both assignments below and then propagates.
                var connectionErrorCode = ErrorCode.INTERNAL_ERROR
                var streamErrorCode = ErrorCode.INTERNAL_ERROR
                var errorException: IOException? = null
                try {
                    // Only the first read passes true, requiring the settings preface. A false
                    // result there becomes an IOException so the catch below can map it to
                    // PROTOCOL_ERROR.
                    if (!reader.nextFrame(true, this)) {
                        throw IOException("Required SETTINGS preface not received")
                    }
                    // The loop body is empty because nextFrame does the per-frame work itself. The
                    // loop stops when nextFrame returns false at the end of input.
                    while (reader.nextFrame(false, this)) {
                    }
                    // Reaching this point means the input ended without error, so the connection
                    // closes with NO_ERROR and any remaining streams with CANCEL.
                    connectionErrorCode = ErrorCode.NO_ERROR
                    streamErrorCode = ErrorCode.CANCEL
                } catch (e: IOException) {
                    // The caught exception is kept so that connection.close receives the cause
                    // alongside both PROTOCOL_ERROR codes.
                    errorException = e
                    connectionErrorCode = ErrorCode.PROTOCOL_ERROR
                    streamErrorCode = ErrorCode.PROTOCOL_ERROR
                } finally {
                    // On success and on failure alike, the connection is closed before the reader,
                    // using whichever codes the steps above left set.
                    connection.close(connectionErrorCode, streamErrorCode, errorException)
                    reader.closeQuietly()
                }
                // The when expression is this method's result, and this branch produces no value
                // of its own, so it yields Unit.
                Unit
            }
            26 -> {
                // Receiver is the resolver context and argument the annotation descriptor. The
                // result is the last call in the chain below, started from the descriptor's a
                // field.
                val context = receiver as LazyJavaResolverContext
                val descriptor = argument as JavaAnnotationDescriptor
                // Static read kept for class initialization.
                JavaAnnotationDescriptor.f
                context.a.o.h().j(descriptor.a).o()
            }
            27 -> {
                val factory = receiver as JvmBuiltInClassDescriptorFactory
                val storageManager = argument as LockBasedStorageManager
                // Static read kept for class initialization.
                JvmBuiltInClassDescriptorFactory.d
                // The factory's b is a function from the module to the class's containing
                // declaration. Invoking it on the factory's module yields that container, and the
                // cast throws if the result is not a DeclarationDescriptor.
                val computeContainingDeclaration = factory.b
                val moduleDescriptor = factory.a
                val containingDeclaration = computeContainingDeclaration.invoke(moduleDescriptor) as DeclarationDescriptor
                val name = JvmBuiltInClassDescriptorFactory.g
                val modality = Modality.ABSTRACT
                val kind = ClassKind.INTERFACE
                // The supertypes come from y28.S applied to a value reached through the module
                // descriptor. That value is passed to the constructor as given.
                val supertypes = y28.S(moduleDescriptor.d.e())
                // Builds an abstract interface descriptor whose name is the factory's static g,
                // placed in the containing declaration and backed by the storage manager taken
                // from argument.
                val classDescriptor = ClassDescriptorImpl(containingDeclaration, name, modality, kind, supertypes, storageManager)
                // A CloneableClassScope built on the same storage manager and the new descriptor
                // is attached before the descriptor is returned. Callers therefore receive it with
                // its member scope already set.
                classDescriptor.I0(CloneableClassScope(storageManager, classDescriptor), emptySet<Any>(), null)
                classDescriptor
            }
            28 -> {
                val builtIns = receiver as JvmBuiltIns
                val storageManager = argument as LockBasedStorageManager
                // Static reads kept for class initialization.
                JvmBuiltIns.h
                JvmBuiltInsCustomizer.i
                // The customizer is built on the module that builtIns.l() returns, together with
                // the storage manager taken from argument.
                val builtInsModule = builtIns.l()
                // The number 23 is read by SwitchingProducer to choose its own behaviour. It is
                // unrelated to this class's branch 23.
                val settingsProducer = SwitchingProducer(builtIns, 23)
                // The new customizer is the branch's result, and its settings are supplied lazily
                // through the producer built just above.
                JvmBuiltInsCustomizer(builtInsModule, storageManager, settingsProducer)
            }
            else -> {
                // Any id not matched above lands here, including 29 and higher and every negative
                // id. It then requires a JvmBuiltInsCustomizer receiver and a
                // LockBasedStorageManager argument.
                val customizer = receiver as JvmBuiltInsCustomizer
                val storageManager = argument as LockBasedStorageManager
                // Static read kept for class initialization.
                JvmBuiltInsCustomizer.i
                // customizer.g() is called twice, once here and once below, and both calls read
                // its a. The module searched and the module given to NotFoundClasses come from the
                // same source.
                val moduleDescriptor = customizer.g().a
                val classId = JvmBuiltInClassDescriptorFactory.h
                val notFoundModule = customizer.g().a
                // Looks up the class named by the factory's static classId in the module, passing
                // a NotFoundClasses built on the storage manager. The branch returns o() of that
                // lookup's result.
                FindClassInModuleKt.c(moduleDescriptor, classId, NotFoundClasses(storageManager, notFoundModule)).o()
            }
        }
    }
}
