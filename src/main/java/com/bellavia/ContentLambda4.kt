/*
 * Composable content callback that takes one of two forms, chosen by its constructor. Kind 0
 * forwards a stored Modifier, holder and CallbackLambda to LifecycleScopes.inAppMessageContainer.
 * Kind 1 builds a height and width modifier from the Dimension values held in two
 * MutableValueState objects, creates a CallbackLambda, and then makes the same call. Both forms
 * keep their extra arguments in arg1 and arg2 and cast them back on use, so each kind must stay
 * paired with its argument order.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package com.bellavia

import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.height
import androidx.compose.ui.unit.Dp
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

class ContentLambda4 private constructor(
    val kind: Int,
    val modifier: ComposeModifierHolder,
    val arg1: Any?,
    val arg2: Any?,
    val content: (PagerListItemDataLambda) -> Unit,
    val flags: Int
) : (Composer, Int) -> Unit {

  /**
   * Kind 0 form: arg1 holds the Modifier and arg2 holds the callback.
   */
  constructor(
      modifier: Modifier,
      holder: ComposeModifierHolder,
      callback: CallbackLambda,
      content: (PagerListItemDataLambda) -> Unit,
      flags: Int
  ) : this(0, holder, modifier, callback, content, flags)

  /**
   * Kind 1 form: arg1 holds the height state and arg2 holds the width state.
   */
  constructor(
      heightState: MutableValueState,
      widthState: MutableValueState,
      holder: ComposeModifierHolder,
      content: (PagerListItemDataLambda) -> Unit,
      flags: Int
  ) : this(1, holder, heightState, widthState, content, flags)

  override fun invoke(composer: Composer, changed: Int) {
    when (kind) {
      // The stored flags are passed on with their lowest bit set.
      0 ->
          LifecycleScopes.inAppMessageContainer(
              arg1 as Modifier,
              modifier,
              arg2 as CallbackLambda,
              content,
              composer,
              updateChangedFlags(flags or 1))
      else ->     {
        val heightState = arg1 as MutableValueState
        // Nothing changed and skipping is allowed: jump to the end of the group.
        if ((changed and 0xb) == 2 && composer.skipping) {
          composer.skipToGroupEnd()
        } else {
          val height = (heightState.value as Dimension).value
          // Height is applied first and width is chained after it, both read from the current
          // state values.
          var modifier = ComposeHost.instance.height(Dp(height))
          val width = ((arg2 as MutableValueState).value as Dimension).value

          modifier = modifier.width(Dp(width))
          val holder = this.modifier
          val callback = CallbackLambda(18, holder, heightState)
          // Only the 0x1c00 bits of the stored flags are kept, and 0x40 is added to them.
          LifecycleScopes.inAppMessageContainer(
              modifier, holder, callback, content, composer, flags and 0x1c00 or 0x40)
        }
      }
    }
  }
}
