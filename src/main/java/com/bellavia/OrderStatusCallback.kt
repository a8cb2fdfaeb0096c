/*
 * Dispatches observer values for an OrderStatusFragment according to a fixed caseId. invoke casts
 * its argument to the type each case expects, then updates views, adapters, the bottom sheet,
 * child fragments, permission requests or feedback alarms. Cases 0 to 14 are matched explicitly,
 * and any other caseId runs the final branch. An argument of the wrong type for the case throws
 * from its cast.
 */
package com.bellavia

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import com.bellavia.data.network.model.customer.delivery.DeliveryAddress
import com.bellavia.data.network.model.order.order.Order
import com.bellavia.ordering.R
import com.bellavia.ordering.model.StringResourceHolder
import com.bellavia.ordering.ui.fragment.orderstatus.OrderStatusFragment
import com.bellavia.ordering.ui.fragment.orderstatus.foodprint.FoodprintFragment
import com.bellavia.ordering.ui.fragment.orderstatus.signup.SignUpFragment
import com.radiusnetworks.flybuy.sdk.util.bluetoothScanPermissions
import com.radiusnetworks.flybuy.sdk.util.hasBluetoothScanPermission
import com.radiusnetworks.flybuy.sdk.util.hasPostNotificationsPermissions
import com.radiusnetworks.flybuy.sdk.util.postNotificationsPermission
import java.util.Calendar
import java.util.Date

