/*
 * Draws one of three composable blocks picked by variant, all wiring the same callback into their
 * click handlers. Variant 0 places an action row between two spacers, variant 1 a full-width
 * rounded button with a one-unit border, and every other value four dropdown items that each get
 * their own option modifier. Every click action is a CallbackAction kept in the composer's
 * remembered slots and rebuilt only when the callback changes or the slot is still empty, so
 * recomposition reuses it.
 */
package com.bellavia

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.ui.Modifier

class MenuSectionContent(
    val modifier: Modifier,
    val callback: (Any?) -> Unit,
    val variant: Int
) : Function3<Any?, Composer, Int, Unit> {

    /**
     * With no variant given the value is 2, which lands in the else branch, so this constructor
     * always yields the dropdown items.
     */
    constructor(modifier: Modifier, callback: (Any?) -> Unit) : this(modifier, callback, 2)

    // variant selects the content block to draw; 2 fills a dropdown menu with four entries
    override operator fun invoke(p1: Any?, p2: Composer, p3: Int) {
        when (variant) {
            0 -> {
                // Bit 0 and bits 0x11 of p3 decide whether this group must run; otherwise p2.skipToGroupEnd()
                // skips it and keeps the previous output.
                if (((p3 and 0x11) != 16 || !p2.skipping)) {
                    // One height is used for both spacers, so the action row sits between two
                    // equal 8-unit gaps.
                    val spacing = 8f
                    val base = Modifier
                    Spacers.spacer(p2, SizeModifiers.height(base, spacing))
                    val padded = Helpers.paddingDefault(modifier, 6, 0.0f, 2)
                    val onSelect = callback
                    // changed compares the callback with the one seen in the last composition; a
                    // new callback, or Composer.Empty on the first pass, builds a fresh
                    // CallbackAction, otherwise the stored one is reused so the handler stays the
                    // same object across recompositions.
                    val callbackChanged = p2.changed(onSelect)
                    var action = p2.rememberedValue()
                    if (callbackChanged || action === Composer.Empty) {
                        action = CallbackAction(9, onSelect)
                        p2.updateRememberedValue(action)
                    }
                    // The remembered value comes back typed Any, hence the cast to a no-argument
                    // function before it becomes the row's click handler.
                    ActionRow.show(3504, p2, padded, action as () -> Unit)
                    Spacers.spacer(p2, SizeModifiers.height(base, spacing))
                } else {
                    p2.skipToGroupEnd()
                }
            }
            1 -> {
                if (((p3 and 0x11) != 16 || !p2.skipping)) {
                    val content = modifier
                    val fullWidth = SizeModifiers.fillWidth(content, 1.0f)
                    val fill = ColorPalette.buttonFill
                    val colors = ButtonStyles.colors(fill, fill, p2, 54, 12)
                    val elevation = ButtonStyles.elevation(62, 0)
                    val shape = Shapes.rounded(12)
                    val border = Borders.stroke(1, ColorPalette.buttonBorder)
                    val onSelect = callback
                    val callbackChanged = p2.changed(onSelect)
                    var action = p2.rememberedValue()
                    if (callbackChanged || action === Composer.Empty) {
                        action = CallbackAction(8, onSelect)
                        p2.updateRememberedValue(action)
                    }
                    // ButtonLabel is built from the same modifier as the button, while the button
                    // itself is stretched to the full width by the 1.0 fraction.
                    Buttons.button(
                        action as () -> Unit, fullWidth, false, shape, colors, elevation, border,
                        composableLambda(p2, 1499669294, true, ButtonLabel(content, 2)), p2, 102236160
                    )
                } else {
                    p2.skipToGroupEnd()
                }
            }
            else -> {
                if (((p3 and 0x11) != 16 || !p2.skipping)) {
                    val firstLabel = DropdownLabels.first
                    val onSelect = callback
                    val firstChanged = p2.changed(onSelect)
                    // Composer slots are read in call order, so the four changed and
                    // rememberedValue pairs must keep this order in each composition, or an item
                    // would get another item's action.
                    var firstAction = p2.rememberedValue()
                    // Composer.Empty is read once and compared against all four remembered slots.
                    val empty = Composer.Empty
                    if (firstChanged || firstAction === empty) {
                        firstAction = CallbackAction(21, onSelect)
                        p2.updateRememberedValue(firstAction)
                    }
                    val firstOnClick = firstAction as () -> Unit
                    val firstOption = FirstMenuOption.instance
                    val base = modifier
                    DropdownItems.item(
                        firstLabel, firstOnClick, MenuOptionModifiers.forOption(base, firstOption, p2, 48),
                        false, null, null, p2, 6
                    )
                    val secondLabel = DropdownLabels.second
                    // A separate changed call is needed here, since each item's remembered action
                    // is paired with its own change slot.
                    val secondChanged = p2.changed(onSelect)
                    var secondAction = p2.rememberedValue()
                    if (secondChanged || secondAction === empty) {
                        secondAction = CallbackAction(22, onSelect)
                        p2.updateRememberedValue(secondAction)
                    }
                    DropdownItems.item(
                        secondLabel, secondAction as () -> Unit,
                        MenuOptionModifiers.forOption(base, SecondMenuOption.instance, p2, 48),
                        false, null, null, p2, 6
                    )
                    val thirdLabel = DropdownLabels.third
                    val thirdChanged = p2.changed(onSelect)
                    var thirdAction = p2.rememberedValue()
                    if (thirdChanged || thirdAction === empty) {
                        // The four items differ only in label, option instance and action code, 21
                        // to 24, all sharing the one callback.
                        thirdAction = CallbackAction(23, onSelect)
                        p2.updateRememberedValue(thirdAction)
                    }
                    DropdownItems.item(
                        thirdLabel, thirdAction as () -> Unit,
                        MenuOptionModifiers.forOption(base, ThirdMenuOption.instance, p2, 48),
                        false, null, null, p2, 6
                    )
                    val fourthLabel = DropdownLabels.fourth
                    val fourthChanged = p2.changed(onSelect)
                    var fourthAction = p2.rememberedValue()
                    if (fourthChanged || fourthAction === empty) {
                        fourthAction = CallbackAction(24, onSelect)
                        p2.updateRememberedValue(fourthAction)
                    }
                    DropdownItems.item(
                        fourthLabel, fourthAction as () -> Unit,
                        MenuOptionModifiers.forOption(base, FourthMenuOption.instance, p2, 48),
                        false, null, null, p2, 6
                    )
                } else {
                    p2.skipToGroupEnd()
                }
            }
        }
    }
}
