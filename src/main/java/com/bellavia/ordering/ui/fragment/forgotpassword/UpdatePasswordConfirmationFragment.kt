/*
 * Shows a confirmation screen after a password change, drawn with Compose inside a ComposeView
 * that onCreateView returns. Two navigation arguments shape the layout. The wallet-cleared flag
 * adds an info line. Whether fromAction equals "update_password" picks the main button's label and
 * the Boolean passed to the view model's onIhaveAnAccountClick. The small composables only wrap
 * Text or the illustration with a fixed typography style, and PasswordConfirmationContent stacks
 * them top to bottom.
 */
package com.bellavia.ordering.ui.fragment.forgotpassword

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.navigation.fragment.navArgs
import com.bellavia.AppTypography
import com.bellavia.Button
import com.bellavia.ButtonStyle
import com.bellavia.ButtonSize
import com.bellavia.ConfirmationIllustration
import com.bellavia.UpdatePasswordConfirmationFragmentArgs
import com.bellavia.VerticalSpacer
import com.bellavia.ordering.R
import com.bellavia.ordering.ui.base.BaseComposeFragment
import com.fullstory.FS
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Screen that informs the user that the password has been updated with a success
 * message and invites to sign in.
 */
class UpdatePasswordConfirmationFragment :
    BaseComposeFragment<UpdatePasswordConfirmationViewModel>() {

    /**
     * Read lazily from the fragment's arguments on first access, which here happens inside
     * setContent.
     */
    private val args: UpdatePasswordConfirmationFragmentArgs by navArgs()

    @Composable
    fun HeaderIllustration(
        modifier: Modifier
    ) {
        ConfirmationIllustration(
            modifier = modifier
        )
    }

    @Composable
    fun TitleText(
        modifier: Modifier,
        title: String
    ) {
        Text(
            modifier = modifier,
            text = title,
            style = AppTypography.heading
        )
    }

    @Composable
    fun InfoText(
        modifier: Modifier,
        text: String
    ) {
        Text(
            modifier = modifier,
            text = text,
            textAlign = TextAlign.Center,
            style = AppTypography.caption
        )
    }

    @Composable
    fun SuccessText(
        modifier: Modifier,
        text: String
    ) {
        Text(
            modifier = modifier,
            text = text,
            style = AppTypography.body
        )
    }

    /**
     * For example, isAddPaymentMethodFlow true and associateCardDetails true give the success
     * text, the info line, a "done" button and an add-payment-method link, and both buttons call
     * onActionClick(true). With both flags false, only a "sign in" button appears, and it calls
     * onActionClick(false).
     */
    @Composable
    fun PasswordConfirmationContent(
        modifier: Modifier,
        isAddPaymentMethodFlow: Boolean,
        associateCardDetails: Boolean,
        onActionClick: (Boolean) -> Unit
    ) {
        // The padding is added to the caller's modifier, so any modifier passed in keeps its own
        // settings plus 30dp sides and 40dp top and bottom.
        Column(
            modifier = modifier.padding(horizontal = 30.dp, vertical = 40.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            HeaderIllustration(
                modifier = Modifier
            )
            // The title always comes from R.string.clear_wallet_title, whichever flags are set.
            TitleText(
                modifier = Modifier,
                title = stringResource(id = R.string.clear_wallet_title)
            )
            VerticalSpacer(16.dp)
            SuccessText(
                modifier = Modifier,
                text = stringResource(id = R.string.password_updated)
            )
            // The extra info line and its 8dp spacer appear only when the wallet was cleared.
            if (isAddPaymentMethodFlow) {
                VerticalSpacer(8.dp)
                InfoText(
                    modifier = Modifier,
                    text = stringResource(id = R.string.clear_wallet_info)
                )
            }
            VerticalSpacer(56.dp)
            // The label and the click argument both follow associateCardDetails, so the text shown
            // always matches the Boolean sent to the view model.
            Button(
                onClick = {
                    onActionClick.invoke(associateCardDetails)
                },
                title = stringResource(id = if (associateCardDetails) R.string.done else R.string.sign_in),
                size = ButtonSize.SMALL,
                style = ButtonStyle.PRIMARY,
                modifier = Modifier.height(40.dp)
            )

            // Kotlin's infix and evaluates both operands without short-circuiting, which is
            // harmless for two plain Booleans. The link appears only when both flags are true.
            if (associateCardDetails and isAddPaymentMethodFlow) {
                VerticalSpacer(20.dp)
                Button(
                    onClick = {
                        onActionClick.invoke(true)
                    },
                    title = stringResource(id = R.string.add_payment_method),
                    size = ButtonSize.MEDIUM,
                    style = ButtonStyle.HYPERLINK,
                    modifier = Modifier.height(40.dp)
                )
            }
        }
    }

    /**
     * Resolved lazily through Koin, and exposed as the base class's viewModel.
     */
    override val viewModel: UpdatePasswordConfirmationViewModel by viewModel()


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = ComposeView(requireContext())
        // The composition is disposed when the view tree's lifecycle is destroyed, not on detach,
        // so it outlives temporary detaching while the fragment's view exists.
        view.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        view.setContent {
            PasswordConfirmationContent(
                modifier = Modifier,
                // The wallet was cleared with the password change; a signed-in update (not a
                // forgotten password) ends with "done" rather than "sign in".
                isAddPaymentMethodFlow = args.isWalletCleared,
                associateCardDetails = args.fromAction == "update_password",
                onActionClick = viewModel::onIhaveAnAccountClick
            )
        }
        // Marks the whole ComposeView as unmasked for FullStory session capture, so the
        // confirmation text is recorded.
        FS.unmask(view)
        return view
    }
}