// Observer callbacks of OrderStatusFragment; caseId selects which one runs.
class OrderStatusCallback(private val fragment: OrderStatusFragment, private val caseId: Int) : Function1<Any?, Any?> {
    override fun invoke(p0: Any?): Any? {
        when (caseId) {
            0 -> {
                p0 as Unit
                fragment.viewModel.refresh()
            }
            1 -> {
                val isVisible = p0 as Boolean
                val binding = fragment.binding as OrderSummaryBinding
                BindingAdapters2.setVisible(binding.viewPermissionContainer, isVisible, null)
            }
            2 -> {
                val order = p0 as Order
                val context = fragment.requireContext()
                // Without notification permission, a dialog is posted whose positive action is
                // DialogActionLambda(viewModel, 1), and no alarm is scheduled. The alarm is
                // scheduled only when the permission is already held.
                if (!context.hasPostNotificationsPermissions()) {
                    val viewModel = fragment.viewModel
                    viewModel.onClick.post(DialogState(
                        title = StringResourceHolder(R.string.notification_permissions_title),
                        message = StringResourceHolder(R.string.notification_permissions_body),
                        positiveButton = StringResourceHolder(R.string.allow),
                        negativeButton = StringResourceHolder(R.string.dont_allow),
                        positiveAction = DialogActionLambda(viewModel, 1)
                    ))
                } else {
                    FeedbackAlarmHelper.scheduleFeedbackAlarm(fragment.getContext(), order.orderId, order.pickupDateTimeLocal, false)
                }
            }
            3 -> {
                val mode = p0 as BottomSheetMode
                val adapter = fragment.bottomSheetAdapter.value
                val modeChanged = adapter.mode != mode
                adapter.mode = mode
                // Rebinds only when the mode actually changed and there are items, so a repeated
                // mode or an empty list causes no full rebind.
                if (modeChanged && adapter.items.isNotEmpty()) {
                    adapter.notifyDataSetChanged()
                }
                val behavior = fragment.bottomSheetBehavior
                if (behavior != null) {
                    // 3 and 4 are BottomSheetBehavior's expanded and collapsed states, so only
                    // Expanded expands and every other mode collapses.
                    val state = when (mode) {
                        BottomSheetMode.Expanded -> 3
                        else -> 4
                    }
                    behavior.setState(state)
                }
            }
            4 -> {
                val state = p0 as BottomSheetState
                // state.peekHeight is a dimension resource id. Its pixel value both pads the promo
                // container's bottom and becomes the sheet's peek height, keeping the two equal.
                val peekHeight = fragment.resources.getDimensionPixelSize(state.peekHeight)
                val binding = fragment.binding as OrderSummaryBinding
                binding.promoContainer.setPadding(0, 0, 0, peekHeight)
                val behavior = fragment.bottomSheetBehavior
                if (behavior != null) {
                    behavior.setPeekHeight(peekHeight)
                }
            }
            5 -> {
                val options = p0 as List<Any>
                val adapter = fragment.bottomSheetAdapter.value
                val items = adapter.items
                // Lists are compared by content. Items are replaced and rebound only when the
                // contents differ, but the ListPostAction below is posted either way.
                if (items != options) {
                    // clear() returns Unit, and also then runs addAll, so the adapter's own list
                    // is refilled in place.
                    items.clear().also { items.addAll(options) }
                    adapter.notifyDataSetChanged()
                }
                val binding = fragment.binding as OrderSummaryBinding
                binding.optionsList.post(ListPostAction(fragment, 1))
            }
            6 -> {
                val isVisible = p0 as Boolean
                fragment.setProgressVisible(isVisible)
            }
            7 -> {
                val items = p0 as List<Any>
                val adapter = fragment.mealAdapter.value
                adapter.setItems(items)
            }
            8 -> {
                val items = p0 as List<Any>
                val binding = fragment.binding as OrderSummaryBinding
                // The list goes to TaskDispatcher2 case 13, posted on the rewards container so it
                // runs on that view's message queue.
                binding.rewardsView.container.post(TaskDispatcher2(13, fragment, items))
            }
            9 -> {
                val isVisible = p0 as Boolean
                val binding = fragment.binding as OrderSummaryBinding
                BindingAdapters2.setVisible(binding.rvOrderMeals, isVisible, null)
                // The icon turns to 180 degrees when the meals list is shown and back to 0 when it
                // is hidden, over the platform's short animation time.
                val duration = fragment.resources.getInteger(android.R.integer.config_shortAnimTime).toLong()
                binding.iconImage.animate()
                    ?.rotation(if (isVisible) 180.0f else 0.0f)
                    ?.setDuration(duration)
                    ?.start()
            }
            10 -> {
                val restaurant = p0 as RestaurantItem?
                fragment.showOrderLocation(restaurant, null)

                // A null restaurant or a null country falls back to
                // AddressFormatter.DEFAULT_COUNTRY, and both child fragments receive that value.
                val selectedCountry = restaurant?.country ?: AddressFormatter.DEFAULT_COUNTRY

                val signUpFragment = fragment.childFragmentManager.findFragmentById(R.id.signup_container)
                // The type checks skip a child fragment that is absent or of another type, so
                // either update may be skipped on its own.
                if (signUpFragment is SignUpFragment) {
                    val viewModel = signUpFragment.viewModel.value
                    val currentState = viewModel.formState.getValue() as SignUpFormState
                    viewModel.formState.setValue(currentState.setSelectedCountry(selectedCountry))
                }

                val foodprintFragment = fragment.childFragmentManager.findFragmentById(R.id.foodprint_fragment)
                if (foodprintFragment is FoodprintFragment) {
                    val viewModel = foodprintFragment.getViewModel()
                    val state = viewModel.state
                    val currentValue = state.getValue()
                    state.setValue(currentValue.copy(restaurantCountry = selectedCountry))
                }
            }
            11 -> {
                val address = p0 as DeliveryAddress?
                fragment.showOrderLocation(null, address)
            }
            12 -> {
                val state = p0 as Boolean
                // Content is set only on true; false leaves whatever the compose container already
                // shows.
                if (state) {
                    val binding = fragment.binding as OrderSummaryBinding
                    binding.composeContainer.setContent(
                        composableLambdaInstance(2096457925, true, OrderStatusComposeContent(fragment, 1)) as @Composable () -> Unit
                    )
                }
            }
            13 -> {
                val order = p0 as Order
                val callback = ViewModelFactory2(10, fragment, order)
                // The callback is kept on the fragment. It is called directly with true when
                // notification permission is held; otherwise only the permission request is
                // launched here.
                fragment.viewModelFactory = callback

                if (fragment.requireContext().hasPostNotificationsPermissions()) {
                    callback.invoke(true)
                } else {
                    fragment.secondaryPermissionLauncher.launch(
                        fragment.requireContext().postNotificationsPermission().toTypedArray()
                    )
                }
            }
            14 -> {
                val extraOrderId = p0 as String
                val context = fragment.getContext()
                val instance = Calendar.getInstance()
                // Schedules for two seconds (2000 ms) from now, with the last argument true,
                // unlike the false passed in case 2.
                FeedbackAlarmHelper.scheduleFeedbackAlarm(context, extraOrderId, Date(instance.getTimeInMillis() + 2000), true)
            }
            else -> {
                p0 as Unit
                val viewModel = fragment.viewModel
                val preferences = viewModel.preferences
                val uiState = viewModel.uiState
                // The current orderId is saved to preferences, then uiState is replaced with a
                // copy marked as dismissed for that same id.
                preferences.putString("KEY_LOCATION_DISMISSED_ORDER_ID", uiState.getValue().orderId)
                uiState.setValue(uiState.getValue().withLocationDismissed(uiState.getValue().orderId))
                val callback = PermissionResultCallback(22)
                // This follows the same store-then-call pattern as case 13, with
                // PermissionResultCallback(22) and the Bluetooth scan launcher.
                fragment.bluetoothScanCallback = callback
                if (fragment.requireContext().hasBluetoothScanPermission()) {
                    callback.invoke(true)
                } else {
                    fragment.bluetoothScanLauncher.launch(
                        fragment.requireContext().bluetoothScanPermissions().toTypedArray()
                    )
                }
                val context = fragment.requireContext()
                // The location services check runs whichever permission path was taken above.
                ComposeModifiers.checkLocationServices(context)
            }
        }
        return Unit
    }
}
