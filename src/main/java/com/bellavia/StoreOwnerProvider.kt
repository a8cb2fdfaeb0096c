/*
 * Bundles many unrelated zero-argument actions behind one Function0: kind selects a branch, and
 * target is cast to the type that branch needs. Branches either run a side effect and return Unit,
 * or build and return a value such as Koin parameters, navigation directions, a back stack entry,
 * a configured navigation controller or a lazily created client. A target of the wrong type throws
 * ClassCastException at the cast, and any kind outside 0 to 28 builds a message from a
 * RemoteDataUpdate's source.
 */
package com.bellavia

import androidx.core.os.bundleOf
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.navigation.fragment.NavHostFragment
import com.bellavia.data.network.model.rewards.Reward
import com.bellavia.ordering.R
import com.bellavia.ordering.enums.TermsOriginType
import com.bellavia.ordering.enums.ToolbarType
import com.bellavia.ordering.model.StringResourceHolder
import com.bellavia.ordering.ui.fragment.extras.readytoactivate.ReadyToActivateBottomSheetFragment
import com.bellavia.ordering.ui.fragment.fac.pickup.options.PickUpOptionsInfoDialogFragment
import com.bellavia.ordering.ui.fragment.homenav.toplevelhome.BottomNavTab
import com.bellavia.ordering.ui.fragment.participant.orderstatus.ParticipantOrderStatusFragment
import com.bellavia.ordering.ui.fragment.personal.PersonalAndPreferencesFragment
import com.bellavia.ordering.ui.fragment.pointsrequest.PointsRequestFragment
import com.bellavia.ordering.ui.fragment.pointsrequest.adapter.views.PointsRequestDetailsFragment
import com.bellavia.ordering.ui.fragment.pointsrequest.adapter.views.PointsRequestFinishFragment
import com.bellavia.ordering.ui.fragment.pointsrequest.adapter.views.PointsRequestIntroFragment
import com.bellavia.ordering.ui.fragment.rewardswallet.details.MyRewardDetailsFragment
import com.bellavia.ordering.ui.view.MenuTabItem
import com.urbanairship.AirshipConfigOptions
import com.urbanairship.PreferenceDataDatabase_Impl
import java.io.File
import java.util.UUID
import kotlin.Lazy
import androidx.lifecycle.Lifecycle.State as LifecycleState

/**
 * kind is fixed at construction, so each instance always runs the same branch, and every call to
 * invoke runs that branch again.
 */
