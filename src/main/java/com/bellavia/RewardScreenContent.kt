/*
 * Composables for the birthday reward screen. RewardScreenContent builds a styled frame around the
 * current activate state, and RewardActions wires the view model's selection and continue handlers
 * into BirthdayRewardSelection.
 */
package com.bellavia

import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import androidx.compose.runtime.MutableState as MutableStateRef

@Composable
fun RewardScreenContent(
    birthdayRewardState: MutableStateRef<BirthdayRewardState>,
    rewardHandler: BirthdayRewardViewModel,
    navigator: NavController,
    paddingValues: PaddingValues,
) {
    val activateState = birthdayRewardState.value.activateState
    // The theme base gets the scaffold's padding and then the SENTINEL_1 style.
    val secondaryPadding =
        ComposeTheme.base
            .withPadding(paddingValues)
            .applyStyle(SentinelType.SENTINEL_1)

    // The frame's content lambdas are given the view model, the state holder and the navigator
    // rather than values read here.
    AddressFormatter2.GenericFrame(
        activateState,
        secondaryPadding,
        false,
        { RewardSelectionBody(rewardHandler) },
        { RewardActions(birthdayRewardState, rewardHandler, navigator) },
    )
}

@Composable
fun RewardActions(
    birthdayRewardState: StateRef<BirthdayRewardState>,
    rewardHandler: BirthdayRewardViewModel,
    navigator: NavController,
) {
    val state = birthdayRewardState.value
    // A bound method reference, so each selection calls onRewardSelected on this view model
    // instance.
    val navigateToOrder = rewardHandler::onRewardSelected

    // The continue lambda reads birthdayRewardState.value when it is invoked. It therefore passes
    // the state current at click time, not the state captured above.
    BirthdayRewardSelection(
        state,
        navigateToOrder,
        { rewardHandler.onContinueClicked(navigator, birthdayRewardState.value) },
    )
}
