package com.bellavia

import com.bellavia.ordering.ui.fragment.addgiftcard.AddGiftCardFragment
import com.google.android.gms.safetynet.SafetyNet
import com.google.android.gms.safetynet.SafetyNetApi
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.bellavia.InputSanitizer
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

/**
 * Callbacks of the add-gift-card screen, chosen by [action]:
 * 0 clears the input focus, 1 starts the SafetyNet reCAPTCHA check,
 * any other value handles the returned reCAPTCHA token.
 */
class AddGiftCardFragmentHandler(
    val fragment: AddGiftCardFragment,
    val action: Int,
) : Function1<Any?, Any?> {
    override fun invoke(o: Any?): Any? {
        when (action) {
            0 -> {
                // binding!! throws if the fragment's binding is null at the time of the callback.
                val binding = this.fragment.binding
                (binding!! as AddGiftCardBinding).editGiftCard.clearFocus()
            }
            1 -> {
                val client = SafetyNet.getClient(fragment.requireActivity())
                // Only environment index 3 selects a different site key. Indexes 0, 1, 2 and any
                // other value use the same one.
                val siteKey = when (fragment.navigator.variant) {
                    0 -> InputSanitizer.decodeObfuscated("OBF:1ftw1pi71mla1nj51hfu1l8d1x861qp71krl1o401ob31htc1ci31qov1pyp1wmn1r9o1ndc1ljx1l6z1l6b1llt1nce1rci1wnj1pvx1qqn1chf1hu61odr1o6m1kt91qqb1x8o1l4x1hf81nkt1mjk1pjz1fve")
                    1 -> InputSanitizer.decodeObfuscated("OBF:1ftw1pi71mla1nj51hfu1l8d1x861qp71krl1o401ob31htc1ci31qov1pyp1wmn1r9o1ndc1ljx1l6z1l6b1llt1nce1rci1wnj1pvx1qqn1chf1hu61odr1o6m1kt91qqb1x8o1l4x1hf81nkt1mjk1pjz1fve")
                    2 -> InputSanitizer.decodeObfuscated("OBF:1ftw1pi71mla1nj51hfu1l8d1x861qp71krl1o401ob31htc1ci31qov1pyp1wmn1r9o1ndc1ljx1l6z1l6b1llt1nce1rci1wnj1pvx1qqn1chf1hu61odr1o6m1kt91qqb1x8o1l4x1hf81nkt1mjk1pjz1fve")
                    3 -> InputSanitizer.decodeObfuscated("OBF:1euh1jem1pxt1sig1wtw1qxu1ldq1k0d1ob31gfr1bpr1n4l1axf1obx1h871itp1qor1dp71xfv1n0k1mwq1xf71dnn1qqr1isx1h8n1ocx1awb1n6x1bov1gg71odr1jzl1lds1qvw1wui1sh21pwt1jeo1evp")
                    else -> InputSanitizer.decodeObfuscated("OBF:1ftw1pi71mla1nj51hfu1l8d1x861qp71krl1o401ob31htc1ci31qov1pyp1wmn1r9o1ndc1ljx1l6z1l6b1llt1nce1rci1wnj1pvx1qqn1chf1hu61odr1o6m1kt91qqb1x8o1l4x1hf81nkt1mjk1pjz1fve")
                }
                val task = client.verifyWithRecaptcha(siteKey)
                val activity = fragment.requireActivity()
                // A new handler with action 2 receives the token response and lands in the else
                // branch.
                val onToken = AddGiftCardFragmentHandler(fragment, 2)
                // Both listeners are tied to the activity, so they are removed when it stops and a
                // late result is not delivered.
                // RecaptchaListener case 0 hands the response on; case 1 reports the failed check as
                // a token-less response does.
                task.addOnSuccessListener(activity, OnSuccessListener { onToken.invoke(it) })
                    .addOnFailureListener(fragment.requireActivity(), OnFailureListener { fragment.viewModel.showGenericError(false) })
            }
            else -> {
                // The cast assumes the argument is the success listener's token response. Any
                // other value throws.
                val response = o as SafetyNetApi.RecaptchaTokenResponse
                val viewModel = fragment.viewModel
                val tokenResult = response.tokenResult
                // A null or empty token counts as a failed check and shows the generic error instead
                // of launching the request.
                if (tokenResult != null) {
                    if (tokenResult.length != 0) {
                        // GiftCardActionLambda case 9's body: the form's number is added through its
                        // provider, with the token.
                        viewModel.viewModelScope.launch {
                            val form = viewModel.formState.value
                            viewModel.addGiftCard(tokenResult, form.cardNumber, form.paymentProviderId)
                        }
                    } else {
                        viewModel.showGenericError(false)
                    }
                } else {
                    viewModel.showGenericError(false)
                }
            }
        }
        // Every action returns Unit.
        return Unit
    }
}