class StoreOwnerProvider(@JvmField val target: Any?, @JvmField val kind: Int) : Function0<Any?> {
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val item = target as MenuTabItem
                // A null listener makes the click a no-op; Unit is returned either way.
                item.tabClickListener?.onTabClicked(item.position)
                return Unit
            }

            1 -> {
                (target as androidx.compose.material3.b).e.invoke()
                return Unit
            }

            2 -> { return k22.a((target as ItemFlow).provideItem()) as ItemValue }
            3 -> { (target as ar4).a(); return Unit }
            // requireArguments throws IllegalStateException if the fragment has no arguments, and
            // fromBundle reads rewardId from them for Koin injection.
            4 -> { return org.koin.core.parameter.parametersOf(MyRewardDetailsFragmentArgs.fromBundle((target as MyRewardDetailsFragment).requireArguments()).rewardId) }
            5 -> {
                // The reward-details terms click, in a class of its own (RewardsViewModel5 uses it).
                RewardTermsClick(target as RewardsViewModel5).invoke()
                return Unit
            }

            6 -> { return (target as ValueHolder).value }
            7 -> {
                target as RewardItemList
                // Terms directions always carry the MY_REWARDS origin, together with the list's
                // terms text and promotion name.
                return Factories.termsDirections(
                    TermsOriginType.MY_REWARDS,
                    target.termsAndConditions,
                    target.promotionName
                )
            }

            8 -> {
                val entryState = (target as kz9).h
                // Both checks run before any view model access: the entry's b flag must be set,
                // and its lifecycle state must not be DESTROYED.
                if (!entryState.b) {
                    throw IllegalStateException("You cannot access the NavBackStackEntry's SavedStateHandle until it is added to the NavController's back stack (i.e., the Lifecycle of the NavBackStackEntry reaches the CREATED state).")
                }
                if ((entryState.k as ll8).d == LifecycleState.DESTROYED) {
                    throw IllegalStateException("You cannot access the NavBackStackEntry's SavedStateHandle after the NavBackStackEntry is destroyed.")
                }
                val provider = kre.f(entryState.c as kz9, (entryState.n as nme).value as w7g, 4)
                val modelClass = mz9::class
                val store = provider.a
                // A null key throws IllegalArgumentException; otherwise the lookup key is the
                // DefaultKey prefix, ending in a colon, joined directly to this key.
                val key = modelClass.t()
                    ?: throw IllegalArgumentException("Local and anonymous classes can not be ViewModels")
                return (store.l("androidx.lifecycle.ViewModelProvider.DefaultKey:" + key, modelClass) as mz9).a
            }

            9 -> {
                val fragment = target as NavHostFragment
                // The fragment must be attached: a null context throws IllegalStateException
                // before anything is registered.
                val context = fragment.context
                    ?: throw IllegalStateException("NavController cannot be created before the fragment is attached")
                val navController = c3a(context)
                val navInflaterLazy = navController.h
                val controllerImpl = navController.b
                navController.j(fragment)
                navController.k(fragment.viewModelStore)

                controllerImpl.s.a(rm4(fragment.requireContext(), fragment.childFragmentManager))

                val containerContext = fragment.requireContext()
                val containerFragmentManager = fragment.childFragmentManager
                val id = fragment.id
                // A fragment without an id of its own falls back to the default container
                val containerId = if (id == 0 || id == -1) R.id.nav_host_fragment_container else id
                controllerImpl.s.a(oc6(containerContext, containerFragmentManager, containerId))

                // Restoring comes before registering, so saved controller state is handed to the
                // controller's h first. registerSavedStateProvider throws IllegalArgumentException
                // if the key is already registered, so this branch can run only once per fragment.
                fragment.savedStateRegistry.consumeRestoredStateForKey("android-support-nav:fragment:navControllerState")
                    ?.let { navController.h(it) }

                fragment.savedStateRegistry.registerSavedStateProvider(
                    "android-support-nav:fragment:navControllerState",
                    ro2(navController, 4)
                )
                // A restored graph id overwrites fragment.c here, so it takes priority over the id
                // in the fragment arguments below.
                fragment.savedStateRegistry.consumeRestoredStateForKey("android-support-nav:fragment:graphId")?.let {
                    fragment.c = it.getInt("android-support-nav:fragment:graphId")
                }

                fragment.savedStateRegistry.registerSavedStateProvider(
                    "android-support-nav:fragment:graphId",
                    ro2(fragment, 5)
                )

                // Example: a restored id of 0 with an argument id of 0 sets no graph, while a
                // non-zero restored id is set without start arguments even when the arguments
                // carry some.
                val savedGraphId = fragment.c
                if (savedGraphId != 0) {
                    controllerImpl.t((navInflaterLazy.value as o3a).b(savedGraphId), null)
                } else {
                    val arguments = fragment.arguments
                    val graphId = arguments?.getInt("android-support-nav:fragment:graphId") ?: 0
                    val startDestinationArgs = arguments?.getBundle("android-support-nav:fragment:startDestinationArgs")
                    if (graphId != 0) {
                        controllerImpl.t((navInflaterLazy.value as o3a).b(graphId), startDestinationArgs)
                    }
                }

                return navController
            }
            10 -> return CursorUtil.create(target as BottomNavTab, null, 55)
            11 -> {
                val viewModel: BaseViewModel = target as AddOrderHistoryViewModel
                // The result bundle is emitted first, then navigation goes back; both happen on
                // every call.
                viewModel.resultEvent.i(bundleOf("arg_from_add_order_history" to true))
                viewModel.navigator().navigateBack()
                return Unit
            }
            // Reads the order from the current UI state at call time, with no toolbar.
            12 -> return ActionToPepper(
                ToolbarType.NONE,
                ((target as ArrivalViewModel).uiStateHolder.d() as ArrivalUiState).order
            )

            13 -> {
                val viewModel = target as LinkViewModel
                // Opens the current state's url with an ACTION_VIEW intent; Uri.parse does not
                // validate, so a malformed url still yields an intent.
                viewModel.intentEvents.i(
                    Intent(
                        "android.intent.action.VIEW",
                        Uri.parse((((viewModel.stateHolder.state as z0c).a as g9e).value as LinkUiState).url)
                    )
                )
                return Unit
            }

            14 -> {
                val viewModelLazy = (target as ParticipantOrderStatusFragment).viewModelLazy
                // Both values are read from the same viewModelLazy: order number first, then
                // participant key, the order the consuming definition must expect.
                return org.koin.core.parameter.parametersOf(
                        (viewModelLazy.value as ParticipantOrderStatusArgs).orderNumber,
                        (viewModelLazy.value as ParticipantOrderStatusArgs).participantKey
                )
            }

            15 -> return (target as e2b).let { sem ->
                sem.a.open(sem.b)
            }

            16 -> return ViewModelCallback((target as PersonalAndPreferencesFragment).viewModel, 5)
            17 -> {
                (target as PersonalAndPreferencesViewModel).dialogEvents.i(
                    DialogState(
                        null,
                        StringResourceHolder(R.string.verify_label, null, null, 30),
                        null,
                        StringResourceHolder(R.string.verify_learn_more_message, null, null, 30),
                        null,
                        null,
                        null,
                        StringResourceHolder(R.string.okay, null, null, 30),
                        null,
                        null,
                        null,
                        false,
                        null,
                        null,
                        0,
                        524149
                    )
                )
                return Unit
            }

            18 -> return org.koin.core.parameter.parametersOf(((target as PickUpOptionsInfoDialogFragment).sharedViewModel.value as PickUpOptionsSharedViewModel).pickUpOptions)
            // Cases 19 to 22 return the same nav_graph_points_request back stack entry from four
            // different fragments; getBackStackEntry throws IllegalArgumentException when that
            // graph is not on the back stack.
            19 -> return NavHostFragment.findNavController(target as PointsRequestDetailsFragment).getBackStackEntry(R.id.nav_graph_points_request)
            20 -> return NavHostFragment.findNavController(target as PointsRequestFinishFragment).getBackStackEntry(R.id.nav_graph_points_request)
            21 -> return NavHostFragment.findNavController(target as PointsRequestFragment).getBackStackEntry(R.id.nav_graph_points_request)
            22 -> return NavHostFragment.findNavController(target as PointsRequestIntroFragment).getBackStackEntry(R.id.nav_graph_points_request)
            23 -> (target as dib).let { key -> return cl3( s18.p("kotlinx.serialization.Polymorphic", aib.b, arrayOf<hjd>(), gx9(key, 15)), key.a) }
            24 -> return okb(target as PreferenceDataDatabase_Impl)
            // The file must have the preferences_pb extension: settings.preferences_pb passes,
            // while settings.pb or a name with no dot fails check with IllegalStateException; the
            // absolute form of the file is returned.
            25 -> return ((target as f8b).invoke() as File).also { file ->
                val name = file.name
                check(name.substringAfterLast('.', "") == "preferences_pb") {
                    "File extension for file: $file does not match required extension for Preferences" +
                            " file: preferences_pb"
                }
            }.absoluteFile
            26 -> {
                // Each call returns a new random UUID string.
                return UUID.randomUUID().toString()
            }
            // Locking on holder means concurrent first calls create only one client: the first
            // call stores it in holder.client, and later calls return that stored client.
            27 -> return (target as AirshipClientHolder).let { holder ->
                synchronized(holder) {
                    (holder.client as AirshipClient?) ?: Factories.createAirshipClient(
                        holder.context as Context,
                        holder.configOptions as AirshipConfigOptions
                    ).also {
                        holder.client = it
                    }
                }
            }
            // Reading the Lazy's value creates the view model if it does not exist yet, before the
            // dismiss handler runs.
            28 -> {ReadyToActivateActions.onDismiss(((target as ReadyToActivateBottomSheetFragment).viewModel as Lazy<*>).value as ReadyToActivateViewModel); return Unit }
            else -> return "Updating remote data store for source ${(target as RemoteDataUpdate).source}"
        }
    }

}
