/*
 * Renders the home bottom bar by driving the Compose runtime by hand. BottomNavBar opens a restart
 * group and emits a layout node using the RowPolicies measure policy. For each tab it remembers a
 * click callback and a label, then emits NavigationTabs.tab. The restart scope keeps a
 * BottomNavBarRestart, so the runtime can recompose the bar alone with the same arguments. The
 * suppressions and opt-ins above allow the direct calls to internal Compose APIs.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
@file:OptIn(InternalComposeApi::class, ExperimentalComposeUiApi::class)

package com.bellavia

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.Updater
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import com.bellavia.ordering.ui.fragment.homenav.toplevelhome.BottomNavTab

/**
 * The top-level home screen's bottom bar: a row of the tabs, spread
 * evenly, each a clickable label; a click hands its tab to onTabClick.
 */
fun BottomNavBar(
    modifier: Modifier,
    selectedIndex: Int,
    tabs: ArrayList<*>,
    onTabClick: (BottomNavTab) -> Unit,
    composer: Composer,
    changed: Int
) {
    val restarted = composer.startRestartGroup(-1806397008)
    // Each parameter owns three bits: modifier 2/4, selectedIndex 16/32, tabs 128/256 and
    // onTabClick 1024/2048, where the lower value means unchanged. With changed 0 and nothing new,
    // dirty is 2+16+128+1024 = 1170.
    val dirty = changed or (if (restarted.changed(modifier)) 4 else 2) or (if (restarted.changed(selectedIndex)) 32 else 16) or
        (if (restarted.changedInstance(tabs)) 256 else 128) or (if (restarted.changedInstance(onTabClick)) 2048 else 1024)
    // 0x493 is 1170 plus bit 0, the force bit. The body is skipped only when all four arguments
    // are unchanged, nothing is forced and the composer is skipping.
    if ((dirty and 0x493) != 1170 || !restarted.skipping) {
        val fullWidth = modifier.fillMaxWidth(1.0f)
        val vertical = Alignment.CenterVertically
        val rowPolicy = RowPolicies.measurePolicy(Arrangement.SpaceEvenly, vertical, restarted, 54)
        val keyHash = restarted.compoundKeyHash.hashCode()
        val localMap = restarted.currentCompositionLocalMap
        val materialized = restarted.materialize(fullWidth)
        val factory = ComposeUiNode.Constructor
        if (restarted.applier == null) {
            invalidApplier()
        }
        // When inserting, a new node is built from the factory; otherwise the node already in this
        // slot is reused. The updaters then apply each value only when it differs from the stored
        // one.
        restarted.startReusableNode()
        if (restarted.inserting) {
            restarted.createNode(factory)
        } else {
            restarted.useNode()
        }
        Updater<ComposeUiNode>(restarted).set(rowPolicy, ComposeUiNode.SetMeasurePolicy)
        Updater<ComposeUiNode>(restarted).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
        Updater<ComposeUiNode>(restarted).set(keyHash, ComposeUiNode.SetCompositeKeyHash)
        Updater<ComposeUiNode>(restarted).set(materialized, ComposeUiNode.SetModifier)
        restarted.startReplaceGroup(-447991647)
        var index = 0
        for (item in tabs) {
            val nextIndex = index + 1
            // The index goes negative only on Int overflow, which is thrown here rather than
            // passed on.
            if (index < 0) {
                throw ArithmeticException("Index overflow has happened.")
            }
            val tab = item as BottomNavTab
            val tabModifier = Modifier.fillMaxHeight(1.0f)
            // 0x1c00 masks onTabClick's bits, where 2048 means changed. Kotlin's or, unlike ||,
            // always runs changed(tab.ordinal), so each pass reads the slots in the same order.
            val clickChanged = ((dirty and 0x1c00) == 2048) or restarted.changed(tab.ordinal)
            var clickCallback = restarted.rememberedValue()
            val empty = Composer.Empty
            if (clickChanged || clickCallback === empty) {
                clickCallback = BottomNavTabClick(onTabClick, tab)
                restarted.updateRememberedValue(clickCallback)
            }
            val onClick = clickCallback as () -> Unit
            // 0x70 masks selectedIndex's bits. Moving the selection from 0 to 1 rebuilds every
            // label, so the bold moves to the new tab.
            val contentChanged = restarted.changed(tab.ordinal) or restarted.changed(index) or ((dirty and 0x70) == 32)
            var labelContent = restarted.rememberedValue()
            if (contentChanged || labelContent === empty) {
                labelContent = TabLabelContent(tab, index, selectedIndex, 0)
                restarted.updateRememberedValue(labelContent)
            }
            NavigationTabs.tab(onClick, tabModifier, labelContent as TabLabelContent, restarted, 48, 0)
            index = nextIndex
        }
        restarted.endReplaceGroup()
        restarted.endNode()
    } else {
        restarted.skipToGroupEnd()
    }
    // The scope is non-null only when this group can be invalidated, and it reruns the bar with
    // the captured arguments.
    val scope = restarted.endRestartGroup()
    if (scope != null) {
        scope.updateScope(BottomNavBarRestart(modifier, selectedIndex, tabs, onTabClick, changed))
    }
}

/** Recomposes [BottomNavBar] with the same arguments. */
class BottomNavBarRestart(
    val modifier: Modifier,
    val selectedIndex: Int,
    val tabs: ArrayList<*>,
    val onTabClick: (BottomNavTab) -> Unit,
    val changed: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) {
        // Setting bit 0 keeps the skip check in BottomNavBar from skipping this rerun.
        BottomNavBar(modifier, selectedIndex, tabs, onTabClick, composer, updateChangedFlags(changed or 1))
    }
}

/** A bottom bar tab's click: hands the tab to the bar's callback. */
class BottomNavTabClick(val onTabClick: (BottomNavTab) -> Unit, val tab: BottomNavTab) : () -> Unit {
    override fun invoke() = onTabClick(tab)
}

/** A bottom bar tab's label: its title, in bold while it is the selected tab. */
class TabLabelContent(val tab: BottomNavTab, val index: Int, val selectedIndex: Int, val changed: Int) {
    /**
     * The index comparison is fixed when the label is built; only a rebuild in BottomNavBar
     * updates the weight.
     */
    @Composable
    fun Content() {
        Text(
            text = stringResource(tab.menuItem.titleRes),
            fontWeight = if (index == selectedIndex) FontWeight.Bold else FontWeight.Normal,
        )
    }
}

/** The bottom bar's tab: a clickable column, centred, holding the tab's label. */
object NavigationTabs {
    @Composable
    private fun Tab(onClick: () -> Unit, modifier: Modifier, label: TabLabelContent) {
        Column(
            modifier = modifier.clickable(onClick = onClick),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            label.Content()
        }
    }

    fun tab(onClick: () -> Unit, modifier: Modifier, label: TabLabelContent, composer: Composer, changed: Int, default: Int) {
        val content: @Composable () -> Unit = { Tab(onClick, modifier, label) }
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit)(composer, changed)
    }
}
