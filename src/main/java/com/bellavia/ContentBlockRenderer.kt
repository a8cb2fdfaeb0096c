/*
 * Renders one of several Compose bodies, picked by an integer selector fixed at construction:
 * account menu rows, a university label, a sign-out link, rewards and badge lists with empty
 * states, scan FAB actions, a join button, and one branch that is a plain callback. The host calls
 * invoke with an optional scope or list, a Composer and a changed bitmask. Each composable branch
 * decides whether it may skip, builds labels from string resources, remembers click callbacks
 * keyed on onAction, and passes them to shared components. Every user event reaches the single
 * onAction function through those callback objects. The file-level suppressions and opt-ins give
 * access to internal Compose APIs, which branch 7 uses to emit a layout node directly.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class, androidx.compose.ui.ExperimentalComposeUiApi::class)
package com.bellavia

import androidx.compose.foundation.layout.ColumnScope as CardScope
import androidx.compose.runtime.invalidApplier
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.runtime.Updater
import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.Modifier
import java.util.Calendar
import java.util.Locale
import kotlin.jvm.internal.Ref

/**
 * Holds a selector and an event sink and acts as a three-argument function so it can be handed to
 * code that expects a composable lambda. The selector never changes, so one instance always
 * renders the same body. onAction receives every event that the callbacks built here produce, and
 * the remember blocks key on it. A new onAction instance therefore makes those callbacks be
 * rebuilt on the next composition.
 */
