/*
 * Runs one of many small one-argument actions, chosen by the opcode fixed at construction. invoke
 * casts its untyped argument to the type that branch needs, then returns a transformed value, or
 * returns Unit after a side effect. An argument of the wrong type for the opcode fails with a
 * ClassCastException.
 */
package com.bellavia

import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.SemanticsPropertyReceiver as SemanticsScope
import android.content.Context
import android.webkit.WebView
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import com.bellavia.NavigationBuilder as NavigationScope

// Several small lambdas sharing one class; opcode picks the body.
class ComposeLambda3(val opcode: Int) : Function1<Any?, Any?> {
        public override fun invoke(value: Any?): Any? {
           // Opcode 0 ignores its argument. Any opcode outside 1 to 28, negatives included, falls
           // to the else branch and is treated as a ChasePaymentState.
           return when(opcode) {
              0 -> ResultUnwrapper.defaultTransition()
              1 -> { navigate(value as NavigationScope);Unit }
              2 -> { navigate(value as com.bellavia.NavigationScope);Unit }
              3 -> (value as SharedState).updateWith(ActiveState.value)
              4 -> (value as SharedState).updateWith(InactiveState.value)
              5 -> BirthdayRewardStateUpdate(5)(value as BirthdayRewardSelectionState)
              6 -> BirthdayRewardStateUpdate(6)(value as BirthdayRewardSelectionState)
              7 -> BirthdayRewardStateUpdate(7)(value as BirthdayRewardSelectionState)
              8 -> { (value as ContentDrawScope).drawContent();Unit }
              9 -> Unit
              10 -> Unit
              // Joins the elements with a colon and no spaces, so listOf(1, 2, 3) gives "1:2:3".
              11 -> (value as List<*>).joinToString(":")
              12 -> {
                 // Reads the Context from the composition-local store and returns TvFeature.value
                 // when the device reports the leanback feature, which Android uses for TV
                 // devices; otherwise it returns Defaults.defaultPaint.
                 if ((currentValueOf(value as CompositionLocalStore, LocalContext) as Context).packageManager.hasSystemFeature("android.software.leanback")) TvFeature.value
                 else Defaults.defaultPaint
              }
              13 -> { clearSemantics(value as SemanticsScope, 0);Unit }
              14 -> { setRole(value as SemanticsScope, roleOf(RoleDefaults.value));Unit }
              // Opcodes 15 to 24 come in pairs. The first of each pair sets one loading flag to
              // true through copy, and the next sets that same flag to false.
              15 -> (value as ButtonsState).copy(loadingFive = true)
              16 -> (value as ButtonsState).copy(loadingFive = false)
              17 -> (value as ButtonsState).copy(loadingFour = true)
              18 -> (value as ButtonsState).copy(loadingFour = false)
              19 -> (value as ButtonsState).copy(loadingOne = true)
              20 -> (value as ButtonsState).copy(loadingOne = false)
              21 -> (value as ButtonsState).copy(loadingThree = true)
              22 -> (value as ButtonsState).copy(loadingThree = false)
              23 -> (value as ButtonsState).copy(loadingTwo = true)
              24 -> (value as ButtonsState).copy(loadingTwo = false)
              // Turns on JavaScript for the WebView, then clears its cache; the true argument also
              // removes the disk files.
              25 -> { (value as WebView).settings.javaScriptEnabled = true;value.clearCache(true);Unit }
              26 -> (value as ChasePaymentState).copy(isLoading = true)
              27 -> (value as ChasePaymentState).copy(isLoading = false)
              28 -> (value as ChasePaymentState).copy(isProcessing = true)
              else -> (value as ChasePaymentState).copy(isProcessing = false)
           }
        }
}
