/*
 * Turns up to five untyped captured values, an index and a kind code into a two-argument function
 * that receives a Composer and a changed-flags integer. Each secondary constructor fixes the kind
 * and places its typed parameters into the slots first through fifth, sometimes in a different
 * order from its parameter list. When invoked, the kind selects one branch, which casts the slots
 * back to the types that branch needs and calls the matching composable. Types are never checked
 * at construction, so a slot of the wrong class fails only when invoke casts it. Kinds 0, 1, 3, 5
 * and the fallback have no dedicated constructor and rely on the primary one.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package com.bellavia

import androidx.compose.runtime.internal.ComposableLambda as ComposableContent3
import androidx.compose.runtime.updateChangedFlags
import android.content.Context
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.ui.Modifier
import com.bellavia.ordering.ui.fragment.scanfab.ScanFabMainFragment

// Composable content shared by several screens; [kind] selects which one is rendered.
class ComposeLambdaWrapper(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val fifth: Any?,
    val index: Int,
    val kind: Int
) : Function2<Any?, Any?, Any?> {

    /**
     * Builds kind 6. The Context is stored in fifth and the callback in fourth, which matches the
     * casts in branch 6. The flags parameter is accepted but not stored.
     */
    constructor(
        index: Int,
        first: Modifier,
        second: RedeemPointsState,
        third: ExchangeViewModel,
        fifth: Context,
        fourth: Function1<*, *>,
        flags: Int
    ) : this(first, second, third, fourth, fifth, index, 6)

    /**
     * Builds kind 4. The SizeProvider goes in third and the three Function0 callbacks go in
     * second, fourth and fifth, in the order branch 4 casts them.
     */
    constructor(
        first: Modifier,
        second: Function0<*>,
        fourth: Function0<*>,
        fifth: Function0<*>,
        third: SizeProvider,
        index: Int
    ) : this(first, second, third, fourth, fifth, index, 4)

    /**
     * Builds kind 7. Both second and fifth are ComposeState: second supplies the cross-fade target
     * state, and fifth is forwarded into the cross-fade content.
     */
    constructor(
        second: ComposeState,
        index: Int,
        first: Modifier,
        third: ExchangeViewModel,
        fourth: Context,
        fifth: ComposeState
    ) : this(first, second, third, fourth, fifth, index, 7)

    /**
     * Builds kind 2. Here third is the announcement id that is matched against item ids, and
     * fourth and fifth are captured by the click callback.
     */
    constructor(
        second: ComposeState,
        third: String,
        first: Modifier,
        fourth: CartRepository3,
        index: Int,
        fifth: ChipotleUPointsViewModel
    ) : this(first, second, third, fourth, fifth, index, 2)

    /**
     * Builds kind 9. As with the other constructors that take flags, the flags value is dropped.
     */
    constructor(
        second: ScanFabMainFragment,
        first: Modifier,
        third: List<*>,
        index: Int,
        fourth: Function1<*, *>,
        fifth: Function1<*, *>,
        flags: Int
    ) : this(first, second, third, fourth, fifth, index, 9)

    /**
     * Builds kind 8. Here index reaches ItemScreen as a plain argument rather than being merged
     * into changed flags.
     */
    constructor(
        second: String,
        first: Modifier,
        third: ExchangeViewModel,
        fifth: ConsolidatedExtrasViewModel,
        fourth: Function1<*, *>,
        index: Int,
        flags: Int
    ) : this(first, second, third, fourth, fifth, index, 8)

    /**
     * p1 must be a Composer. p2 is the changed-flags integer, and only kinds 2 and 7, the branches
     * that can skip, read it.
     */
    override fun invoke(p1: Any?, p2: Any?): Any {
        val composer = p1 as Composer
        when (kind) {
            // Branches of this form treat index as the callee's changed flags with bit 0 set, so
            // an index of 4 becomes 5.
            0 -> AccountScreens.AccountScreen(
                first as Modifier,
                second as AccountState,
                third as SizeProvider,
                fourth as Function1<String, Unit>,
                fifth as IntRange2,
                composer,
                updateChangedFlags(1 or index)
            )
            1 -> ActionButtons.ActionButton(
                first as Modifier,
                second as ActionButtonColors,
                third as Function0<Unit>,
                fourth as Function0<Unit>,
                fifth as Function0<Unit>,
                composer,
                updateChangedFlags(1 or index)
            )
            2 -> {
                val flags = p2 as Int
                // The body is skipped only when the low two bits of p2 equal 2 and the composer
                // reports skipping. Any other bit value, such as 0 or 3, runs the body.
                if ((flags and 3) != 2 || !composer.skipping) {
                    val cartInfo = (second as ComposeState).value as AnnouncementUiState
                    // Returns the first announcement whose id equals third. The safe call lets
                    // null entries through, and they never match.
                    val match = cartInfo.announcement.firstOrNull { (it as AnnouncementItem?)?.id == third } as AnnouncementItem?
                    if (match == null) {
                        // When nothing matches, an empty replace group is still opened and closed
                        // under its own key, so this position holds a group in both outcomes.
                        composer.startReplaceGroup(-840051541)
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(-840051540)
                        // The callback is rebuilt if the repository or view model is a different
                        // instance, or if index or the id no longer compares equal.
                        val changed = composer.changedInstance(fourth) or composer.changed(index) or composer.changed(third) or composer.changedInstance(fifth)
                        // C reads the remembered slot value, which is later compared against
                        // Composer.Empty on first composition.
                        var onItemClick = composer.rememberedValue()
                        // Reuse the remembered callback unless one of its inputs changed
                        if (changed || onItemClick === Composer.Empty) {
                            onItemClick = SwitchLambda4(
                                fourth as CartRepository3,
                                index,
                                third as String,
                                fifth as ChipotleUPointsViewModel
                            )
                            composer.updateRememberedValue(onItemClick)
                        }
                        // CartItemRow receives 0 as its changed flags, so it decides for itself
                        // what changed.
                        CartItemRows.CartItemRow(
                            first as Modifier,
                            match,
                            onItemClick as Function1<Any?, Unit>,
                            composer,
                            0
                        )
                        composer.endReplaceGroup()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
            }
            // Kind 3 invokes first as a composable lambda, passing the other four slots as its
            // arguments.
            3 -> (first as ComposableContent3).invoke(second, third, fourth, fifth, composer, updateChangedFlags(index) or 1)
            4 -> IconButtons.IconButton(
                first as Modifier,
                second as Function0<Unit>,
                fourth as Function0<Unit>,
                fifth as Function0<Unit>,
                third as SizeProvider,
                composer,
                updateChangedFlags(1 or index)
            )
            5 -> ComposableGroup.Content(
                first as ListContext,
                second as HeaderData,
                third as InputState,
                fourth as slotKey,
                fifth as ComposableContent3,
                composer,
                updateChangedFlags(1 or index)
            )
            // Kind 6 passes index as the first argument and a constant for the flags, so neither
            // p2 nor index affects the changed flags.
            6 -> ItemScreens.ItemSection(
                index,
                first as Modifier,
                second as RedeemPointsState,
                third as ExchangeViewModel,
                fifth as Context,
                fourth as Function1<ItemNavParams, Unit>,
                composer,
                updateChangedFlags(196609)
            )
            7 -> {
                val flags = p2 as Int
                if ((flags and 3) != 2 || !composer.skipping) {
                    // The CrossFadeContent is wrapped in a tracked composableLambda under a fixed
                    // key, so the same lambda instance is kept across recompositions while its
                    // captured values are refreshed.
                    CoroutineLauncher2.launch(
                        ((second as ComposeState).value as CrossFadeUiState).state,
                        null,
                        null,
                        "Content cross fade",
                        composableLambda(composer, 725073412, true,
                            CrossFadeContent(
                                index,
                                first as Modifier,
                                third as ExchangeViewModel,
                                fourth as Context,
                                fifth as ComposeState
                            )),
                        composer,
                        27648,
                        6
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
            8 -> ItemScreens.ItemScreen(
                second as String,
                first as Modifier,
                third as ExchangeViewModel,
                fifth as ConsolidatedExtrasViewModel,
                fourth as Function1<ItemNavParams, Unit>,
                index,
                composer,
                updateChangedFlags(1)
            )
            // Kind 9 calls ScanFabContent as a member of the fragment held in second.
            9 -> {
                ScanFabMainFragment.requestCode
                (second as ScanFabMainFragment).ScanFabContent(
                    first as Modifier,
                    third as List<ScanFabMainFragment.ScanFabItem>,
                    index,
                    fourth as Function1<Any, Unit>,
                    fifth as Function1<ComponentResources, Unit>,
                    composer,
                    updateChangedFlags(1)
                )
            }
            else -> SheetScreens.Sheet(
                first as ComposeContentHost,
                second as SheetData,
                third,
                fourth,
                fifth as SheetCallbacks,
                composer,
                updateChangedFlags(index or 1)
            )
        }
        // Every branch, including the skipped ones, ends here with Unit, because each branch's
        // work is done through calls on the composer.
        return Unit
    }
}