class ContentBlockRenderer(
    @JvmField val selector: Int,
    @JvmField val onAction: (Any?) -> Unit
) : Function3<Any?, Any?, Any?, Unit> {
    /**
     * Dispatches on selector. In most branches p1 is the scope or list, p2 is the Composer and p3
     * is the changed bitmask as an Int. Branch 14 instead reads p2 as a LayoutState and does not
     * compose. Every `as` cast throws ClassCastException when the caller passes another type, so
     * the argument kinds must match the selector. Any selector not listed, including negative
     * values, falls through to the scan FAB branch at the end.
     */
    @OptIn(InternalComposeApi::class)
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        // Each branch must open and close groups in the same order on every composition, because
        // the Composer reads remembered slots by position.
        when (selector) {
            0 -> {
                val composer = p2 as Composer
                val changed = p3 as Int
                // Skip rule shared by most branches: the body runs unless the masked bits equal
                // 0b10000 and the composer reports it may skip. For example, changed = 0b10000
                // gives 0b10000, and the branch skips when skipping is true. changed = 0b10001
                // gives 0b10001, so the body always runs.
                if (((changed and 0b10001).let {
                            it != 0b10000
                        } || !composer.skipping))
                {
                    // Reads the session state from the composition local. The label shows only for
                    // University; any other value, null included, takes the empty branch.
                    if (composer.consume(LocalSessionState) == SessionState.University) {
                        // The two branches use different replace-group keys, so switching session
                        // state replaces the group contents instead of reusing slots that belong
                        // to the other branch.
                        composer.startReplaceGroup(1186078522)
                        val label =
                            StringResources.getString(composer, com.bellavia.ordering.R.string.chipotle_u)
                                .uppercase(
                                    Locale.ROOT
                                )
                        // Only the label style's font size is set explicitly, to 13 sp; the other
                        // arguments are passed as given to copyWith.
                        val style = AppTextStyle.copyWith(
                            TextStyles.label, 0L, TextUnits.sp(13), null, null, 0L, null, null, null, 0, 0L,
                            null, null, 16773117
                        )
                        val modifier = ModifierExtensions.tagged(
                            Modifier,
                            BoxContent.tagName(TopBarTestTags.UNIVERSITY)
                        )
                        // Checking onAction before reading the remembered slot keeps the callback
                        // in step with the current sink. If either the sink changed or the slot is
                        // still empty, a fresh MenuClickAction replaces the stored one.
                        val invalid = composer.changed(onAction)
                        var onClick = composer.rememberedValue()
                        if (invalid || onClick === Composer.Empty) {
                            onClick = MenuClickAction(0, onAction)
                            composer.updateRememberedValue(onClick)
                        }
                        // The remembered callback becomes the clickable handler, and 8 is passed
                        // to the padding helper after clickable is applied.
                        TextComposables.text(
                            label,
                            Paddings.padding(modifier.clickable(onClick = onClick as () -> Unit), 8),
                            0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, style, composer, 0, 0, 131068
                        )
                        composer.endReplaceGroup()
                    } else {
                        // An empty group keeps the group structure present when nothing is drawn,
                        // so the slot table stays aligned across state changes.
                        composer.startReplaceGroup(1186731723)
                        composer.endReplaceGroup()
                    }
                } else {
                    // Skipping reuses everything this group emitted last time; no callbacks are
                    // rebuilt.
                    composer.skipToGroupEnd()
                }
            }

            1 -> {
                val composer = p2 as Composer
                val changed = p3 as Int
                if (((changed and 0b10001).let {
                            it != 0b10000
                        } || !composer.skipping))
                {
                    // Spacer before the row; this leading spacer pattern repeats in branches 1 to
                    // 5 and 9 to 11.
                    BoxContent.spacer(null, 0.0f, 0L, composer, 0, 7)
                    val label = StringResources.getString(composer, com.bellavia.ordering.R.string.order_history)
                    // The semantics object is remembered with no key because it depends only on a
                    // constant. It is built once per slot and never replaced.
                    var semantics = composer.rememberedValue()
                    if (semantics === Composer.Empty) {
                        semantics = ItemSemantics(6)
                        composer.updateRememberedValue(semantics)
                    }
                    // The remembered semantics lambda is attached to a plain Modifier. This
                    // modifier and the label then go to MenuItems.item together with the click
                    // callback.
                    val modifier = SemanticsModifiers.withSemantics(Modifier, false, semantics as (Any?) -> Unit)
                    // Same rebuild-on-change rule as in branch 0: a new onAction or an empty slot
                    // creates a new MenuClickAction. Each branch passes its own integer to
                    // MenuClickAction.
                    val invalid = composer.changed(onAction)
                    var onClick = composer.rememberedValue()
                    if (invalid || onClick === Composer.Empty) {
                        onClick = MenuClickAction(8, onAction)
                        composer.updateRememberedValue(onClick)
                    }
                    // Null subtitle and icon, with 28 as the last argument. The rows without a
                    // modifier in branches 9 to 11 pass 29 instead, alongside a null modifier.
                    MenuItems.item(modifier, label, null, null, onClick as () -> Unit, composer, 0, 28)
                } else {
                    composer.skipToGroupEnd()
                }
            }

            // Same layout as branch 1, with a different string, semantics argument and click
            // action integer.
            2 -> {
                val composer = p2 as Composer
                val changed = p3 as Int
                if (((changed and 0b10001).let {
                            it != 0b10000
                        } || !composer.skipping))
                {
                    BoxContent.spacer(null, 0.0f, 0L, composer, 0, 7)
                    val label = StringResources.getString(composer, com.bellavia.ordering.R.string.payment_methods)
                    var semantics = composer.rememberedValue()
                    if (semantics === Composer.Empty) {
                        semantics = ItemSemantics(5)
                        composer.updateRememberedValue(semantics)
                    }
                    val modifier = SemanticsModifiers.withSemantics(Modifier, false, semantics as (Any?) -> Unit)
                    val invalid = composer.changed(onAction)
                    var onClick = composer.rememberedValue()
                    if (invalid || onClick === Composer.Empty) {
                        onClick = MenuClickAction(7, onAction)
                        composer.updateRememberedValue(onClick)
                    }
                    MenuItems.item(modifier, label, null, null, onClick as () -> Unit, composer, 0, 28)
                } else {
                    composer.skipToGroupEnd()
                }
            }

            // Tags the row for tests instead of attaching remembered semantics, so this branch
            // holds one fewer remembered slot than branches 1 and 2.
            3 -> {
                val composer = p2 as Composer
                val changed = p3 as Int
                if (((changed and 0b10001).let {
                            it != 0b10000
                        } || !composer.skipping))
                {
                    BoxContent.spacer(null, 0.0f, 0L, composer, 0, 7)
                    val label = StringResources.getString(composer, com.bellavia.ordering.R.string.personal_preferences)
                    val modifier = ModifierExtensions.tagged(
                        Modifier,
                        BoxContent.tagName(AccountTestTags.PERSONAL_PREFERENCES)
                    )
                    val invalid = composer.changed(onAction)
                    var onClick = composer.rememberedValue()
                    if (invalid || onClick === Composer.Empty) {
                        onClick = MenuClickAction(9, onAction)
                        composer.updateRememberedValue(onClick)
                    }
                    MenuItems.item(modifier, label, null, null, onClick as () -> Unit, composer, 0, 28)
                } else {
                    composer.skipToGroupEnd()
                }
            }

            // Same shape as branch 1, using the find_a_chipotle string.
            4 -> {
                val composer = p2 as Composer
                val changed = p3 as Int
                if (((changed and 0b10001).let {
                            it != 0b10000
                        } || !composer.skipping))
                {
                    BoxContent.spacer(null, 0.0f, 0L, composer, 0, 7)
                    val label = StringResources.getString(composer, com.bellavia.ordering.R.string.find_a_chipotle)
                    var semantics = composer.rememberedValue()
                    if (semantics === Composer.Empty) {
                        semantics = ItemSemantics(8)
                        composer.updateRememberedValue(semantics)
                    }
                    val modifier = SemanticsModifiers.withSemantics(Modifier, false, semantics as (Any?) -> Unit)
                    val invalid = composer.changed(onAction)
                    var onClick = composer.rememberedValue()
                    if (invalid || onClick === Composer.Empty) {
                        onClick = MenuClickAction(12, onAction)
                        composer.updateRememberedValue(onClick)
                    }
                    MenuItems.item(modifier, label, null, null, onClick as () -> Unit, composer, 0, 28)
                } else {
                    composer.skipToGroupEnd()
                }
            }

            // Adds a trailing spacer after the row as well as the leading one.
            5 -> {
                val composer = p2 as Composer
                val changed = p3 as Int
                if (((changed and 0b10001).let {
                            it != 0b10000
                        } || !composer.skipping))
                {
                    BoxContent.spacer(null, 0.0f, 0L, composer, 0, 7)
                    val label = StringResources.getString(composer, com.bellavia.ordering.R.string.our_commitment)
                    var semantics = composer.rememberedValue()
                    if (semantics === Composer.Empty) {
                        semantics = ItemSemantics(4)
                        composer.updateRememberedValue(semantics)
                    }
                    val modifier = SemanticsModifiers.withSemantics(Modifier, false, semantics as (Any?) -> Unit)
                    val invalid = composer.changed(onAction)
                    var onClick = composer.rememberedValue()
                    if (invalid || onClick === Composer.Empty) {
                        onClick = MenuClickAction(6, onAction)
                        composer.updateRememberedValue(onClick)
                    }
                    MenuItems.item(modifier, label, null, null, onClick as () -> Unit, composer, 0, 28)
                    BoxContent.spacer(null, 0.0f, 0L, composer, 0, 7)
                } else {
                    composer.skipToGroupEnd()
                }
            }

            6 -> {
                val composer = p2 as Composer
                val changed = p3 as Int
                if (((changed and 0b10001).let {
                            it != 0b10000
                        } || !composer.skipping))
                {
                    // The year is read from a new Calendar in the default time zone each time the
                    // body runs. It is placed in a one-element argument array for the formatted
                    // subtitle, and the subtitle's value is that year wherever the resource places
                    // its placeholder.
                    val currentYearArgs = arrayOfNulls<Any>(1).apply {
                        this[0] = Calendar.getInstance().get(Calendar.YEAR)
                    }
                    val label =
                        StringResources.getString(composer, com.bellavia.ordering.R.string.foodprint_my_real_foodprint)
                    val subtitle = StringResources.getStringFormatted(
                        com.bellavia.ordering.R.string.foodprint_segment_this_year,
                        currentYearArgs,
                        composer
                    )
                    var semantics = composer.rememberedValue()
                    if (semantics === Composer.Empty) {
                        semantics = ItemSemantics(3)
                        composer.updateRememberedValue(semantics)
                    }
                    val modifier = SemanticsModifiers.withSemantics(Modifier, false, semantics as (Any?) -> Unit)
                    val icon: Int = com.bellavia.ordering.R.drawable.ic_foodprint_doodle_small
                    val invalid = composer.changed(onAction)
                    var onClick = composer.rememberedValue()
                    if (invalid || onClick === Composer.Empty) {
                        onClick = MenuClickAction(4, onAction)
                        composer.updateRememberedValue(onClick)
                    }
                    // The only menu row here with both a subtitle and an icon. The other flag
                    // values differ from the text-only rows because those two arguments are
                    // supplied.
                    MenuItems.item(
                        modifier,
                        label,
                        subtitle,
                        icon,
                        onClick as () -> Unit,
                        composer,
                        3072,
                        16
                    )
                    BoxContent.spacer(null, 0.0f, 0L, composer, 0, 7)
                } else {
                    composer.skipToGroupEnd()
                }
            }

            // Builds the sign-out row by emitting a layout node directly instead of calling a
            // layout composable.
            7 -> {
                val composer = p2 as Composer
                val changed = p3 as Int
                if (((changed and 0b10001).let {
                            it != 0b10000
                        } || !composer.skipping))
                {
                    // The full-width spaced modifier and the box measure policy are computed
                    // before the node opens, because they are written into the node right after it
                    // exists.
                    val modifier = LayoutSpacing.spacedFullWidth(Modifier, 12, composer, Modifier, 1.0f)
                    val measurePolicy = BoxPolicies.measurePolicy(Alignments.itemAlignment, false)
                    // The compound key hash and the current local map are captured now so that the
                    // node stores the values of this position in the composition.
                    val keyHash = composer.compoundKeyHash.hashCode()
                    val localMap = composer.currentCompositionLocalMap
                    // The Composer materializes the modifier against the current locals, turning
                    // composed modifiers into plain ones before they are set on the node.
                    val materialized = composer.materialize(modifier)
                    val factory = ComposeUiNode.Constructor
                    // Inline layout node that hosts the sign-out label
                    if (composer.applier == null) {
                        invalidApplier()
                    }
                    // startReusableNode must be matched by endNode below. If any code between them
                    // throws, the node stays open.
                    composer.startReusableNode()
                    // When inserting, a new node is built from the constructor. On recomposition
                    // the existing node is reused, and the Updater calls below rewrite only values
                    // that changed.
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    // The measure policy, locals, key hash and modifier are written in this order
                    // after the node exists; writing before createNode or useNode has no node to
                    // target.
                    Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    Updater<ComposeUiNode>(composer).set(keyHash, ComposeUiNode.SetCompositeKeyHash)
                    // (Compose 1.7's layout node has no deactivated-node check to reconcile here.)
                    Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
                    // A mutable long holder handed to SignOutClickHandler together with onAction,
                    // so the handler can keep a value between clicks.
                    val lastClick = Ref.LongRef()
                    // Clickable is applied first, then padding of 4, then the test tag. The tag
                    // and padding therefore wrap the clickable area.
                    val signOutModifier = ModifierExtensions.tagged(
                        Paddings.padding(
                            Modifier.clickable(
                                enabled = true,
                                onClickLabel = null,
                                role = null,
                                onClick = SignOutClickHandler(lastClick, onAction)
                            ),
                            4
                        ),
                        BoxContent.tagName(SignOutTestTags.SIGN_OUT)
                    )
                    // The sign-out string is formatted with the display name of the current
                    // session from SessionHolder2.POOL, read on every composition of this body.
                    val fmt = TextComposables.formatString(
                        StringResources.getString(composer, com.bellavia.ordering.R.string.sign_out),
                        SessionHolder2.POOL.currentSession().displayName()
                    )
                    val style = TextStyles.link
                    TextComposables.text(
                        fmt, signOutModifier, AppColors.signOut, 0L, null, 0L, null, 0L, 0, false, 0, 0, null,
                        style, composer, 0, 0, 131064
                    )
                    // Closes the node opened by startReusableNode. The text emitted above becomes
                    // its child.
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
            }

            8 -> {
                val composer = p2 as Composer
                val changed = p3 as Int
                if (((changed and 0b10001).let {
                            it != 0b10000
                        } || !composer.skipping))
                {
                    // Hands the sink directly to the footer. No callback is remembered here, so
                    // the footer receives the raw onAction.
                    BoxContent.footer(0, composer, null, onAction)
                } else {
                    composer.skipToGroupEnd()
                }
            }

            // A variant of branch 3 with no modifier and a different click action integer.
            9 -> {
                val composer = p2 as Composer
                val changed = p3 as Int
                if (((changed and 0b10001).let {
                            it != 0b10000
                        } || !composer.skipping))
                {
                    BoxContent.spacer(null, 0.0f, 0L, composer, 0, 7)
                    val label = StringResources.getString(composer, com.bellavia.ordering.R.string.personal_preferences)
                    val invalid = composer.changed(onAction)
                    var onClick = composer.rememberedValue()
                    if (invalid || onClick === Composer.Empty) {
                        onClick = MenuClickAction(11, onAction)
                        composer.updateRememberedValue(onClick)
                    }
                    MenuItems.item(null, label, null, null, onClick as () -> Unit, composer, 0, 29)
                } else {
                    composer.skipToGroupEnd()
                }
            }

            // A variant of branch 4 with no semantics modifier.
            10 -> {
                val composer = p2 as Composer
                val changed = p3 as Int
                if (((changed and 0b10001).let {
                            it != 0b10000
                        } || !composer.skipping))
                {
                    BoxContent.spacer(null, 0.0f, 0L, composer, 0, 7)
                    val label = StringResources.getString(composer, com.bellavia.ordering.R.string.find_a_chipotle)
                    val invalid = composer.changed(onAction)
                    var onClick = composer.rememberedValue()
                    if (invalid || onClick === Composer.Empty) {
                        onClick = MenuClickAction(10, onAction)
                        composer.updateRememberedValue(onClick)
                    }
                    MenuItems.item(null, label, null, null, onClick as () -> Unit, composer, 0, 29)
                } else {
                    composer.skipToGroupEnd()
                }
            }

            // A variant of branch 5 with no semantics modifier; it also keeps the trailing spacer.
            11 -> {
                val composer = p2 as Composer
                val changed = p3 as Int
                if (((changed and 0b10001).let {
                            it != 0b10000
                        } || !composer.skipping))
                {
                    BoxContent.spacer(null, 0.0f, 0L, composer, 0, 7)
                    val label = StringResources.getString(composer, com.bellavia.ordering.R.string.our_commitment)
                    val invalid = composer.changed(onAction)
                    var onClick = composer.rememberedValue()
                    if (invalid || onClick === Composer.Empty) {
                        onClick = MenuClickAction(5, onAction)
                        composer.updateRememberedValue(onClick)
                    }
                    MenuItems.item(null, label, null, null, onClick as () -> Unit, composer, 0, 29)
                    BoxContent.spacer(null, 0.0f, 0L, composer, 0, 7)
                } else {
                    composer.skipToGroupEnd()
                }
            }

            // Same body as branch 8.
            12 -> {
                val composer = p2 as Composer
                val changed = p3 as Int
                if (((changed and 0b10001).let {
                            it != 0b10000
                        } || !composer.skipping))
                {
                    BoxContent.footer(0, composer, null, onAction)
                } else {
                    composer.skipToGroupEnd()
                }
            }

            // No skip check here: the body always runs and branches on the list. An empty list
            // shows the empty state, and any other list is rendered.
            13 -> {
                val listParam = p1 as List<*>
                val composer = p2 as Composer
                val changed = p3 as Int
                if (listParam.isEmpty()) {
                    composer.startReplaceGroup(-127875859)
                    // The empty state gets a modifier sized by the rewards empty spacing and two
                    // strings: a headline and a follow-up line.
                    NotifierHelper.emptyState(
                        0,
                        composer,
                        BoxContent.spacing(Modifier, RewardsLayout.rewardsEmpty, composer, 54),
                        StringResources.getString(composer, com.bellavia.ordering.R.string.consolidated_rewards_no_rewards),
                        StringResources.getString(composer, com.bellavia.ordering.R.string.consolidated_rewards_build_points)
                    )
                    composer.endReplaceGroup()
                } else {
                    composer.startReplaceGroup(-127524288)
                    // Only the changed bits for p1 (mask 0b1110) are forwarded, so the list can
                    // tell whether the list argument changed. For example, changed = 0b10100
                    // forwards 0b0100.
                    ComposeStateUtils.list(
                        changed and 0b1110,
                        composer,
                        null,
                        listParam,
                        onAction
                    )
                    composer.endReplaceGroup()
                }
            }

            14 -> {
                // Not composable: p2 must be a LayoutState. Its position is wrapped in a
                // DrawerAction and sent straight to onAction, and p1 and p3 are ignored.
                val position = (p2 as LayoutState).position
                onAction(
                    DrawerAction(
                        position
                    )
                )
            }

            15 -> {
                val composer = p2 as Composer
                val changed = p3 as Int
                if (((changed and 0b10001).let {
                            it != 0b10000
                        } || !composer.skipping))
                {
                    // The selection callback is remembered under the same rule as the menu
                    // callbacks and passed to ColumnFallback.wrap with no modifier.
                    val invalid = composer.changed(onAction)
                    var onSelect = composer.rememberedValue()
                    if (invalid || onSelect === Composer.Empty) {
                        onSelect = SelectionCallback(7, onAction)
                        composer.updateRememberedValue(onSelect)
                    }
                    ColumnFallback.wrap(
                        null,
                        false,
                        onSelect as (Any?) -> Unit,
                        composer,
                        0,
                        3
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }

            // Same structure as branch 13 for badges, using the badge empty-state strings and
            // LifecycleScopes.badgeRow.
            16 -> {
                val listParam = p1 as List<*>
                val composer = p2 as Composer
                val changed = p3 as Int
                if (listParam.isEmpty()) {
                    composer.startReplaceGroup(1684389470)
                    NotifierHelper.emptyState(
                        0,
                        composer,
                        BoxContent.spacing(Modifier, RewardsLayout.badgesEmpty, composer, 54),
                        StringResources.getString(composer, com.bellavia.ordering.R.string.consolidated_rewards_no_badges),
                        StringResources.getString(composer, com.bellavia.ordering.R.string.consolidated_rewards_earn_badges)
                    )
                    composer.endReplaceGroup()
                } else {
                    composer.startReplaceGroup(1684763454)
                    LifecycleScopes.badgeRow(
                        changed and 0b1110,
                        composer,
                        null,
                        listParam,
                        onAction
                    )
                    composer.endReplaceGroup()
                }
            }

            17 -> {
                // p1 is the column scope here and takes part in the skip decision, unlike most
                // branches.
                val scope = p1 as CardScope
                val composer = p2 as Composer
                var mutations = p3 as Int
                // If the caller left the scope's bits unset, they are filled in by asking the
                // Composer: 0b100 when the scope changed, 0b10 when it did not.
                if ((mutations and 0b110) == 0) {
                    mutations = mutations or if (composer.changed(scope))
                        0b100
                    else
                        0b10
                }
                // Example: an input of 0b10000 with an unchanged scope becomes 0b10010 and may
                // skip. With a changed scope it becomes 0b10100, masks to 0b10000, and runs.
                if (((mutations and 0b10011).let {
                            it != 0b10010
                        } || !composer.skipping))
                {
                    // Two separate changed and remember pairs take consecutive slots. Both depend
                    // on onAction, and their order must stay fixed.
                    val firstInvalid = composer.changed(onAction)
                    var firstAction = composer.rememberedValue()
                    if (firstInvalid || firstAction === Composer.Empty) {
                        firstAction = ScanFabCallback(20, onAction)
                        composer.updateRememberedValue(firstAction)
                    }
                    val onFirstAction = firstAction as () -> Unit
                    val secondInvalid = composer.changed(onAction)
                    var secondAction = composer.rememberedValue()
                    if (secondInvalid || secondAction === Composer.Empty) {
                        secondAction = ScanFabCallback(21, onAction)
                        composer.updateRememberedValue(secondAction)
                    }
                    // Only the scope's bits (mask 0b1110) are forwarded, so the callee can skip on
                    // an unchanged scope.
                    ModifierExtensions.scanFabActions(
                        scope,
                        onFirstAction,
                        secondAction as () -> Unit,
                        composer,
                        mutations and 0b1110
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }

            18 -> {
                val composer = p2 as Composer
                val changed = p3 as Int
                if (((changed and 0b10001).let {
                            it != 0b10000
                        } || !composer.skipping))
                {
                    // The label comes from resources, while the test tag is the fixed text "Join
                    // Now".
                    val label = StringResources.getString(composer, com.bellavia.ordering.R.string.join_now)
                    val modifier = ModifierExtensions.tagged(Modifier, "Join Now")
                    val bottomPadding = 20.0f
                    val btnSize = ButtonSize.SMALL
                    val buttonKind = ButtonKind.PRIMARY
                    val invalid = composer.changed(onAction)
                    var onButtonClick = composer.rememberedValue()
                    // The button callback follows the same rebuild-on-change rule, keyed on
                    // onAction.
                    if (invalid || onButtonClick === Composer.Empty) {
                        onButtonClick = ScanFabCallback(22, onAction)
                        composer.updateRememberedValue(onButtonClick)
                    }
                    // The small primary button gets 20 as its bottom padding value; the remaining
                    // options are null or false.
                    ButtonStyle.primaryButton(
                        label,
                        onButtonClick as () -> Unit,
                        modifier,
                        buttonKind,
                        btnSize,
                        false,
                        false,
                        null,
                        null,
                        null,
                        null,
                        bottomPadding,
                        null,
                        null,
                        null,
                        composer,
                        27648,
                        48,
                        30688
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }

            else -> {
                // Default branch for every selector not matched above. It builds the scan FAB with
                // content spacing and two remembered callbacks.
                val composer = p2 as Composer
                val changed = p3 as Int
                if (((changed and 0b10001).let {
                            it != 0b10000
                        } || !composer.skipping))
                {
                    val modifier = BoxContent.spacing(
                        Modifier,
                        ScanFabLayout.contentSpacing,
                        composer,
                        54
                    )
                    // As in branch 17, two consecutive changed and remember pairs supply the two
                    // FAB callbacks, each with its own ScanFabCallback integer.
                    val firstInvalid = composer.changed(onAction)
                    var firstAction = composer.rememberedValue()
                    if (firstInvalid || firstAction === Composer.Empty) {
                        firstAction = ScanFabCallback(18, onAction)
                        composer.updateRememberedValue(firstAction)
                    }
                    val onFirstAction = firstAction as () -> Unit
                    val secondInvalid = composer.changed(onAction)
                    var secondAction = composer.rememberedValue()
                    if (secondInvalid || secondAction === Composer.Empty) {
                        secondAction = ScanFabCallback(19, onAction)
                        composer.updateRememberedValue(secondAction)
                    }
                    // The spaced modifier and both remembered callbacks go to
                    // NavigationHelper.scanFab. The first callback comes before the second in the
                    // argument list.
                    NavigationHelper.scanFab(
                        0,
                        0,
                        composer,
                        modifier,
                        onFirstAction,
                        secondAction as () -> Unit
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
    }
}
