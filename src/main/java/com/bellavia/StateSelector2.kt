/*
 * Maps one input to one output by kind. Kinds 1 to 25 read a single DeliveryFormState field, 27
 * and 28 read other screen states, 0 and 26 write semantics and return Unit, and every other kind
 * turns a CharSequence into a String. Each instance is fixed to one kind at construction, so it
 * always acts as the same selector or semantics block. An input of the wrong type for the kind
 * throws ClassCastException at the cast.
 */
package com.bellavia

import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.SemanticsPropertyReceiver as SemanticsReceiver
import kotlin.Unit

class StateSelector2(val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(p: Any?): Any? {
        // Kind never changes after construction, so every call on one instance takes the same
        // branch.
        when (kind) {
            0 -> {
                val semantics = p as SemanticsReceiver
                // Kind 0 leaves the semantics to SemanticsHelper, while kind 26 sets its own fixed
                // description.
                SemanticsHelper.applySemantics(semantics)
                return Unit
            }
            1 -> {
                // Kinds 1 to 25 return the field as it is, with no conversion or default.
                val state = p as DeliveryFormState
                return state.address
            }
            2 -> {
                val state = p as DeliveryFormState
                return state.zipCodeError
            }
            3 -> {
                val state = p as DeliveryFormState
                return state.city
            }
            4 -> {
                val state = p as DeliveryFormState
                return state.isLoading
            }
            5 -> {
                val state = p as DeliveryFormState
                return state.saveSucceeded
            }
            6 -> {
                val state = p as DeliveryFormState
                return state.businessNameError
            }
            7 -> {
                val state = p as DeliveryFormState
                return state.errorMessage
            }
            8 -> {
                val state = p as DeliveryFormState
                return state.isSaving
            }
            9 -> {
                val state = p as DeliveryFormState
                return state.stateCode
            }
            10 -> {
                val state = p as DeliveryFormState
                return state.zipCode
            }
            11 -> {
                val state = p as DeliveryFormState
                return state.instructions
            }
            12 -> {
                val state = p as DeliveryFormState
                return state.isSaveEnabled
            }
            13 -> {
                val state = p as DeliveryFormState
                return state.phoneNumber
            }
            14 -> {
                val state = p as DeliveryFormState
                return state.businessName
            }
            15 -> {
                val state = p as DeliveryFormState
                return state.apartment
            }
            16 -> {
                val state = p as DeliveryFormState
                return state.isDefault
            }
            17 -> {
                val state = p as DeliveryFormState
                return state.selectedAddress
            }
            18 -> {
                val state = p as DeliveryFormState
                return state.showDeleteButton
            }
            19 -> {
                val state = p as DeliveryFormState
                return state.suggestions
            }
            20 -> {
                val state = p as DeliveryFormState
                return state.addressError
            }
            21 -> {
                val state = p as DeliveryFormState
                return state.apartmentError
            }
            22 -> {
                val state = p as DeliveryFormState
                return state.cityError
            }
            23 -> {
                val state = p as DeliveryFormState
                return state.stateCodeError
            }
            24 -> {
                val state = p as DeliveryFormState
                return state.phoneNumberError
            }
            25 -> {
                val state = p as DeliveryFormState
                return state.instructionsError
            }
            26 -> {
                val semantics = p as SemanticsReceiver
                // Kind 26 gives the element a fixed description for accessibility services.
                semantics.contentDescription = "Button Save"
                return Unit
            }
            27 -> {
                // Kind 27 takes a FindRestaurantTabState rather than the delivery form state.
                val state = p as FindRestaurantTabState
                return state.label
            }
            28 -> {
                val state = p as AddressListState
                // Kind 28 returns the whole address list held by AddressListState.
                return state.addresses
            }
            else -> {
                // Negative kinds and any kind above 28 land here, and they need a non-null
                // CharSequence.
                val text = p as CharSequence
                return text.toString()
            }
        }
    }
}
