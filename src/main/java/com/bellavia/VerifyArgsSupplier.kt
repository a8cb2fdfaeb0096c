/*
 * Builds a navigation action or an argument object from the current state of LoginViewModel,
 * chosen by variant. Variant 0 builds an ActionToSignUp with a transparent-close toolbar. Variant
 * 1 hands an AccountVerificationInfo to CursorUtils.createVerifyArgs, built from the UI state's
 * email, phone number and region. Any other value builds an ActionToUpdateVerification with a
 * close toolbar. Each branch casts uiState.value to LoginUiState, so any other state type there
 * throws ClassCastException.
 */
package com.bellavia

import android.os.Bundle
import com.bellavia.ordering.enums.ToolbarType
import com.bellavia.ordering.ui.fragment.verify.AccountVerificationInfo

class VerifyArgsSupplier(private val viewModel: LoginViewModel, private val variant: Int) :
    Function0<Any> {
    override fun invoke(): Any {
        return when (variant) {
            0 -> {
                // launchForGroupOrder comes from the UI state, while the other flags and
                // resultBundle come from fields of the view model.
                val launchForGroupOrder = (viewModel.uiState.value as LoginUiState).launchForGroupOrder
                val navigateHomeOnLogin = viewModel.navigateHomeOnLogin
                val fromAction = viewModel.fromAction
                val resultBundle: Bundle? = viewModel.resultBundle
                ActionToSignUp(
                    ToolbarType.TRANSPARENT_CLOSE,
                    launchForGroupOrder,
                    navigateHomeOnLogin,
                    fromAction,
                    resultBundle
                )
            }

            1 -> {
                // uiState.value is read again for each field, so each value comes from whatever
                // state is current at that read.
                val info = AccountVerificationInfo(
                    (viewModel.uiState.value as LoginUiState).email,
                    (viewModel.uiState.value as LoginUiState).phone.number,
                    (viewModel.uiState.value as LoginUiState).region
                )
                CursorUtils.createVerifyArgs(
                    info,
                    navigateHomeOnLogin = viewModel.navigateHomeOnLogin,
                    fromAction = viewModel.fromAction,
                    launchForGroupOrder = (viewModel.uiState.value as LoginUiState).launchForGroupOrder,
                    resultBundle = viewModel.resultBundle
                )
            }

            else -> {
                val info = AccountVerificationInfo(
                    (viewModel.uiState.value as LoginUiState).email,
                    (viewModel.uiState.value as LoginUiState).phone.number,
                    (viewModel.uiState.value as LoginUiState).region
                )
                ActionToUpdateVerification(
                    info,
                    ToolbarType.CLOSE,
                    viewModel.navigateHomeOnLogin,
                    viewModel.fromAction,
                    (viewModel.uiState.value as LoginUiState).launchForGroupOrder,
                    viewModel.resultBundle
                )
            }
        }
    }
}
