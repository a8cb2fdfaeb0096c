/*
 * Runs seven lambda bodies from one four-argument function, chosen by caseIndex. Each case casts
 * the captured value and the arguments by position to its own types, so a wrong type throws
 * ClassCastException. Cases 0 and 1 and the default are navigation destinations: they decode a
 * typed route from the NavBackStackEntry and remember a callback that is rebuilt when the captured
 * object changes. Case 2 resolves a Typeface, case 3 builds a SQLite cursor after binding the
 * captured query, case 4 forwards to a captured composable with updated change flags, and case 5
 * renders one pager page per tab.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class, androidx.compose.ui.ExperimentalComposeUiApi::class)
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package com.bellavia

import androidx.compose.animation.AnimatedContentScope
import androidx.core.os.bundleOf
import androidx.navigation.NavBackStackEntry
import androidx.navigation.toRoute
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.materialize
import androidx.compose.ui.Modifier
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.Updater
import androidx.compose.runtime.Composer
import com.bellavia.ordering.ui.fragment.extras.readytoactivate.ReadyToActivateBottomSheetFragment
import com.bellavia.ordering.ui.fragment.leaderboards.landing.achievement.LeaderboardBadgeDetailsFragment
import com.bellavia.ordering.ui.fragment.rewardswallet.details.MyRewardDetailsFragment
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function3
import kotlin.jvm.functions.Function4
import kotlin.jvm.internal.Reflection
import kotlin.Unit
import kotlin.NoWhenBranchMatchedException
import android.database.sqlite.SQLiteCursorDriver
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteQuery
import android.graphics.Typeface
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontSynthesis
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.font.TypefaceResult
import androidx.compose.ui.text.platform.AndroidParagraphIntrinsics
import androidx.compose.ui.text.platform.TypefaceDirtyTrackerLinkedList
import androidx.sqlite.db.SupportSQLiteQuery
import androidx.sqlite.db.framework.FrameworkSQLiteProgram

class ReadyToActivateContent(@JvmField val captured: Any?, @JvmField val caseIndex: Int) : Function4<Any?, Any?, Any?, Any?, Any?> {

    /**
     * sentinel is Composer.Empty, which rememberedValue returns for a slot not yet written; every
     * remember block below compares against it by identity.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        val sentinel = Composer.Empty
        when (caseIndex) {
            0 -> {
                val controller = captured as androidx.navigation.NavController
                p1 as AnimatedContentScope
                val entry = p2 as NavBackStackEntry
                val composer = p3 as Composer
                p4 as Int

                // The Box takes 75% of the incoming maximum height.
                val modifier = Modifier.fillMaxHeight(0.75f)

                val boxAlignment = vy4.b
                val measurePolicy = BoxPolicies.boxMeasurePolicy(boxAlignment, false)
                val compositionKey = composer.compoundKeyHash
                val currentCompositionLocalStore = composer.currentCompositionLocalMap
                val modifierChain = composer.materialize(modifier)

                val composerSlot = ComposeUiNode.Constructor

                // A composer without an applier cannot host a UI node, so this stops before any
                // node is started.
                if (composer.applier == null) {
                    invalidApplier()
                    throw NullPointerException()
                }
                composer.startReusableNode()

                // On first composition a new ComposeUiNode is created; on recomposition the node
                // already in this position is reused.
                if (composer.inserting) composer.createNode(composerSlot) else composer.useNode()

                // Each Updater.set applies its value to the node only when inserting or when the
                // value differs from the recorded one, so an unchanged policy, locals, key hash or
                // modifier causes no work.
                Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                Updater<ComposeUiNode>(composer).set(currentCompositionLocalStore, ComposeUiNode.SetResolvedCompositionLocals)
                Updater<ComposeUiNode>(composer).set(compositionKey, ComposeUiNode.SetCompositeKeyHash)
                Updater<ComposeUiNode>(composer).set(modifierChain, ComposeUiNode.SetModifier)

                val parentContext = Modifier.fillMaxSize()

                val rewardId = (entry.toRoute<RewardDetails>()).rewardId
                // The fragment's arguments are the route's rewardId plus override_nav_controller
                // set to true.
                val bundleArgs = bundleOf(
                    kotlin.Pair("rewardId", rewardId),
                    kotlin.Pair("override_nav_controller", true)
                )

                val hasSourceChanged = composer.changedInstance(controller)
                var memoizedCallback = composer.rememberedValue()
                // sj6(controller, 3) is rebuilt only when a different NavController instance
                // arrives, so the callback handed on stays the same object across recompositions.
                if (hasSourceChanged || memoizedCallback === sentinel) {
                    memoizedCallback = sj6(controller, 3)
                    composer.updateRememberedValue(memoizedCallback)
                }
                @Suppress("UNCHECKED_CAST")
                val updateCallback = memoizedCallback as Function1<Any?, Unit>

                composer.startReplaceableGroup(1765406104)
                r43.a(
                    MyRewardDetailsFragment::class.java,
                    parentContext,
                    b78.b0(composer),
                    bundleArgs,
                    updateCallback,
                    composer,
                    48,
                )
                composer.endReplaceableGroup()
                // endNode closes the node opened by startReusableNode, and it must follow the end
                // of the replaceable group nested inside that node.
                composer.endNode()
                return Unit
            }

            1 -> {
                val fragment = captured as LeaderboardBadgeDetailsFragment
                p1 as AnimatedContentScope
                val entry = p2 as NavBackStackEntry
                val composer = p3 as Composer
                p4 as Int
                val args = entry.toRoute<BadgeDetailsArgs>()
                val parentContext = Modifier.fillMaxSize()
                val title = args.title
                val description = args.description
                val captureDate = args.captureDate
                val imagePrefix = args.imagePrefix

                // Both checks run because or does not short-circuit; the close callback is rebuilt
                // when either the fragment instance or the decoded args change.
                val fragmentChanged = composer.changedInstance(fragment) or composer.changed(args)
                var closeCallback = composer.rememberedValue()
                if (fragmentChanged || closeCallback === sentinel) {
                    closeCallback = sm4(18, fragment, args)
                    composer.updateRememberedValue(closeCallback)
                }
                @Suppress("UNCHECKED_CAST")
                val onClose = closeCallback as Function0<Unit>

                // The screen takes its arguments in this order: modifier, title, imagePrefix,
                // captureDate, description, callback, then flags 6.
                LeaderboardBadgeDetailsScreenKt.LeaderboardBadgeDetailsScreen(parentContext, title, imagePrefix, captureDate, description, onClose, composer, 6)
                return Unit
            }

            2 -> {
                val fontKey = captured as AndroidParagraphIntrinsics
                // The four arguments are family, weight, style and synthesis in that order; a null
                // family goes to the resolver as is.
                val attributes = p1 as FontFamily?
                val style = p2 as FontWeight
                val weightOption = p3 as FontStyle
                val presentation = p4 as FontSynthesis
                val loadResult = fontKey.fontFamilyResolver.resolve(
                    attributes, style,
                    weightOption,
                    presentation,
                )
                // An Immutable result carries the Typeface in value. Any other result is linked by
                // TypefaceDirtyTrackerLinkedList to the previous resolvedTypefaces, stored back on
                // the captured object, and the Typeface is read from it.
                return if (loadResult is TypefaceResult.Immutable) loadResult.value as Typeface else {
                    val cacheKey = fontKey.resolvedTypefaces
                    val updated = TypefaceDirtyTrackerLinkedList(loadResult, cacheKey)
                    fontKey.resolvedTypefaces = updated
                    updated.typeface
                }
            }

            3 -> {
                // The four arguments line up with SQLiteDatabase.CursorFactory.newCursor:
                // database, cursor driver, edit table and query.
                val driver = captured as SupportSQLiteQuery
                p1 as SQLiteDatabase?
                val cursorDriver = p2 as SQLiteCursorDriver?
                val table = p3 as String?
                val query = p4 as SQLiteQuery
                // driver.bindTo runs with the wrapped query every time a cursor is created, before the
                // cursor exists. The database argument is not used.
                driver.bindTo(FrameworkSQLiteProgram(query))
                return android.database.sqlite.SQLiteCursor(cursorDriver, table, query)
            }

            4 -> {
                @Suppress("UNCHECKED_CAST")
                val block = captured as Function3<EdgePair, Composer, Int, Unit>
                val contract = p1 as EdgePair
                p2 as Int
                val composer = p3 as Composer
                var bitmask = (p4 as Int)

                // When bits 1 and 2 are both clear, the contract's change state is still unknown,
                // so the composer is asked: it becomes 4 if changed and 2 if not.
                if ((bitmask and 6) == 0) {
                    bitmask = bitmask or (if (composer.changed(contract)) 4 else 2)
                }
                // The block is skipped only when the composer is skipping and bits 0, 1 and 7 read
                // 130. For p4 = 128 with an unchanged contract, the mask becomes 130 and the block
                // is skipped. A changed contract gives 132, whose masked value is 128, so the
                // block runs.
                if (((bitmask and 0x83) != 130 || !composer.skipping)) {
                    // Only bits 1 to 3 are passed on, so bit 0 and the higher bits never reach
                    // block; the Int in p2 is not used.
                    block.invoke(contract, composer, bitmask and 0xe)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            5 -> {
                @Suppress("UNCHECKED_CAST")
                val tabs = captured as List<SummerOfExtrasTab>
                p1 as PagerScope
                val pageIndex = p2 as Int
                val composer = p3 as Composer
                p4 as Int
                // An index outside tabs throws IndexOutOfBoundsException. Each tab opens its own
                // group key, so a change of tab type swaps slot groups instead of reusing them.
                when (tabs[pageIndex]) {
                    SummerOfExtrasTab.SummerOfExtras -> { composer.startReplaceGroup(1469820714); SummerOfExtrasPagesKt.SummerOfExtrasPage(null, composer, 0); composer.endReplaceGroup() }
                    SummerOfExtrasTab.HowItWorks -> { composer.startReplaceGroup(1469942606); SummerOfExtrasPagesKt.HowItWorksPage(null, composer, 0); composer.endReplaceGroup() }
                    SummerOfExtrasTab.YourSummerDashboard -> { composer.startReplaceGroup(1470069861); SummerOfExtrasPagesKt.YourSummerDashboardPage(null, composer, 0); composer.endReplaceGroup() }
                    else -> { composer.startReplaceGroup(740147960); composer.endReplaceGroup(); throw NoWhenBranchMatchedException() }
                }
                return Unit
            }

            else -> {
                // Any caseIndex other than 0 through 5 lands here.
                val sheet = captured as ReadyToActivateBottomSheetFragment
                p1 as AnimatedContentScope
                val entry = p2 as NavBackStackEntry
                val composer = p3 as Composer
                p4 as Int

                val navArgs = entry.toRoute<NavigationArgs>()
                val screenTitle = navArgs.screenTitle
                val screenId = navArgs.screenId

                val sheetChanged = composer.changedInstance(sheet)
                var dismissCallback = composer.rememberedValue()
                // si9(sheet, 28) is rebuilt only when the sheet instance changes.
                if (sheetChanged || dismissCallback === sentinel) {
                    dismissCallback = si9(sheet, 28)
                    composer.updateRememberedValue(dismissCallback)
                }
                @Suppress("UNCHECKED_CAST")
                val onDismiss = dismissCallback as Function0<Unit>

                ReadyToActivateScreenKt.ReadyToActivateScreen(null, screenTitle, screenId, onDismiss, composer, 0)
                return Unit
            }

        }
    }
}
