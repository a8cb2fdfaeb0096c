/*
 * Renders one of a set of fixed preview contents, chosen by caseIndex, when invoked with a
 * Composer and an Int of change flags; cases 0 to 28 each have their own branch, and any other
 * index falls through to the offer content. Every branch follows the same order: test the low two
 * bits of the flags against the composer's skipping state, then either emit its content (a few
 * branches emit none) or skip to the end of the current group. Branches that need callbacks keep
 * them in the composer's remembered-value slots so later compositions reuse the same instance, and
 * each branch returns Unit.
 */
package com.bellavia

import com.bellavia.TextComposables as TextComposable
import androidx.compose.runtime.Composer
import com.bellavia.data.network.model.leaderboards.Milestone
import com.bellavia.data.network.model.menu.metadata.Calories
import com.bellavia.data.network.model.menu.metadata.Nutrition
import com.bellavia.domain.model.menu.TopLevelMenuItem
import com.bellavia.ordering.R
import com.bellavia.ordering.model.StringResourceHolder
import java.util.Locale
import androidx.compose.ui.Modifier

// Preview content for several composables, picked by caseIndex.
class ComposePreviewLambda(val caseIndex: Int) : Function2<Any?, Any?, Any?> {
    /**
     * Both arguments are cast without checks: a first argument that is not a Composer, or a second
     * that is not an Int, throws ClassCastException before any branch runs.
     */
    override fun invoke(obj0: Any?, obj1: Any?): Any? {
        val composer1 = obj0 as Composer
        val num = obj1 as Int
        // The bare Modifier companion is the start of every modifier chain built below (test tag,
        // padding and height).
        val modifier = Modifier
        // Composer.Empty is what rememberedValue yields for a slot that holds nothing yet, so an
        // identity comparison against it detects the first composition of each remember slot.
        val emptyValue = Composer.Empty
        when (caseIndex) {
            0 -> {
                val flag1 = num and 1
                // Content is skipped only when the low two bits of num equal 2 and the composer is
                // skipping. For example, num 2 or num 6 (6 and 3 is 2) with skipping true goes to
                // skipToGroupEnd, while num 0, num 1, or any num with skipping false renders.
                if (((num and 3) != 2 || !composer1.skipping)) {
                    // The callback is created once, on the first composition, and written back
                    // into the slot; later compositions read the stored instance, so the notifier
                    // receives the same function object each time.
                    var remembered = composer1.rememberedValue()
                    if (remembered === emptyValue) {
                        remembered = ViewCallbackLambda(18)
                        composer1.updateRememberedValue(remembered)
                    }
                    NotifierHelper.show(remembered as Function0<Unit>, composer1, 6)
                } else {
                    composer1.skipToGroupEnd()
                }
                return Unit
            }
            1 -> {
                val flag2 = num and 1
                if (((num and 3) != 2 || !composer1.skipping)) {
                    // Chevron drawable shown with ContentScaleCompanion.iconScale and the
                    // description "back arrow".
                    val painter = PainterResources.painter(R.drawable.icon_chevron_right, 6, composer1)
                    ImageWithPainter.image(painter, "back arrow", null, null, ContentScaleCompanion.iconScale, 0.0f, null, composer1, 24632, 108)
                } else {
                    composer1.skipToGroupEnd()
                }
                return Unit
            }
            2 -> {
                val flag3 = num and 1
                if (((num and 3) != 2 || !composer1.skipping)) {
                    // Locale.ROOT keeps the uppercased title independent of the device locale, so
                    // letters such as i convert the same way on every device.
                    val title = StringResources.string(composer1, R.string.summer_of_extras_title).uppercase(Locale.ROOT)
                    // consume reads the current AppTypography from the composition local, so the
                    // headline style follows whatever the surrounding tree provides.
                    val typography = composer1.consume(ComposeHost.localTypography) as AppTypography
                    // The test tag lets UI tests find the title by this exact string.
                    TextComposable.text(title, BoolUtils.testTag(modifier, "Leaderboards Landing Title"), 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, typography.headlineStyle, composer1, 0, 0, 131068)
                } else {
                    composer1.skipToGroupEnd()
                }
                return Unit
            }
            3 -> {
                val flag4 = num and 1
                if (((num and 3) != 2 || !composer1.skipping)) {
                    val painter = PainterResources.painter(R.drawable.ic_charitable_donations_info, 6, composer1)
                    ImageWithPainter.image(painter, "Info", null, null, null, 0.0f, null, composer1, 56, 124)
                } else {
                    composer1.skipToGroupEnd()
                }
                return Unit
            }
            4 -> {
                val flag5 = num and 1
                if (((num and 3) != 2 || !composer1.skipping)) {
                    // Four sample milestones numbered 1 to 4: the first two are flagged true and
                    // the last two false, and each pairs an extra-points text with a
                    // sweepstakes-entries text.
                    val milestones = listOf(*arrayOf<Milestone>(
                            Milestone(true, "MILESTONE 1", "50 extra points", "1 sweepstakes entry", 1, 1),
                            Milestone(true, "MILESTONE 2", "100 extra points", "2 sweepstakes entries", 2, 2),
                            Milestone(false, "MILESTONE 3", "200 extra points", "3 sweepstakes entries", 3, 3),
                            Milestone(false, "MILESTONE 4", "300 extra points", "4 sweepstakes entries", 4, 4),
                        ))
                    // The list is rendered with a padding of 16 around it, under the label "JUNE"
                    // and the value 1.
                    ActionFactory.milestoneContent(CollectionUtils3.padding(modifier, 16), "JUNE", 1, milestones, composer1, 438)
                } else {
                    composer1.skipToGroupEnd()
                }
                return Unit
            }
            5 -> {
                val flag6 = num and 1
                if (((num and 3) != 2 || !composer1.skipping)) {
                    ComposeValues.render(0, 1, composer1, null)
                } else {
                    composer1.skipToGroupEnd()
                }
                return Unit
            }
            6 -> {
                val flag7 = num and 1
                if (((num and 3) != 2 || !composer1.skipping)) {
                    val holder = StringResourceHolder(R.string.nutrition_beans, null, null, 30)
                    // The string holder is wrapped in a header view type, because headerRow takes
                    // that type rather than the holder itself.
                    val stringResourceHolder = HeaderDrawerViewType(holder)
                    ScalarSerializer.headerRow(stringResourceHolder, null, composer1, 0)
                } else {
                    composer1.skipToGroupEnd()
                }
                return Unit
            }
            7 -> {
                val flag8 = num and 1
                if (((num and 3) != 2 || !composer1.skipping)) {
                    // Cases 7 to 9 pass fixed text, or nothing, plus null where the other
                    // composables take a modifier.
                    ScalarSerializer.promoTag(6, composer1, null, "Promo tag")
                } else {
                    composer1.skipToGroupEnd()
                }
                return Unit
            }
            8 -> {
                val flag9 = num and 1
                if (((num and 3) != 2 || !composer1.skipping)) {
                    ScalarSerializer.tag(6, composer1, null, "Tag")
                } else {
                    composer1.skipToGroupEnd()
                }
                return Unit
            }
            9 -> {
                val flag10 = num and 1
                if (((num and 3) != 2 || !composer1.skipping)) {
                    ScalarSerializer.divider(null, composer1, 0)
                } else {
                    composer1.skipToGroupEnd()
                }
                return Unit
            }
            10 -> {
                val flag12 = num and 1
                if (((num and 3) != 2 || !composer1.skipping)) {
                    // rememberedValue reads slots by position, so these two remembered blocks must
                    // run in the same order on every composition. A conditional remember inserted
                    // between them would change which stored lambda each variable receives.
                    var first = composer1.rememberedValue()
                    if (first === emptyValue) {
                        first = ViewCallbackLambda(19)
                        composer1.updateRememberedValue(first)
                    }
                    var second = composer1.rememberedValue()
                    if (second === emptyValue) {
                        second = ViewCallbackLambda(20)
                        composer1.updateRememberedValue(second)
                    }
                    // The count is passed as the text "1", and both callbacks come from the two
                    // slots above.
                    ScalarSerializer.counterRow("1", first as Function0<Unit>, second as Function0<Unit>, null, composer1, 438)
                } else {
                    composer1.skipToGroupEnd()
                }
                return Unit
            }
            11 -> {
                val destination2 = num and 1
                if (((num and 3) != 2 || !composer1.skipping)) {
                    // The option is built from "r" and "Rice" with SelectionType.SINGLE, and is
                    // handed to optionRow as its first argument.
                    val destination = LeaderboardBadgeEvent("r", "Rice", SelectionType.SINGLE, null, 8)
                    var onSelect = composer1.rememberedValue()
                    if (onSelect === emptyValue) {
                        // Stored on first composition and read back afterwards, like the other
                        // remembered callbacks.
                        onSelect = SuspendFunctionLambda(5)
                        composer1.updateRememberedValue(onSelect)
                    }
                    ScalarSerializer.optionRow(destination, onSelect as Function1<Any?, Unit>, null, composer1, 48)
                } else {
                    composer1.skipToGroupEnd()
                }
                return Unit
            }
            12 -> {
                val flag14 = num and 1
                // 123 fills both Calories fields and matches the "123" calories entry in the
                // nutrition list built below.
                val sdkContainer = 123
                if (((num and 3) != 2 || !composer1.skipping)) {
                    val proteinHolder = StringResourceHolder("Protein", null, null, 30)
                    val header = HeaderDrawerViewType(proteinHolder)
                    val destination = Calories(sdkContainer, sdkContainer)
                    val menuItem = listOf(Nutrition("Calories", "123", "cal"))
                    // The sample menu item carries the calories and nutrition built above and uses
                    // SelectionType.QUANTITY, unlike the SINGLE option in case 11.
                    val destination2 = ContentMenuItem("Yummy!", "unknown", "Test Menu item 1", 123.0, 125.0, 1, false, true, null, null, null, null, destination, menuItem, null, null, null, null, 0.0, 0.0, null, false, SelectionType.QUANTITY, null, 134119168)
                    val rawValue = MealBuilderDrawerViewType(destination2)
                    val riceHolder = StringResourceHolder("Rice", null, null, 30)
                    val restOfRequest = HeaderDrawerViewType(riceHolder)
                    // The drawer list is ordered header, meal item, header, and the builder state
                    // receives the entries in that order.
                    val header2 = listOf(*arrayOf<RequestDefinition>(header, rawValue, restOfRequest))
                    // Top-level group "Burritos" with an empty string in its fifth field;
                    // MealBuilderUIState pairs it with the drawer list.
                    val destination5 = TopLevelMenuItem("groupId", "Burritos", OptionSource.DEFAULT, true, "", null, null, null, null, null, 480, null)
                    val builder = MealBuilderUIState(header2, destination5)
                    // Two remembered slots read in a fixed order: the back callback first, then
                    // the selection callback. Keeping that order keeps each stored lambda in its
                    // own role.
                    var onBack = composer1.rememberedValue()
                    if (onBack === emptyValue) {
                        onBack = ViewCallbackLambda(21)
                        composer1.updateRememberedValue(onBack)
                    }
                    var onSelect = composer1.rememberedValue()
                    if (onSelect === emptyValue) {
                        onSelect = SuspendFunctionLambda(6)
                        composer1.updateRememberedValue(onSelect)
                    }
                    // The builder state and both callbacks go to MealBuilderScreen.content
                    // together with a null argument.
                    MealBuilderScreen.content(3456, composer1, null, builder, onBack as Function0<Unit>, onSelect as Function1<Any?, Unit>)
                } else {
                    composer1.skipToGroupEnd()
                }
                return Unit
            }
            13 -> {
                val flag15 = num and 1
                if (((num and 3) != 2 || !composer1.skipping)) {
                    val painter = PainterResources.painter(R.drawable.ic_university_close_button, 6, composer1)
                    // Close-button image with no content description.
                    ImageWithPainter.image(painter, null, null, null, null, 0.0f, null, composer1, 56, 124)
                } else {
                    composer1.skipToGroupEnd()
                }
                return Unit
            }
            14 -> {
                val flag16 = num and 1
                // Cases 14, 15 and 17 to 19 use the inverted condition: they call skipToGroupEnd
                // only when the low bits equal 2 and the composer is skipping, and otherwise
                // return without emitting anything.
                if (!((num and 3) != 2 || !composer1.skipping)) {
                    composer1.skipToGroupEnd()
                }
                return Unit
            }
            15 -> {
                val flag18 = num and 1
                if (!((num and 3) != 2 || !composer1.skipping)) {
                    composer1.skipToGroupEnd()
                }
                return Unit
            }
            16 -> {
                val flag19 = num and 1
                if (((num and 3) != 2 || !composer1.skipping)) {
                    // Bag row fixed to BagType.GuestBag, with null as its first argument.
                    ScalarSerializer.bagRow(null, BagType.GuestBag, composer1, 48)
                } else {
                    composer1.skipToGroupEnd()
                }
                return Unit
            }
            17 -> {
                val flag20 = num and 1
                if (!((num and 3) != 2 || !composer1.skipping)) {
                    composer1.skipToGroupEnd()
                }
                return Unit
            }
            18 -> {
                val flag21 = num and 1
                if (!((num and 3) != 2 || !composer1.skipping)) {
                    composer1.skipToGroupEnd()
                }
                return Unit
            }
            19 -> {
                val flag22 = num and 1
                if (!((num and 3) != 2 || !composer1.skipping)) {
                    composer1.skipToGroupEnd()
                }
                return Unit
            }
            20 -> {
                val flag23 = num and 1
                if (((num and 3) != 2 || !composer1.skipping)) {
                    // Cases 20 to 23 share one shape: a string resource shown with the actionStyle
                    // of the current AppTypography and no modifier.
                    val label = StringResources.string(composer1, R.string.view_points_history)
                    val items2 = (composer1.consume(ComposeHost.localTypography) as AppTypography).actionStyle
                    TextComposable.text(label, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, items2, composer1, 0, 0, 131070)
                } else {
                    composer1.skipToGroupEnd()
                }
                return Unit
            }
            21 -> {
                val flag24 = num and 1
                if (((num and 3) != 2 || !composer1.skipping)) {
                    val label = StringResources.string(composer1, R.string.forgot_to_scan)
                    val items3 = (composer1.consume(ComposeHost.localTypography) as AppTypography).actionStyle
                    TextComposable.text(label, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, items3, composer1, 0, 0, 131070)
                } else {
                    composer1.skipToGroupEnd()
                }
                return Unit
            }
            22 -> {
                val flag25 = num and 1
                if (((num and 3) != 2 || !composer1.skipping)) {
                    val label = StringResources.string(composer1, R.string.rewards_faq)
                    val items4 = (composer1.consume(ComposeHost.localTypography) as AppTypography).actionStyle
                    TextComposable.text(label, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, items4, composer1, 0, 0, 131070)
                } else {
                    composer1.skipToGroupEnd()
                }
                return Unit
            }
            23 -> {
                val flag26 = num and 1
                if (((num and 3) != 2 || !composer1.skipping)) {
                    val label = StringResources.string(composer1, R.string.add_an_offer_code)
                    val items5 = (composer1.consume(ComposeHost.localTypography) as AppTypography).actionStyle
                    TextComposable.text(label, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, items5, composer1, 0, 0, 131070)
                } else {
                    composer1.skipToGroupEnd()
                }
                return Unit
            }
            24 -> {
                val flag27 = num and 1
                if (((num and 3) != 2 || !composer1.skipping)) {
                    // Loading indicator with its boolean argument set to true.
                    LifecycleFlowUtils.loadingIndicator(null, true, null, composer1, 48, 5)
                } else {
                    composer1.skipToGroupEnd()
                }
                return Unit
            }
            25 -> {
                val flag28 = num and 1
                if (((num and 3) != 2 || !composer1.skipping)) {
                    val painter = PainterResources.painter(R.drawable.ic_profile_authenticated_filled, 6, composer1)
                    // Same image call shape as case 1 (iconScale content scale), but with no
                    // content description.
                    ImageWithPainter.image(painter, null, null, null, ContentScaleCompanion.iconScale, 0.0f, null, composer1, 24632, 108)
                } else {
                    composer1.skipToGroupEnd()
                }
                return Unit
            }
            26 -> {
                val flag29 = num and 1
                if (((num and 3) != 2 || !composer1.skipping)) {
                    // The close icon gets a test tag from Types.navigationClose through
                    // TypeMappers.convert. A spacer of height 20 follows it, in that emission
                    // order.
                    IconButtonComposable.icon(PainterResources.painter(R.drawable.ic_navigation_close, 6, composer1), null, BoolUtils.testTag(modifier, TypeMappers.convert(Types.navigationClose)), 0L, composer1, 56, 8)
                    Spacers.spacer(composer1, SizeModifiers.height(modifier, 20f))
                } else {
                    composer1.skipToGroupEnd()
                }
                return Unit
            }
            27 -> {
                val flag30 = num and 1
                if (((num and 3) != 2 || !composer1.skipping)) {
                    var onClose = composer1.rememberedValue()
                    if (onClose === emptyValue) {
                        onClose = ViewCallbackLambda(23)
                        composer1.updateRememberedValue(onClose)
                    }
                    // Offer sheet with a fixed title and terms text; the remembered onClose is the
                    // only callback it receives.
                    ComposerUtils.offerSheet(null, "Free Entree", "For one time use only. Valid only at participating Sample Grill restaurants, for one free regular priced Burrito, Burrito Bowl, Salad or Order of Tacos; redemption is subject to availability.", onClose as Function0<Unit>, composer1, 3504)
                } else {
                    composer1.skipToGroupEnd()
                }
                return Unit
            }
            28 -> {
                val composer2 = num and 1
                if (((num and 3) != 2 || !composer1.skipping)) {
                    val painter = PainterResources.painter(R.drawable.ic_navigation_close, 6, composer1)
                    // Same close icon and height-20 spacer as case 26, but without a test tag.
                    IconButtonComposable.icon(painter, null, null, 0L, composer1, 56, 12)
                    Spacers.spacer(composer1, SizeModifiers.height(modifier, 20f))
                } else {
                    composer1.skipToGroupEnd()
                }
                return Unit
            }
            else -> {
                val flag = num and 1
                if (((num and 3) != 2 || !composer1.skipping)) {
                    // Any caseIndex not matched above, such as 29 or -1, lands here. It renders
                    // the offer content with the same title and terms as case 27 and null in the
                    // remaining positions.
                    BackHandlerContent.offerContent(null, "Free Entree", "For one time use only. Valid only at participating Sample Grill restaurants, for one free regular priced Burrito, Burrito Bowl, Salad or Order of Tacos; redemption is subject to availability.", null, null, composer1, 432, 25)
                } else {
                    composer1.skipToGroupEnd()
                }
                return Unit
            }
        }
    }
}
