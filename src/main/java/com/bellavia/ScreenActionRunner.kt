/*
 * Runs one ViewStateModel screen action, chosen by the caseIndex fixed at construction. Most cases
 * navigate with a direction carrying ToolbarType.UP. Others post a dialog, secondary dialog or
 * snack bar event, or update the input state and launch a coroutine. Any index outside 0 to 14
 * falls to the radio groups direction.
 */
package com.bellavia

import com.bellavia.ordering.R
import com.bellavia.ordering.enums.SnackBarType
import com.bellavia.ordering.enums.ToolbarType
import com.bellavia.ordering.model.StringResourceHolder
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class ScreenActionRunner(private val owner: ViewStateModel, private val caseIndex: Int) : () -> Unit {
    override fun invoke(): Unit {
        // For example, caseIndex 2 navigates with ToolbarUpEventC, while 15 and -1 both reach the
        // else branch.
        when (caseIndex) {
            0 -> {
                // Cases 0, 1, 2, 7 and 11 to 14, plus the default, differ only in the direction
                // class passed to navigate.
                owner.navigator().navigate(
                    ToolbarUpEventA(ToolbarType.UP)
                )
            }
            1 -> {
                owner.navigator().navigate(
                    ActionToTextLabelsArgs(ToolbarType.UP)
                )
            }
            2 -> {
                owner.navigator().navigate(
                    ToolbarUpEventC(ToolbarType.UP)
                )
            }
            3 -> {
                // Posts a two-button dialog; no positive action is passed here.
                owner.dialogEvent.post(
                    DialogState(
                        title = StringResourceHolder(R.string.app_name)
                        , message = StringResourceHolder("Hello World")
                        , positiveButton = StringResourceHolder(R.string.app_name)
                        , negativeButton = StringResourceHolder(R.string.app_name)
                    )
                )
            }
            4 -> {
                // Posts an input dialog with a hint, default text and error message; its positive
                // button runs ScreenCallback for the owner with index 3.
                owner.dialogEvent.post(
                    DialogState(
                        title = StringResourceHolder(R.string.app_name)
                        , message = StringResourceHolder("Enter your name")
                        , positiveButton = StringResourceHolder("Done")
                        , inputRequest = InputRequest(
                            hint = StringResourceHolder("Name")
                            , defaultValue = StringResourceHolder("Joe Doe")
                            , errorMessage = StringResourceHolder("Name not long enough")
                            , inputType = Source(21)
                        )
                        , positiveAction = ScreenCallback(owner, 3)
                    )
                )
            }
            // Uses the secondary dialog channel rather than dialogEvent, and its button dismisses
            // through ComponentsSnackBarAction (DialogDismissAction's index 7).
            5 -> {
                owner.secondaryDialogEvent.post(
                    DialogState(
                        positiveButton = StringResourceHolder(R.string.app_name)
                        , positiveAction = ComponentsSnackBarAction(owner)
                    )
                )
            }
            6 -> {
                // Standard snack bar with only a title.
                owner.snackBarEvent.post(SnackBarData(type = SnackBarType.STANDARD, title = StringResourceHolder(R.string.app_name)))
            }
            7 -> {
                owner.navigator().navigate(
                    ToolbarUpEventD(ToolbarType.UP)
                )
            }
            8 -> {
                // Detailed snack bar that adds a message and the launcher image as its background.
                owner.snackBarEvent.post(
                    SnackBarData(
                        type = SnackBarType.DETAILED
                        , title = StringResourceHolder("Hello World")
                        , message = StringResourceHolder("Some other message")
                        , backgroundImage = R.mipmap.ic_launcher
                    )
                )
            }
            9 -> {
                // The input state is updated before the launch call, so the MultiLambdaCoroutine
                // block with index 17 starts after the state change.
                owner.inputState.update(Source(22))
                owner.viewModelScope.launch(block = MultiLambdaCoroutine(owner, null, 17))
            }
            10 -> {
                // Unlike the other navigation cases, this navigates by action id and passes null
                // for both remaining arguments.
                owner.navigator().navigateToAction(R.id.action_to_dialog, null, null)
            }
            11 -> {
                owner.navigator().navigate(
                    ToolbarUpEventE(ToolbarType.UP)
                )
            }
            12 -> {
                owner.navigator().navigate(
                    ActionToLottie(ToolbarType.UP)
                )
            }
            13 -> {
                owner.navigator().navigate(
                    ActionToMealBuilderWidgetsArgs(ToolbarType.UP)
                )
            }
            14 -> {
                owner.navigator().navigate(
                    ToButtonsV2Directions(ToolbarType.UP)
                )
            }
            else -> {
                // Catch-all: every other index, negatives included, navigates to
                // ToRadioGroupsDirections.
                owner.navigator().navigate(
                    ToRadioGroupsDirections(ToolbarType.UP)
                )
            }
        }
    }
}
