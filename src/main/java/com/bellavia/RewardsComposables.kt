/*
 * Supplies small pieces of rewards UI for Jetpack Compose behind one Function3: reward cards,
 * image fallbacks, icons, button labels, two measure blocks and a drawing modifier. invoke picks a
 * body by the constructor's id, and any id outside 0 to 28 runs the final else branch. Most bodies
 * take the composable-lambda arguments (receiver scope, Composer, changed flags). They either call
 * composer.skipToGroupEnd() or emit layout nodes by hand: each node is opened, created or reused,
 * filled by four Updater.set calls and closed by composer.endNode(). Ids 6 and 7 take
 * (MeasureScope, Measurable, Constraints), id 8 takes and returns a Modifier, and id 27 takes a
 * list. Remembered values live in the caller's composer, so they must be read in the same order on
 * every composition.
 */
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class, androidx.compose.ui.ExperimentalComposeUiApi::class)
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package com.bellavia

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.sp
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.materialize
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.Updater
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.offset
import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImageScope
import com.bellavia.ordering.R
import java.util.Locale

/**
 * Composable content lambdas of the shape (receiver, composer, changed), selected by [id].
 */
@Suppress("UNCHECKED_CAST")
class RewardsComposables(@JvmField val id: Int) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * Builds a full-width row, padded 16 dp and filled with to1.e, holding two equal tiles split
     * by a 1 dp spacer. Each tile is a centered column with a bold title, a fixed "--" value and a
     * unit label. Both tiles have weight 1 with fill, so they share what the spacer leaves. A 393
     * dp parent gives 361 dp inside the padding, 360 dp after the spacer, and 180 dp per tile. The
     * ColumnScope receiver is cast but not used.
     */
    private fun dailyStreakCard(p1: Any?, p2: Any?, p3: Any?): Any? {
        p1 as ColumnScope
        val composer = p2 as Composer
        val changed = p3 as Int
        // The work runs unless (changed and 0x11) equals 16 and composer.s reports the call may be
        // skipped. Otherwise composer.skipToGroupEnd() below is the only call made.
        if (((changed and 0x11) != 16 || !composer.skipping)) {
            val base = Modifier
            // Padding comes after fillMaxWidth and before the background, so the background added
            // next is drawn only inside the 16 dp inset, not under the padding.
            val paddedModifier = base.fillMaxWidth(1.0f).padding(16f.dp)
            val cardBackground = to1.e
            val shape = RectangleShape
            val rowModifier = paddedModifier.background(cardBackground, shape)
            // The measure policy, key hash, composition locals and materialized modifier are all
            // gathered before the node is opened. The four Updater.set calls after the node is
            // created or reused then hand them to it.
            val rowPolicy = RowPolicies.rowMeasurePolicy(Arrangement.Start, Alignment.Top, composer, 0)
            val rowKeyHash = composer.compoundKeyHash
            val rowLocals = composer.currentCompositionLocalMap
            // materialize resolves any composed modifier elements in the chain against this
            // composer, so the node receives a resolved modifier chain.
            val rowMaterialized = composer.materialize(rowModifier)
            val nodeFactory = ComposeUiNode.Constructor
            // A layout node can only be emitted when composer.applier is non-null. Otherwise invalidApplier()
            // runs and a NullPointerException is thrown before any node is touched.
            if (composer.applier == null) {
                invalidApplier()
                throw NullPointerException()
            }
            // Each composer.startReusableNode() opens a node that must be closed by a matching composer.endNode(). Here
            // that gives row, then daily column, then weekly column. The closes at 98, 135 and 136
            // must stay in that order.
            composer.startReusableNode()
            // Create the layout node while inserting, otherwise reuse the existing one.
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
            // Updater.set writes a value into the node only while inserting or when it differs
            // from the value set on the previous composition. Each call takes a remembered slot of
            // its own, so the four calls must keep this order on every composition.
            Updater<ComposeUiNode>(composer).set(rowPolicy, setMeasurePolicy)
            val setLocalMap = ComposeUiNode.SetResolvedCompositionLocals
            Updater<ComposeUiNode>(composer).set(rowLocals, setLocalMap)
            val setKeyHash = ComposeUiNode.SetCompositeKeyHash
            Updater<ComposeUiNode>(composer).set(rowKeyHash, setKeyHash)
            val setModifier = ComposeUiNode.SetModifier
            Updater<ComposeUiNode>(composer).set(rowMaterialized, setModifier)
            // RowScope.weight requires a weight above zero. With the literal 1.0 the check passes,
            // and the clamp on the next line leaves the weight at 1.0.
            if (!(1.0f > 0.0)) {
                throw IllegalArgumentException("invalid weight; must be greater than zero")
            }
            // fill = true makes the column take its whole weighted share instead of only the width
            // its content needs. fillMaxWidth then fills that share.
            val weightedModifier = with(RowScopeInstance) { Modifier.weight(if (1.0f > Float.MAX_VALUE) Float.MAX_VALUE else 1.0f, true) }.fillMaxWidth(1.0f)
            val tileBackground = to1.B
            val dailyModifier = weightedModifier.background(tileBackground, shape)
            val horizontalAlignment = Alignment.CenterHorizontally
            val verticalArrangement = Arrangement.Top
            // Children of this column are stacked from the top and centered horizontally within
            // the tile's width.
            val dailyPolicy = ColumnPolicies.columnMeasurePolicy(verticalArrangement, horizontalAlignment, composer, 48)
            val dailyKeyHash = composer.compoundKeyHash
            val dailyLocals = composer.currentCompositionLocalMap
            val dailyMaterialized = composer.materialize(dailyModifier)
            if (composer.applier == null) {
                invalidApplier()
                throw NullPointerException()
            }
            // Opens the daily column as the row's first child. It stays open until the close that
            // follows its unit label.
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            Updater<ComposeUiNode>(composer).set(dailyPolicy, setMeasurePolicy)
            Updater<ComposeUiNode>(composer).set(dailyLocals, setLocalMap)
            // Sets the key hash as the outer row does (Compose 1.7's Layout has no deactivation
            // check step).
            Updater<ComposeUiNode>(composer).set(dailyKeyHash, setKeyHash)
            Updater<ComposeUiNode>(composer).set(dailyMaterialized, setModifier)
            val dailyTitle = StringResources.stringResource(composer, R.string.chipotle_u_daily_streak)
            val centerAlign = TextAlign.Center
            val labelBase = lze.n
            val fontWeight = FontWeight.Bold
            TextComposables.text(dailyTitle, null, 0L, 0L, null, 0L, centerAlign, 0L, 0, false, 0, 0, null,
                labelBase.copy(fontWeight = fontWeight), composer, 0, 0,
                130046)
            // The same 28 dp vertical padding is used again around the weekly value, so both
            // values add the same height to their tiles.
            val valuePadding = 28f
            val dailyValueModifier = base.padding(vertical = valuePadding.dp)
            val valueBase = yif.a
            val valueSize = 24.sp
            val valueColor = to1.f
            val dailyValueStyle = valueBase.copy(color = valueColor, fontSize = valueSize, fontWeight = fontWeight)
            // The value is the literal "--". No streak count reaches this body through its
            // arguments.
            TextComposables.text("--", dailyValueModifier, 0L, 0L, null, 0L, TextAlign.Center, 0L, 0, false, 0, 0, null, dailyValueStyle, composer, 54, 0,
                130044)
            // 8 dp under the unit label keeps it off the tile's bottom edge. The weekly unit label
            // reuses the same amount.
            val bottomPadding = 8f
            val daysModifier = base.padding(bottom = bottomPadding.dp)
            val days = StringResources.stringResource(composer, R.string.chipotle_u_days)
            val unitColor = to1.d
            val daysStyle = labelBase.copy(color = unitColor, fontWeight = fontWeight)
            TextComposables.text(days, daysModifier, 0L, 0L, null, 0L, TextAlign.Center, 0L, 0, false, 0, 0, null, daysStyle, composer, 48, 0, 130044)
            // Closes the daily column, so the spacer and the weekly column that follow become
            // children of the row rather than of the column.
            composer.endNode()
            // The 1 dp spacer is a row child with no background of its own. A 1 dp strip of the
            // row's to1.e background therefore shows between the two to1.B tiles.
            Spacers.spacer(composer, base.width(1f.dp))
            if (!(1.0f > 0.0)) {
                throw IllegalArgumentException("invalid weight; must be greater than zero")
            }
            // Same weight, fill, width and background as the daily tile, built in one chain.
            // tileBackground and shape are reused so both tiles match.
            val weeklyModifier = with(RowScopeInstance) { Modifier.weight(if (1.0f > Float.MAX_VALUE) Float.MAX_VALUE else 1.0f, true) }.fillMaxWidth(1.0f).background(tileBackground, shape)
            // The policy, key hash, locals and materialized modifier are read again here rather
            // than reused from the daily column.
            val weeklyPolicy = ColumnPolicies.columnMeasurePolicy(verticalArrangement, horizontalAlignment, composer, 48)
            val weeklyKeyHash = composer.compoundKeyHash
            val weeklyLocals = composer.currentCompositionLocalMap
            val weeklyMaterialized = composer.materialize(weeklyModifier)
            if (composer.applier == null) {
                invalidApplier()
                throw NullPointerException()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            Updater<ComposeUiNode>(composer).set(weeklyPolicy, setMeasurePolicy)
            Updater<ComposeUiNode>(composer).set(weeklyLocals, setLocalMap)
            Updater<ComposeUiNode>(composer).set(weeklyKeyHash, setKeyHash)
            Updater<ComposeUiNode>(composer).set(weeklyMaterialized, setModifier)
            TextComposables.text(StringResources.stringResource(composer, R.string.chipotle_u_weekly_streak), null, 0L, 0L, null, 0L,
                TextAlign.Center, 0L, 0, false, 0, 0, null,
                labelBase.copy(fontWeight = fontWeight), composer, 0, 0,
                130046)
            val weeklyValueModifier = base.padding(vertical = valuePadding.dp)
            // Rebuilt with the same color, 24 sp size and bold weight as the daily value style,
            // from the same yif.a base.
            val weeklyValueStyle = valueBase.copy(color = valueColor, fontSize = 24.sp, fontWeight = fontWeight)
            TextComposables.text("--", weeklyValueModifier, 0L, 0L, null, 0L, TextAlign.Center, 0L, 0, false, 0, 0, null, weeklyValueStyle, composer, 54, 0,
                130044)
            val weeksModifier = base.padding(bottom = bottomPadding.dp)
            val weeks = StringResources.stringResource(composer, R.string.chipotle_u_weeks)
            val weeksStyle = labelBase.copy(color = unitColor, fontWeight = fontWeight)
            TextComposables.text(weeks, weeksModifier, 0L, 0L, null, 0L, TextAlign.Center, 0L, 0, false, 0, 0, null, weeksStyle, composer, 48, 0, 130044)
            composer.endNode()
            // Closes the outer row opened at the first composer.startReusableNode().
            composer.endNode()
        } else {
            composer.skipToGroupEnd()
        }
        // Returns Unit because the Function3 signature returns Any?; the caller ignores the value.
        return Unit
    }

    /**
     * Emits one call to r43.c with the update-account-later string, ButtonSize.LARGE and
     * ButtonStyle.TRANSPARENT. The RowScope receiver is cast but not used.
     */
    private fun updateAccountLaterLabel(p1: Any?, p2: Any?, p3: Any?): Any? {
        p1 as RowScope
        val composer = p2 as Composer
        val changed = p3 as Int
        // Worked trace of the skip test. changed = 16 gives 16 and 0x11 = 16, so the body is
        // skipped while composer.skipping is true. changed = 17 gives 17 and changed = 0 gives 0;
        // both differ from 16, so in those cases the body runs whatever composer.skipping says.
        if (((changed and 0x11) != 16 || !composer.skipping)) {
            r43.c(null, StringResources.stringResource(composer, R.string.update_account_later_label), ButtonSize.LARGE,
                ButtonStyle.TRANSPARENT, false, 0, null, composer, 3456, 113)
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }

    /**
     * A column 280 high holding an image, a title and a message. Its one composer.startReusableNode() is closed by
     * the single composer.endNode() at the end.
     */
    private fun howExtrasWorkCard(p1: Any?, p2: Any?, p3: Any?): Any? {
        p1 as ColumnScope
        val composer = p2 as Composer
        val changed = p3 as Int
        if (((changed and 0x11) != 16 || !composer.skipping)) {
            val base = Modifier
            // The column is fixed at 280 dp tall. Arrangement.Center then centers its image,
            // spacers and texts vertically within that height.
            val heightModifier = base.height(280f.dp)
            val spacingLocal = xze.b
            // composer.consume reads the current value of the composition local xze.b, and the
            // value is cast to c92. A provided value of another type throws ClassCastException
            // here. The same local is read again for both spacer heights.
            val columnModifier = heightModifier.padding(horizontal = ((composer.consume(spacingLocal) as c92).a.d).dp)
            val columnPolicy = ColumnPolicies.columnMeasurePolicy(Arrangement.Center, Alignment.CenterHorizontally, composer, 54)
            val columnKeyHash = composer.compoundKeyHash
            val columnLocals = composer.currentCompositionLocalMap
            val columnMaterialized = composer.materialize(columnModifier)
            val nodeFactory = ComposeUiNode.Constructor
            if (composer.applier == null) {
                invalidApplier()
                throw NullPointerException()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            Updater<ComposeUiNode>(composer).set(columnPolicy, ComposeUiNode.SetMeasurePolicy)
            Updater<ComposeUiNode>(composer).set(columnLocals, ComposeUiNode.SetResolvedCompositionLocals)
            Updater<ComposeUiNode>(composer).set(columnKeyHash, ComposeUiNode.SetCompositeKeyHash)
            Updater<ComposeUiNode>(composer).set(columnMaterialized, ComposeUiNode.SetModifier)
            // The image area spans the column width at a fixed 112 dp height. ContentScale.None
            // draws the drawable at its own size without scaling it.
            val imageModifier = base.fillMaxWidth(1.0f).height(112f.dp)
            Images.image(Painters.painterResource(R.drawable.ic_extras_chips, 6, composer), null, imageModifier, null, ContentScale.None,
                0.0f, null, composer, 25016, 104)
            // The spacer above the text and the string are one outlined step in the original (p4.g).
            Spacers.spacer(composer, base.height(((composer.consume(spacingLocal) as c92).a.b).dp))
            val title = StringResources.stringResource(composer, R.string.consolidated_rewards_how_extras_work_title)
            val typographyLocal = xze.a
            // Both text styles come from the value of the composition local xze.a cast to bb2. The
            // title uses its field e unchanged.
            val titleStyle = (composer.consume(typographyLocal) as bb2).e
            TextComposables.text(title, null, 0L, 0L, null, 0L, TextAlign.Center, 0L, 0, false, 0, 0, null, titleStyle, composer, 0, 0, 130046)
            // The spacer above the text and the string are one outlined step in the original (p4.g).
            Spacers.spacer(composer, base.height(((composer.consume(spacingLocal) as c92).a.a).dp))
            val message = StringResources.stringResource(composer, R.string.consolidated_rewards_how_extras_work_message)
            // The message keeps field p of the same value but overrides its color with hl2.c.
            val messageStyle = (composer.consume(typographyLocal) as bb2).p.copy(color = hl2.c)
            TextComposables.text(message, null, 0L, 0L, null, 0L, TextAlign.Center, 0L, 0, false, 0, 0, null, messageStyle, composer, 0, 0, 130046)
            // Closes the column; the image, both spacers and both texts emitted since it opened
            // are its children.
            composer.endNode()
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }

    /**
     * Builds a 280 dp tall, full-width column with a centered title and message whose semantics
     * are replaced as a whole. clearAndSetSemantics drops the semantics of every child and keeps
     * only what the remembered block sets. The two texts are therefore not reported separately to
     * accessibility services.
     */
    private fun noExtrasYetCard(p1: Any?, p2: Any?, p3: Any?): Any? {
        p1 as ColumnScope
        val composer = p2 as Composer
        val changed = p3 as Int
        if (((changed and 0x11) != 16 || !composer.skipping)) {
            val base = Modifier
            val sizeModifier = base.fillMaxWidth(1.0f).height(280f.dp)
            // composer.rememberedValue() returns the value remembered in this slot. The Composer.Empty sentinel means
            // nothing is stored yet, so the semantics block is built once, stored with composer.u,
            // and reused on later recompositions.
            var semanticsBlock = composer.rememberedValue()
            if (semanticsBlock === Composer.Empty) {
                semanticsBlock = p62(25)
                composer.updateRememberedValue(semanticsBlock)
            }
            // clearAndSetSemantics sits before the padding in the chain, so it covers the whole
            // 280 dp area, including the horizontal padding.
            val semanticsModifier = sizeModifier.clearAndSetSemantics(semanticsBlock as SemanticsPropertyReceiver.() -> Unit)
            val spacingLocal = xze.b
            // Horizontal padding comes from field a.d of the consumed c92 value, read through
            // composer.consume like the spacer height further down.
            val columnModifier = semanticsModifier.padding(horizontal = ((composer.consume(spacingLocal) as c92).a.d).dp)
            val columnPolicy = ColumnPolicies.columnMeasurePolicy(Arrangement.Center, Alignment.CenterHorizontally, composer, 54)
            val columnKeyHash = composer.compoundKeyHash
            val columnLocals = composer.currentCompositionLocalMap
            val columnMaterialized = composer.materialize(columnModifier)
            val nodeFactory = ComposeUiNode.Constructor
            if (composer.applier == null) {
                invalidApplier()
                throw NullPointerException()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            Updater<ComposeUiNode>(composer).set(columnPolicy, ComposeUiNode.SetMeasurePolicy)
            Updater<ComposeUiNode>(composer).set(columnLocals, ComposeUiNode.SetResolvedCompositionLocals)
            Updater<ComposeUiNode>(composer).set(columnKeyHash, ComposeUiNode.SetCompositeKeyHash)
            Updater<ComposeUiNode>(composer).set(columnMaterialized, ComposeUiNode.SetModifier)
            val title = StringResources.stringResource(composer, R.string.consolidated_rewards_no_extras_yet_title)
            val typographyLocal = xze.a
            val titleStyle = (composer.consume(typographyLocal) as bb2).e
            // The title's modifier is returned by dn1.j0, called with qy2.C and the composer. The
            // message gets its own from the same call with qy2.D.
            TextComposables.text(title, dn1.j0(base, qy2.C, composer, 54), 0L, 0L, null, 0L, TextAlign.Center, 0L, 0, false, 0, 0, null, titleStyle,
                composer, 0, 0, 130044)
            // The spacer above the text and the string are one outlined step in the original (p4.g).
            Spacers.spacer(composer, base.height(((composer.consume(spacingLocal) as c92).a.a).dp))
            val message = StringResources.stringResource(composer, R.string.consolidated_rewards_no_extras_yet_message)
            // The message style is field p of the consumed bb2 value, recolored with to1.g.
            val messageStyle = (composer.consume(typographyLocal) as bb2).p.copy(color = to1.g)
            TextComposables.text(message, dn1.j0(base, qy2.D, composer, 54), 0L, 0L, null, 0L, TextAlign.Center, 0L, 0, false, 0, 0, null, messageStyle,
                composer, 0, 0, 130044)
            composer.endNode()
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }

    /**
     * Emits y28.q only when not skipped. The LazyItemScope receiver is cast but unused.
     */
    private fun lazyItemContent(p1: Any?, p2: Any?, p3: Any?): Any? {
        p1 as LazyItemScope
        val composer = p2 as Composer
        val changed = p3 as Int
        if (((changed and 0x11) != 16 || !composer.skipping)) {
            y28.q(composer, 0)
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }

    /**
     * Draws one full-width box whose height is gl3.k dp plus gl3.l dp of padding above and below.
     * With l = 4 and k = 16, the row takes 4 + 16 + 4 = 24 dp. Its background is field c of the
     * el3 item.
     */
    private fun placeholderRow(p1: Any?, p2: Any?, p3: Any?): Any? {
        val item = p1 as el3?
        val composer = p2 as Composer
        var changed = p3 as Int
        // When neither bit of mask 6 is set, composer.changed(item) fills them in. It gives 4 if
        // the item differs from the value stored on the last composition and 2 if not. That call
        // also stores the item in its slot for the next comparison.
        if ((changed and 6) == 0) {
            changed = changed or (if (composer.changed(item)) 4 else 2)
        }
        // The body is skipped only when changed and 0x13 equals 18 and composer.skipping is true.
        // Starting from changed = 16, an unchanged item gives 16 or 2 = 18, which matches. A
        // changed item gives 16 or 4 = 20, and 20 and 0x13 = 16, so the box is emitted again.
        if (((changed and 0x13) != 18 || !composer.skipping)) {
            // item!! throws NullPointerException when a null item reaches a body that runs. A
            // skipped call never reads it.
            Boxes.box(Modifier.padding(vertical = gl3.l.dp).fillMaxWidth(1.0f).height(gl3.k.dp).background(item!!.c, RectangleShape), composer, 0)
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }

    /**
     * Row with the image on the left and a text column on the right. Closing that column and then
     * the row happens at the two composer.endNode() calls at the end.
     */
    private fun extrasEmptyCard(p1: Any?, p2: Any?, p3: Any?): Any? {
        p1 as ColumnScope
        val composer = p2 as Composer
        val changed = p3 as Int
        if (((changed and 0x11) != 16 || !composer.skipping)) {
            // The row gets the bare Modifier, so it wraps its content. Its policy places the image
            // and the text column from the start and aligns them to the top unless a child aligns
            // itself.
            val rowPolicy = RowPolicies.rowMeasurePolicy(Arrangement.Start, Alignment.Top, composer, 0)
            val rowKeyHash = composer.compoundKeyHash
            val rowLocals = composer.currentCompositionLocalMap
            val base = Modifier
            val rowMaterialized = composer.materialize(base)
            val nodeFactory = ComposeUiNode.Constructor
            // Same applier requirement as the other slots. Without composer.applier no node is created
            // and a NullPointerException is thrown.
            if (composer.applier == null) {
                invalidApplier()
                throw NullPointerException()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
            Updater<ComposeUiNode>(composer).set(rowPolicy, setMeasurePolicy)
            val setLocalMap = ComposeUiNode.SetResolvedCompositionLocals
            Updater<ComposeUiNode>(composer).set(rowLocals, setLocalMap)
            val setKeyHash = ComposeUiNode.SetCompositeKeyHash
            Updater<ComposeUiNode>(composer).set(rowKeyHash, setKeyHash)
            val setModifier = ComposeUiNode.SetModifier
            Updater<ComposeUiNode>(composer).set(rowMaterialized, setModifier)
            val emptyImage = Painters.painterResource(R.drawable.ic_extras_empty_state, 6, composer)
            val verticalAlignment = Alignment.CenterVertically
            // align(CenterVertically) centers the image within the row's height, which is set by
            // the taller of the image and the text column.
            val alignedModifier = with(RowScopeInstance) { Modifier.align(verticalAlignment) }
            val spacing = 8f
            // The image gets 8 dp padding on every side and semantics from q33.n. Its content
            // description is null.
            Images.image(emptyImage, null, alignedModifier.padding(spacing.dp).semantics(properties = q33.n as SemanticsPropertyReceiver.() -> Unit), null, null, 0.0f, null, composer, 56, 120)
            // A Row measures children that have no weight in order, so the image is measured
            // first. fillMaxWidth then makes this column take whatever width remains, less 8 dp on
            // each side.
            val columnModifier = with(RowScopeInstance) { base.fillMaxWidth(1.0f).padding(horizontal = spacing.dp).align(verticalAlignment) }
            val columnPolicy = ColumnPolicies.columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
            val columnKeyHash = composer.compoundKeyHash
            val columnLocals = composer.currentCompositionLocalMap
            val columnMaterialized = composer.materialize(columnModifier)
            if (composer.applier == null) {
                invalidApplier()
                throw NullPointerException()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            Updater<ComposeUiNode>(composer).set(columnPolicy, setMeasurePolicy)
            Updater<ComposeUiNode>(composer).set(columnLocals, setLocalMap)
            Updater<ComposeUiNode>(composer).set(columnKeyHash, setKeyHash)
            Updater<ComposeUiNode>(composer).set(columnMaterialized, setModifier)
            val endPadding = 16f
            // Each of the three texts has 16 dp end padding and its own semantics block, taken
            // from t33.n, s33.n and r33.n in turn.
            val titleModifier = base.padding(end = endPadding.dp).semantics(properties = t33.n as SemanticsPropertyReceiver.() -> Unit)
            val title = StringResources.stringResource(composer, R.string.extras)
            val locale = Locale.ROOT
            // Uppercasing with Locale.ROOT gives the same result on every device locale. Under a
            // Turkish locale, for example, "i" would otherwise become the dotted capital "İ".
            val upperTitle = title.uppercase(locale)
            val typographyLocal = xze.a
            TextComposables.text(upperTitle, titleModifier, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, (composer.consume(typographyLocal) as bb2).c, composer,
                0, 0, 131068)
            // Square 8 dp spacers give an 8 dp vertical gap between the texts of this column.
            // Their width adds nothing, since the column's texts already set its width.
            Spacers.spacer(composer, base.size(spacing.dp))
            val subtitleModifier = base.padding(end = endPadding.dp).semantics(properties = s33.n as SemanticsPropertyReceiver.() -> Unit)
            TextComposables.text(StringResources.stringResource(composer, R.string.extras_empty_subtitle), subtitleModifier, 0L, 0L, null, 0L,
                null, 0L, 0, false, 0, 0, null,
                (composer.consume(typographyLocal) as bb2).p.copy(color = (composer.consume(al2.a) as xk2).a, fontSize = 14.sp), composer, 0, 0, 131068)
            Spacers.spacer(composer, base.size(spacing.dp))
            val learnMoreModifier = base.padding(end = endPadding.dp).semantics(properties = r33.n as SemanticsPropertyReceiver.() -> Unit)
            val learnMore = StringResources.stringResource(composer, R.string.learn_more).uppercase(locale)
            TextComposables.text(learnMore, learnMoreModifier, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null,
                (composer.consume(typographyLocal) as bb2).n.copy(color = hl2.m, fontSize = 12.sp, fontWeight = FontWeight.Bold), composer, 0, 0, 131068)
            composer.endNode()
            composer.endNode()
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }

    /**
     * Dispatches on id. Each branch casts p1, p2 and p3 to the types it expects, so passing the
     * wrong kind of argument throws ClassCastException. Content bodies return Unit, ids 6 and 7
     * return the result of scope.layout, and id 8 returns the built Modifier.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        return when (id) {
            0 -> {
                // The painter is read from the image scope before the skip test, and the image
                // starts as that painter. Only the Loading and Error branch swaps it for the
                // placeholder drawable.
                val scope = p1 as SubcomposeAsyncImageScope
                val composer = p2 as Composer
                var changed = p3 as Int
                val painter = scope.painter
                var image: Painter = painter
                // If both bits of mask 6 are clear, composer.changed(scope) fills them in: 4 when
                // the scope differs from the stored one, 2 when it is the same. The later skip
                // test works as in the placeholder row: 16 or 2 = 18 may skip, and 16 or 4 = 20
                // runs.
                if ((changed and 6) == 0) {
                    changed = changed or (if (composer.changed(scope)) 4 else 2)
                }
                if (((changed and 0x13) != 18 || !composer.skipping)) {
                    val fillMaxSize = Modifier.fillMaxSize()
                    // Show the placeholder badge while loading or after an error.
                    if (painter.state !is AsyncImagePainter.State.Loading && painter.state !is AsyncImagePainter.State.Error) {
                        // Each branch opens its own replace group key. That way the slot table
                        // does not mix the branch that reads a drawable with the one that does
                        // not. Each group is closed by composer.endReplaceGroup() within the branch.
                        composer.startReplaceGroup(-1114432559)
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(-1114540873)
                        image = Painters.painterResource(R.drawable.ic_achievement_badge_placeholder, 6, composer)
                        composer.endReplaceGroup()
                    }
                    // Draws whichever painter was chosen, filling all available space, with no
                    // content description.
                    Images.image(image, null, fillMaxSize, null, null, 0.0f, null, composer, 440, 120)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            // Same body as id 0; only the two replace-group keys differ.
            1 -> {
                val scope = p1 as SubcomposeAsyncImageScope
                val composer = p2 as Composer
                var changed = p3 as Int
                val painter = scope.painter
                var image: Painter = painter
                if ((changed and 6) == 0) {
                    changed = changed or (if (composer.changed(scope)) 4 else 2)
                }
                if (((changed and 0x13) != 18 || !composer.skipping)) {
                    val fillMaxSize = Modifier.fillMaxSize()
                    if (painter.state !is AsyncImagePainter.State.Loading && painter.state !is AsyncImagePainter.State.Error) {
                        composer.startReplaceGroup(-1387140382)
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(-1387256632)
                        image = Painters.painterResource(R.drawable.ic_achievement_badge_placeholder, 6, composer)
                        composer.endReplaceGroup()
                    }
                    Images.image(image, null, fillMaxSize, null, null, 0.0f, null, composer, 440, 120)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            // Calls o70.m with a fill-max-size modifier. The ColumnScope receiver is cast but not
            // used.
            2 -> {
                p1 as ColumnScope
                val composer = p2 as Composer
                val changed = p3 as Int
                if (((changed and 0x11) != 16 || !composer.skipping)) {
                    o70.m(Modifier.fillMaxSize(), composer, 6)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            // Same body as ids 0 and 1, apart from its own replace-group keys.
            3 -> {
                val scope = p1 as SubcomposeAsyncImageScope
                val composer = p2 as Composer
                var changed = p3 as Int
                val painter = scope.painter
                var image: Painter = painter
                if ((changed and 6) == 0) {
                    changed = changed or (if (composer.changed(scope)) 4 else 2)
                }
                if (((changed and 0x13) != 18 || !composer.skipping)) {
                    val fillMaxSize = Modifier.fillMaxSize()
                    if (painter.state !is AsyncImagePainter.State.Loading && painter.state !is AsyncImagePainter.State.Error) {
                        composer.startReplaceGroup(-1594260828)
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(-1594361206)
                        image = Painters.painterResource(R.drawable.ic_achievement_badge_placeholder, 6, composer)
                        composer.endReplaceGroup()
                    }
                    Images.image(image, null, fillMaxSize, null, null, 0.0f, null, composer, 440, 120)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            // Same body as ids 0, 1 and 3, apart from its own replace-group keys.
            4 -> {
                val scope = p1 as SubcomposeAsyncImageScope
                val composer = p2 as Composer
                var changed = p3 as Int
                val painter = scope.painter
                var image: Painter = painter
                if ((changed and 6) == 0) {
                    changed = changed or (if (composer.changed(scope)) 4 else 2)
                }
                if (((changed and 0x13) != 18 || !composer.skipping)) {
                    val fillMaxSize = Modifier.fillMaxSize()
                    if (painter.state !is AsyncImagePainter.State.Loading && painter.state !is AsyncImagePainter.State.Error) {
                        composer.startReplaceGroup(-714119682)
                        composer.endReplaceGroup()
                    } else {
                        composer.startReplaceGroup(-714235932)
                        image = Painters.painterResource(R.drawable.ic_achievement_badge_placeholder, 6, composer)
                        composer.endReplaceGroup()
                    }
                    Images.image(image, null, fillMaxSize, null, null, 0.0f, null, composer, 440, 120)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            // Builds a column holding one 117 dp header box with a vertical gradient. The box
            // holds a half-width sunburst image at its bottom end and an uppercased rank label at
            // its top start. It also holds a full-size box carrying two rows: a "--" rank at the
            // bottom end, and a location icon with "--" at the bottom start.
            5 -> {
                p1 as ColumnScope
                val composer = p2 as Composer
                val changed = p3 as Int
                if (((changed and 0x11) != 16 || !composer.skipping)) {
                    val columnPolicy = ColumnPolicies.columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
                    val columnKeyHash = composer.compoundKeyHash
                    val columnLocals = composer.currentCompositionLocalMap
                    val base = Modifier
                    // The outer column gets the bare Modifier, so it wraps its content.
                    val columnMaterialized = composer.materialize(base)
                    val nodeFactory = ComposeUiNode.Constructor
                    if (composer.applier == null) {
                        invalidApplier()
                        throw NullPointerException()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = ComposeUiNode.SetMeasurePolicy
                    Updater<ComposeUiNode>(composer).set(columnPolicy, setMeasurePolicy)
                    val setLocalMap = ComposeUiNode.SetResolvedCompositionLocals
                    Updater<ComposeUiNode>(composer).set(columnLocals, setLocalMap)
                    val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                    Updater<ComposeUiNode>(composer).set(columnKeyHash, setKeyHash)
                    val setModifier = ComposeUiNode.SetModifier
                    Updater<ComposeUiNode>(composer).set(columnMaterialized, setModifier)
                    val heightModifier = base.height(117f.dp)
                    val fillMaxSize = Modifier.fillMaxSize()
                    // The fixed height comes first in the chain, so fillMaxSize fills the width
                    // but cannot stretch the header past 117 dp.
                    val headerModifier = heightModifier.then(fillMaxSize)
                    val gradientStart = to1.D
                    val gradientEnd = to1.E
                    val gradientColors = arrayOf(gradientStart, gradientEnd)
                    // The two colors are spread into a list, giving a two-stop vertical gradient
                    // from to1.D at the top to to1.E at the bottom.
                    val headerBackground = headerModifier.background(Brush.verticalGradient(listOf(*gradientColors)))
                    val boxAlignment = Alignment.TopStart
                    // Box policy with TopStart alignment. Children that do not align themselves,
                    // such as the rank label, are placed at the header's top-start corner.
                    val headerPolicy = BoxPolicies.boxMeasurePolicy(boxAlignment, false)
                    val headerKeyHash = composer.compoundKeyHash
                    val headerLocals = composer.currentCompositionLocalMap
                    val headerMaterialized = composer.materialize(headerBackground)
                    if (composer.applier == null) {
                        invalidApplier()
                        throw NullPointerException()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(headerPolicy, setMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(headerLocals, setLocalMap)
                    Updater<ComposeUiNode>(composer).set(headerKeyHash, setKeyHash)
                    Updater<ComposeUiNode>(composer).set(headerMaterialized, setModifier)
                    val halfWidth = base.fillMaxWidth(0.5f)
                    val sunburstAlignment = Alignment.BottomEnd
                    val boxScope = BoxScopeInstance
                    // The sunburst box takes half the header's width and aligns to its bottom end.
                    // offset then shifts it 20 dp toward the end, moving its placement without
                    // changing its measured size. The 13 dp top padding keeps the image off the
                    // header's top edge.
                    val sunburstBoxModifier = with(boxScope) { halfWidth.align(sunburstAlignment) }.offset(x = 20f.dp).padding(top = 13f.dp)
                    val sunburstPolicy = BoxPolicies.boxMeasurePolicy(boxAlignment, false)
                    val sunburstKeyHash = composer.compoundKeyHash
                    val sunburstLocals = composer.currentCompositionLocalMap
                    val sunburstMaterialized = composer.materialize(sunburstBoxModifier)
                    if (composer.applier == null) {
                        invalidApplier()
                        throw NullPointerException()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(sunburstPolicy, setMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(sunburstLocals, setLocalMap)
                    Updater<ComposeUiNode>(composer).set(sunburstKeyHash, setKeyHash)
                    Updater<ComposeUiNode>(composer).set(sunburstMaterialized, setModifier)
                    val sunburstModifier = with(boxScope) { fillMaxSize.align(sunburstAlignment) }
                    // as2(10) is built only on the first composition and stored. Later
                    // compositions read the same object back, so the semantics modifier receives
                    // an equal block each time.
                    var sunburstSemantics = composer.rememberedValue()
                    val emptySlot = Composer.Empty
                    if (sunburstSemantics === emptySlot) {
                        sunburstSemantics = as2(10)
                        composer.updateRememberedValue(sunburstSemantics)
                    }
                    val sunburstImageModifier = sunburstModifier.semantics(false, sunburstSemantics as SemanticsPropertyReceiver.() -> Unit)
                    val sunburst = Painters.painterResource(R.drawable.challenge_sunburst, 6, composer)
                    val imageAlignment = Alignment.TopCenter
                    // ContentScale.Crop scales the sunburst to cover its whole box, and TopCenter
                    // alignment keeps the top center of the image while the overflow is trimmed.
                    Images.image(sunburst, "Rewards Challenge Image", sunburstImageModifier, imageAlignment, ContentScale.Crop, 0.0f, null, composer, 27704, 96)
                    // Closes the sunburst box. The rank label that follows is the next child of
                    // the header box.
                    composer.endNode()
                    val labelWidth = base.fillMaxWidth(1.0f).wrapContentHeight()
                    val padding = 16f
                    // 16 dp padding on the start, top and end of the label, but none at the
                    // bottom.
                    val labelModifier = labelWidth.padding(start = padding.dp, top = padding.dp, end = padding.dp)
                    val rankLabel = StringResources.stringResource(composer, R.string.your_state_rank)
                        .uppercase(Locale.ROOT)
                    val labelWeight = FontWeight.Medium
                    val typographyLocal = xze.a
                    val labelBase = (composer.consume(typographyLocal) as bb2).n
                    val lineHeight = 15.sp
                    val fontSize = 13.sp
                    val letterSpacing = 2.0.sp
                    val textColor = to1.b
                    // The label style is field n of the consumed bb2 value with to1.b color, 13 sp
                    // size, 2 sp letter spacing and 15 sp line height. The else branch builds the
                    // same label style.
                    val labelStyle = labelBase.copy(color = textColor, fontSize = fontSize, letterSpacing = letterSpacing, lineHeight = lineHeight)
                    TextComposables.text(rankLabel, labelModifier, 0L, 0L, labelWeight, 0L, TextAlign.Start, 0L, 0, false, 0, 0, null, labelStyle, composer,
                        1572864, 0, 129980)
                    val rankBoxPolicy = BoxPolicies.boxMeasurePolicy(boxAlignment, false)
                    val rankBoxKeyHash = composer.compoundKeyHash
                    val rankBoxLocals = composer.currentCompositionLocalMap
                    // This box fills the whole header, so the rows inside it align against the
                    // header's corners rather than sitting below the label.
                    val rankBoxMaterialized = composer.materialize(fillMaxSize)
                    if (composer.applier == null) {
                        invalidApplier()
                        throw NullPointerException()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(rankBoxPolicy, setMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(rankBoxLocals, setLocalMap)
                    Updater<ComposeUiNode>(composer).set(rankBoxKeyHash, setKeyHash)
                    Updater<ComposeUiNode>(composer).set(rankBoxMaterialized, setModifier)
                    // The rank row wraps its width and sits in the bottom-end corner, 16 dp in
                    // from the end and bottom edges.
                    val rankRowModifier = with(boxScope) { base.wrapContentWidth().align(sunburstAlignment) }.padding(end = padding.dp, bottom = padding.dp)
                    val horizontalArrangement = Arrangement.Start
                    val verticalAlignment = Alignment.Top
                    val rankRowPolicy = RowPolicies.rowMeasurePolicy(horizontalArrangement, verticalAlignment, composer, 0)
                    val rankRowKeyHash = composer.compoundKeyHash
                    val rankRowLocals = composer.currentCompositionLocalMap
                    val rankRowMaterialized = composer.materialize(rankRowModifier)
                    if (composer.applier == null) {
                        invalidApplier()
                        throw NullPointerException()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(rankRowPolicy, setMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(rankRowLocals, setLocalMap)
                    Updater<ComposeUiNode>(composer).set(rankRowKeyHash, setKeyHash)
                    Updater<ComposeUiNode>(composer).set(rankRowMaterialized, setModifier)
                    val rankWidth = base.wrapContentWidth()
                    // The "--" rank sits at the bottom of its row and is moved 2 dp lower. Its
                    // style is field j of the consumed bb2 value at 28 sp in to1.b.
                    TextComposables.text("--", with(RowScopeInstance) { rankWidth.align(Alignment.Bottom) }.offset(y = 2f.dp), 0L, 0L, null, 0L, null, 0L, 0, false,
                        0, 0, null,
                        (composer.consume(typographyLocal) as bb2).j.copy(color = textColor, fontSize = 28.sp), composer, 6, 0, 131068)
                    // Closes the rank row. The location row opens next as a sibling inside the
                    // same full-size box.
                    composer.endNode()
                    // Mirror of the rank row: it wraps its width and sits in the bottom-start
                    // corner, 16 dp in from the start and bottom edges.
                    val locationRowModifier = with(boxScope) { base.wrapContentWidth().align(Alignment.BottomStart) }.padding(start = padding.dp, bottom = padding.dp)
                    val locationRowPolicy = RowPolicies.rowMeasurePolicy(horizontalArrangement, verticalAlignment, composer, 0)
                    val locationRowKeyHash = composer.compoundKeyHash
                    val locationRowLocals = composer.currentCompositionLocalMap
                    val locationRowMaterialized = composer.materialize(locationRowModifier)
                    if (composer.applier == null) {
                        invalidApplier()
                        throw NullPointerException()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(locationRowPolicy, setMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(locationRowLocals, setLocalMap)
                    Updater<ComposeUiNode>(composer).set(locationRowKeyHash, setKeyHash)
                    Updater<ComposeUiNode>(composer).set(locationRowMaterialized, setModifier)
                    val locationWidth = base.wrapContentWidth()
                    // A separate remembered slot is used because each composer.rememberedValue() reads the next
                    // slot in order. Moving this above the sunburst block would swap the two
                    // stored lambdas.
                    var locationSemantics = composer.rememberedValue()
                    if (locationSemantics === emptySlot) {
                        locationSemantics = as2(11)
                        composer.updateRememberedValue(locationSemantics)
                    }
                    val locationImageModifier = locationWidth.semantics(false, locationSemantics as SemanticsPropertyReceiver.() -> Unit)
                    // ContentScale.FillWidth scales the location icon to the width it is given
                    // while keeping its aspect ratio.
                    Images.image(Painters.painterResource(R.drawable.ic_leaderboard_location, 6, composer),
                        "Leaderboard Location Image", locationImageModifier, imageAlignment, ContentScale.FillWidth, 0.0f, null, composer, 27704, 96)
                    // A 4 dp gap separates the location icon from the "--" text.
                    Spacers.spacer(composer, base.width(4f.dp))
                    val rowAlignment = Alignment.CenterVertically
                    // The text is centered vertically in the row, colored to1.b and given the
                    // Medium weight. Its style is produced by xb8.b from field p of the bb2 value.
                    TextComposables.text("--", with(RowScopeInstance) { Modifier.align(rowAlignment) }, textColor, 0L, labelWeight, 0L, null, 0L, 0, false, 0, 0, null,
                        xb8.b((composer.consume(typographyLocal) as bb2).p), composer, 1573254, 0, 131000)
                    // Four closes in order: the location row, the rank box, the gradient header,
                    // and the outer column. Together with the earlier closes at 572 and 632 they
                    // balance the six composer.startReusableNode() calls in this branch.
                    composer.endNode()
                    composer.endNode()
                    composer.endNode()
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            6 -> {
                val scope = p1 as MeasureScope
                val measurable = p2 as Measurable
                val constraints = p3 as Constraints
                // roundToPx converts s6.a from dp to whole pixels using the MeasureScope's
                // density. The inset applies on both sides, hence the doubling.
                val inset = with(scope) { s6.a.dp.roundToPx() }
                val totalInset = inset * 2
                // Measure with the constraints widened by the inset on both sides (Constraints.offset
                // adds), then report the width less that: the content reaches into the parent's
                // horizontal inset. With an inset of 10 px, 20 px is added to the constraints; a
                // placeable measured 300 px wide is reported as 280 px wide.
                val placeable = measurable.measure(constraints.offset(totalInset, 0))
                val height = placeable.height
                val width = placeable.width - totalInset
                // The placement block comes from r6, given the placeable, the one-sided inset and
                // 1. It is cast to the PlacementScope lambda that scope.layout runs.
                val placement = r6(placeable, inset, 1)
                // An empty map is passed, so this layout reports no alignment lines to its parent.
                scope.layout(width, height, emptyMap(), placement as Placeable.PlacementScope.() -> Unit)
            }
            7 -> {
                val scope = p1 as MeasureScope
                val measurable = p2 as Measurable
                val constraints = p3 as Constraints
                // Same as id 6 but vertical, with the inset taken from s6.b. With an 8 px inset,
                // the constraints gain 16 px of height, and a placeable measured 200 px tall is
                // reported as 184 px.
                val inset = with(scope) { s6.b.dp.roundToPx() }
                val totalInset = inset * 2
                // Measure with the constraints widened by the vertical inset, then report the height
                // less that.
                val placeable = measurable.measure(constraints.offset(0, totalInset))
                val height = placeable.height - totalInset
                val width = placeable.width
                // r6 receives 0 here, where id 6 passes 1. The returned block is again cast to the
                // placement lambda.
                val placement = r6(placeable, inset, 0)
                scope.layout(width, height, emptyMap(), placement as Placeable.PlacementScope.() -> Unit)
            }
            // Builds a modifier that draws behind the incoming one. The color comes from the
            // composition local eze.a cast to dze, and the draw block made by g80 is cached in a
            // remembered slot.
            8 -> {
                val modifier = p1 as Modifier
                val composer = p2 as Composer
                p3 as Int
                // This replace group is always closed by composer.endReplaceGroup() before the modifier is
                // returned.
                composer.startReplaceGroup(-2126899193)
                val color = (composer.consume(eze.a) as dze).a
                // composer.changed(color) runs on every composition before the remembered value is
                // read, and it takes a slot of its own. If it were only evaluated sometimes, the
                // draw block would be read from a shifted slot.
                val colorChanged = composer.changed(color)
                var drawBlock = composer.rememberedValue()
                // The block is rebuilt when the color differs from the last composition or when
                // nothing is stored yet. Otherwise the stored block is reused, so a stable color
                // keeps the same draw block.
                if (colorChanged || drawBlock === Composer.Empty) {
                    drawBlock = g80(color, 0)
                    composer.updateRememberedValue(drawBlock)
                }
                val drawFunction = drawBlock as DrawScope.() -> Unit
                // drawBehind is appended after the incoming modifier, so its drawing happens under
                // the content of the element that uses this modifier.
                val result = modifier.then(Modifier.drawBehind(drawFunction))
                composer.endReplaceGroup()
                result
            }
            // Shows the minus icon with the localized minus string as its content description. The
            // RowScope receiver is cast but not used.
            9 -> {
                p1 as RowScope
                val composer = p2 as Composer
                val changed = p3 as Int
                if (((changed and 0x11) != 16 || !composer.skipping)) {
                    Images.image(Painters.painterResource(R.drawable.ic_minus_add_to_bag, 6, composer),
                        StringResources.stringResource(composer, R.string.minus), null, null, null, 0.0f, null,
                        composer, 8, 124)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            // Counterpart of id 9: the plus icon, described by the localized plus string.
            10 -> {
                p1 as RowScope
                val composer = p2 as Composer
                val changed = p3 as Int
                if (((changed and 0x11) != 16 || !composer.skipping)) {
                    Images.image(Painters.painterResource(R.drawable.ic_plus_add_to_bag, 6, composer),
                        StringResources.stringResource(composer, R.string.plus), null, null, null, 0.0f, null,
                        composer, 8, 124)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            // Passes the order-history button text to r43.c with ButtonSize.LARGE and
            // ButtonStyle.TRANSPARENT. It also passes the style lze.G, copied with its text
            // decoration cleared.
            11 -> {
                p1 as RowScope
                val composer = p2 as Composer
                val changed = p3 as Int
                if (((changed and 0x11) != 16 || !composer.skipping)) {
                    r43.c(null,
                        StringResources.stringResource(composer,
                            R.string.reorder_bottom_sheet_oder_history_button_text),
                        ButtonSize.LARGE, ButtonStyle.TRANSPARENT, false, 0,
                        lze.G.copy(textDecoration = null),
                        composer, 3456, 49)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            12 -> {
                p1 as RowScope
                val composer = p2 as Composer
                val changed = p3 as Int
                if (((changed and 0x11) != 16 || !composer.skipping)) {
                    // The gift-card label is uppercased with Locale.ROOT and drawn in lze.n
                    // resized to 13 sp.
                    val label = StringResources.stringResource(composer, R.string.use_gift_card)
                        .uppercase(Locale.ROOT)
                    TextComposables.text(label, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null,
                        lze.n.copy(fontSize = 13.sp), composer, 0, 0, 131070)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            13 -> {
                p1 as RowScope
                val composer = p2 as Composer
                val changed = p3 as Int
                // Empty content: only the skip path calls composer.skipToGroupEnd(); otherwise nothing is
                // emitted.
                if (!((changed and 0x11) != 16 || !composer.skipping)) {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            // Ids 14, 15 and 16 repeat id 13's empty body, each with a RowScope receiver that is
            // cast and not used.
            14 -> {
                p1 as RowScope
                val composer = p2 as Composer
                val changed = p3 as Int
                if (!((changed and 0x11) != 16 || !composer.skipping)) {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            15 -> {
                p1 as RowScope
                val composer = p2 as Composer
                val changed = p3 as Int
                if (!((changed and 0x11) != 16 || !composer.skipping)) {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            16 -> {
                p1 as RowScope
                val composer = p2 as Composer
                val changed = p3 as Int
                if (!((changed and 0x11) != 16 || !composer.skipping)) {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            // A fixed 20 dp vertical gap used as a lazy-list item. The LazyItemScope receiver is
            // cast but not used.
            17 -> {
                p1 as LazyItemScope
                val composer = p2 as Composer
                val changed = p3 as Int
                if (((changed and 0x11) != 16 || !composer.skipping)) {
                    Spacers.spacer(composer, Modifier.height(20f.dp))
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            // An empty body like ids 13 to 16, but its receiver is cast to qj2 and not used.
            18 -> {
                p1 as qj2
                val composer = p2 as Composer
                val changed = p3 as Int
                if (!((changed and 0x11) != 16 || !composer.skipping)) {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            // Builds a full-width column fixed at 500 dp tall, with 18 dp top padding. It holds a
            // centered heading, a "--" points value and an empty-state message.
            19 -> {
                p1 as ColumnScope
                val composer = p2 as Composer
                val changed = p3 as Int
                if (((changed and 0x11) != 16 || !composer.skipping)) {
                    val base = Modifier
                    val columnModifier = base.fillMaxWidth(1.0f).height(500f.dp).padding(top = 18f.dp)
                    val horizontalAlignment = Alignment.CenterHorizontally
                    val columnPolicy = ColumnPolicies.columnMeasurePolicy(Arrangement.Top, horizontalAlignment, composer, 48)
                    val columnKeyHash = composer.compoundKeyHash
                    val columnLocals = composer.currentCompositionLocalMap
                    val columnMaterialized = composer.materialize(columnModifier)
                    val nodeFactory = ComposeUiNode.Constructor
                    if (composer.applier == null) {
                        invalidApplier()
                        throw NullPointerException()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(columnPolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(columnLocals, ComposeUiNode.SetResolvedCompositionLocals)
                    Updater<ComposeUiNode>(composer).set(columnKeyHash, ComposeUiNode.SetCompositeKeyHash)
                    Updater<ComposeUiNode>(composer).set(columnMaterialized, ComposeUiNode.SetModifier)
                    // The heading gets 20 dp padding on all sides and centers itself. The result
                    // is then passed through dn1.j0 with jx2.n and the composer.
                    val headingModifier = dn1.j0(with(ColumnScopeInstance) { base.padding(20f.dp).align(horizontalAlignment) }, jx2.n, composer, 48)
                    val heading = StringResources.stringResource(composer,
                        R.string.chipotle_u_campus_challenge_points_breakdown)
                    // The heading style is lze.o resized to 14 sp with 2.8 sp letter spacing.
                    val headingStyle = lze.o.copy(fontSize = 14.sp, letterSpacing = 2.8.sp)
                    TextComposables.text(heading, headingModifier, 0L, 0L, null, 0L, TextAlign.Center, 0L, 0, false, 0, 0, null, headingStyle, composer, 0,
                        0, 130044)
                    // 8 dp above and 28 dp below the "--" points value. Its style matches the
                    // daily card's values: yif.a in to1.f at 24 sp, bold.
                    val pointsModifier = base.padding(top = 8f.dp, bottom = 28f.dp)
                    val pointsBase = yif.a
                    val pointsSize = 24.sp
                    val pointsWeight = FontWeight.Bold
                    val pointsStyle = pointsBase.copy(color = to1.f, fontSize = pointsSize, fontWeight = pointsWeight)
                    TextComposables.text("--", pointsModifier, 0L, 0L, null, 0L, TextAlign.Center, 0L, 0, false, 0, 0, null, pointsStyle, composer,
                        6, 0, 130044)
                    val sidePadding = 50f
                    // wrapContentWidth with center alignment centers the message in the column.
                    // The 50 dp padding on each side leaves the text 100 dp less than the column
                    // width, so a 360 dp column lays it out within 260 dp.
                    val emptyModifier = with(ColumnScopeInstance) { base.wrapContentWidth().align(horizontalAlignment) }.padding(start = sidePadding.dp, end = sidePadding.dp)
                    val emptyText = StringResources.stringResource(composer, R.string.chipotle_u_campus_challenge_empty)
                    val emptyBase = lze.r
                    val emptySize = 14.sp
                    val emptyWeight = FontWeight.Normal
                    val emptyStyle = emptyBase.copy(color = to1.b, fontSize = emptySize, fontWeight = emptyWeight)
                    // Centered text in lze.r with to1.b color, 14 sp and normal weight.
                    TextComposables.text(emptyText, emptyModifier, 0L, 0L, null, 0L, TextAlign.Center, 0L, 0, false, 2, 0, null, emptyStyle, composer, 0,
                        24576, 113660)
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            // Builds a full-width column with 20 dp horizontal and 16 dp vertical padding. It
            // holds the school-rank title, uppercased with Locale.ROOT, and a fallback description
            // 4 dp below it.
            20 -> {
                p1 as ColumnScope
                val composer = p2 as Composer
                val changed = p3 as Int
                if (((changed and 0x11) != 16 || !composer.skipping)) {
                    val base = Modifier
                    val columnModifier = base.fillMaxWidth(1.0f).padding(horizontal = 20f.dp, vertical = 16f.dp)
                    val columnPolicy = ColumnPolicies.columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
                    val columnKeyHash = composer.compoundKeyHash
                    val columnLocals = composer.currentCompositionLocalMap
                    val columnMaterialized = composer.materialize(columnModifier)
                    val nodeFactory = ComposeUiNode.Constructor
                    if (composer.applier == null) {
                        invalidApplier()
                        throw NullPointerException()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(columnPolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(columnLocals, ComposeUiNode.SetResolvedCompositionLocals)
                    Updater<ComposeUiNode>(composer).set(columnKeyHash, ComposeUiNode.SetCompositeKeyHash)
                    Updater<ComposeUiNode>(composer).set(columnMaterialized, ComposeUiNode.SetModifier)
                    val title = StringResources.stringResource(composer, R.string.school_rank_card_title)
                        .uppercase(Locale.ROOT)
                    // The title uses lze.m unchanged and the description uses lze.s unchanged.
                    TextComposables.text(title, null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, lze.m, composer, 0, 12582912,
                        131070)
                    Spacers.spacer(composer, base.height(4f.dp))
                    TextComposables.text(StringResources.stringResource(composer, R.string.school_rank_card_fallback_description), null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, lze.s, composer, 0,
                        12582912, 131070)
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            // Ids 21 to 26 and 28 hand all three arguments to the private bodies, which do their
            // own casting and skip checks.
            21 -> dailyStreakCard(p1, p2, p3)
            22 -> updateAccountLaterLabel(p1, p2, p3)
            23 -> howExtrasWorkCard(p1, p2, p3)
            24 -> noExtrasYetCard(p1, p2, p3)
            25 -> lazyItemContent(p1, p2, p3)
            26 -> placeholderRow(p1, p2, p3)
            27 -> {
                val tabPositions = p1 as List<*>
                val composer = p2 as Composer
                p3 as Int
                // tabPositions is cast but not passed on. TabRowDefaults.SecondaryIndicator gets only
                // defaults and the composer.
                TabIndicators.secondaryIndicator(composer, 0)
                Unit
            }
            28 -> extrasEmptyCard(p1, p2, p3)
            else -> {
                // A column with an uppercased title and a fixed "--" points value. It is closed by
                // the single composer.endNode().
                p1 as ColumnScope
                val composer = p2 as Composer
                val changed = p3 as Int
                // Any id not matched above lands here, including negative ids and ids above 28.
                if (((changed and 0x11) != 16 || !composer.skipping)) {
                    val base = Modifier
                    val fullWidth = base.fillMaxWidth(1.0f)
                    val padding = 16f
                    // 16 dp padding on every side of the full-width column. The title reuses the
                    // same 16 dp as its bottom gap.
                    val columnModifier = fullWidth.padding(padding.dp)
                    val columnPolicy = ColumnPolicies.columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
                    val columnKeyHash = composer.compoundKeyHash
                    val columnLocals = composer.currentCompositionLocalMap
                    val columnMaterialized = composer.materialize(columnModifier)
                    val nodeFactory = ComposeUiNode.Constructor
                    if (composer.applier == null) {
                        invalidApplier()
                        throw NullPointerException()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(columnPolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(columnLocals, ComposeUiNode.SetResolvedCompositionLocals)
                    Updater<ComposeUiNode>(composer).set(columnKeyHash, ComposeUiNode.SetCompositeKeyHash)
                    Updater<ComposeUiNode>(composer).set(columnMaterialized, ComposeUiNode.SetModifier)
                    val titleModifier = base.fillMaxWidth(1.0f).wrapContentHeight().padding(bottom = padding.dp)
                    val title = StringResources.stringResource(composer, R.string.leaderboard_extra_points_title)
                        .uppercase(Locale.ROOT)
                    val titleWeight = FontWeight.Medium
                    val typographyLocal = xze.a
                    val labelBase = (composer.consume(typographyLocal) as bb2).n
                    val lineHeight = 15.sp
                    val fontSize = 13.sp
                    val letterSpacing = 2.0.sp
                    val textColor = to1.b
                    // Same label style as the rank label in id 5: field n of the consumed bb2
                    // value with to1.b color, 13 sp size, 2 sp letter spacing and 15 sp line
                    // height.
                    val titleStyle = labelBase.copy(color = textColor, fontSize = fontSize, letterSpacing = letterSpacing, lineHeight = lineHeight)
                    TextComposables.text(title, titleModifier, 0L, 0L, titleWeight, 0L, TextAlign.Start, 0L, 0, false, 0, 0, null, titleStyle, composer,
                        1572912, 0, 129980)
                    val pointsModifier = base.fillMaxWidth(1.0f)
                    val pointsStyle = (composer.consume(typographyLocal) as bb2).j.copy(color = textColor, fontSize = 28.sp)
                    // TextAlign.End inside a full-width modifier puts the "--" points at the
                    // column's end edge. It is styled from field j at 28 sp in to1.b.
                    TextComposables.text("--", pointsModifier, 0L, 0L, null, 0L, TextAlign.End, 0L, 0, false, 0, 0, null, pointsStyle, composer,
                        54, 0, 130044)
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
        }
    }
}
