/*
 * Turns each upstream emission into one derived value: emit reads the current stateFlow.value,
 * casts it to the state type that selector implies, and sends one field or computed value to
 * downstream. The selector is fixed at construction, so an instance always forwards the same
 * field. The caller must pair each selector with a stateFlow of the matching type, or the cast
 * throws ClassCastException. Selectors 0–12 expect ProfileEditState, 13 ItemsState, 14
 * ToolbarStateValue and 15–22 TopLevelMenuState. Selectors 23–28, and any other value including
 * negatives, expect CartState.
 */
package com.bellavia

import com.bellavia.ordering.R
import kotlinx.coroutines.flow.FlowCollector as FlowCollector4

/** Ignores the emitted value and forwards one field of the current state, chosen by [selector], downstream. */
class Flow2(
    val downstream: FlowCollector4<Any?>,
    val stateFlow: StateSource<*>,
    val selector: Int
) : FlowCollector4<Any?> {
    /**
     * The state is sampled at the moment each emission arrives, and downstream.emit is awaited
     * before this returns, so a slow collector holds up the upstream emitter.
     */
    override suspend fun emit(value: Any?) {
        when (selector) {
            0 -> downstream.emit((stateFlow.value as ProfileEditState).titleText)
            1 -> downstream.emit((stateFlow.value as ProfileEditState).isLoading)
            2 -> downstream.emit((stateFlow.value as ProfileEditState).content.section.label)
            3 -> downstream.emit((stateFlow.value as ProfileEditState).isSaving)
            // A missing profile or optedIn value reaches downstream as null, unlike selector 10,
            // where a missing email becomes an empty string.
            4 -> downstream.emit((stateFlow.value as ProfileEditState).profile?.optedIn)
            5 -> downstream.emit((stateFlow.value as ProfileEditState).isEditing)
            6 -> downstream.emit((stateFlow.value as ProfileEditState).isValid)
            7 -> downstream.emit((stateFlow.value as ProfileEditState).hasChanges)
            8 -> downstream.emit((stateFlow.value as ProfileEditState).errorText)
            9 -> downstream.emit((stateFlow.value as ProfileEditState).isCollegeUVisible)
            10 -> downstream.emit((stateFlow.value as ProfileEditState).profile?.email ?: "")
            11 -> downstream.emit((stateFlow.value as ProfileEditState).isCollegeUEnabled)
            12 -> {
                val date = (stateFlow.value as ProfileEditState).profile?.collegeU?.date
                // A null profile, collegeU or date gives DateFieldState(""), and only a present
                // date is passed to formatDate with the MM/dd/yyyy pattern.
                downstream.emit(DateFieldState(date?.let { formatDate(it, "MM/dd/yyyy") } ?: ""))
            }
            13 -> downstream.emit((stateFlow.value as ItemsState).content)
            14 -> downstream.emit((stateFlow.value as ToolbarStateValue).actions)
            15 -> downstream.emit((stateFlow.value as TopLevelMenuState).isLoading)
            16 -> downstream.emit((stateFlow.value as TopLevelMenuState).titleText)
            17 -> downstream.emit((stateFlow.value as TopLevelMenuState).subtitleText)
            18 -> downstream.emit((stateFlow.value as TopLevelMenuState).isRefreshing)
            19 -> downstream.emit((stateFlow.value as TopLevelMenuState).banner)
            20 -> downstream.emit((stateFlow.value as TopLevelMenuState).showBanner)
            21 -> downstream.emit((stateFlow.value as TopLevelMenuState).fulfilment?.restaurant)
            // Each menu item is wrapped in a MenuTab before the list is passed to addSpacing along
            // with two dimension resource ids.
            22 -> downstream.emit(
                addSpacing(
                    (stateFlow.value as TopLevelMenuState).menuItems.map { MenuTab(it) },
                    R.dimen.footer_height_menu_tabs,
                    R.dimen.btn_text_size_large
                )
            )
            23 -> downstream.emit((stateFlow.value as CartState).isLoading)
            // A null selectedOption emits an empty string rather than null.
            24 -> downstream.emit((stateFlow.value as CartState).selectedOption?.displayName() ?: "")
            25 -> downstream.emit((stateFlow.value as CartState).defaultOption)
            26 -> downstream.emit((stateFlow.value as CartState).items)
            27 -> downstream.emit((stateFlow.value as CartState).isCheckoutEnabled)
            28 -> downstream.emit((stateFlow.value as CartState).titleText)
            else -> downstream.emit((stateFlow.value as CartState).subtitleText)
        }
    }
}
