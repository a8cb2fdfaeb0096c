/*
 * Compares a layout node's new semantics configuration with its previous one and reports the
 * differences to the Android autofill framework, once for each entry in pendingNodes. The E text,
 * J toggle state and s list are each handled the same way. A property that appears reports the
 * node as visible. A property that disappears reports it as hidden. A property whose value changes
 * sends notifyValueChanged, gated by content type r for text and toggles. A change in test-tag
 * status adds the node id to, or removes it from, the entry's trackedIds.
 */
package com.bellavia

import android.view.autofill.AutofillManager
import android.view.autofill.AutofillValue
import androidx.compose.ui.state.ToggleableState as ToggleState
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.semantics.SemanticsConfiguration
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull

/**
 * Notify node changes to autofill.
 */
class AutofillNotifier(
    @JvmField val layoutNode: LayoutNode,
    @JvmField val owner: SemanticsOwner,
    handler: AutofillHandler,
) {
    /**
     * The constructor's handler is exposed under the IdTracker type.
     */
    @JvmField
    val handler: IdTracker = handler

    /**
     * Each call builds a new wrapper around layoutNode with a fresh, empty SemanticsConfiguration.
     */
    fun buildNode() = LayoutNodeWrapper(owner, false, layoutNode, SemanticsConfiguration())

    @JvmField
    val pendingNodes = MutableObjectArrayList(2)

    /**
     * A null oldCfg makes every property present in the new configuration count as newly appeared,
     * so each one reports visibility true rather than a value.
     */
    fun notifyChanges(newNodes: LayoutNode, oldCfg: SemanticsConfiguration?) {
        val entries: ObjectArrayList = pendingNodes
        val content = entries.content
        val size = entries.size
        for (i in 0 until size) {
            val entry = content[i] as NodeEntry
            val trackedIds = entry.trackedIds
            val view = entry.view
            val autofillHolder = entry.holder
            // The holder's manager must be an AutofillManager; any other type fails this cast with
            // ClassCastException.
            val autofillManager = autofillHolder.autofillManager as AutofillManager
            val newCfg = newNodes.semanticsConfiguration
            val nodeId = newNodes.semanticsId
            val oldText = oldCfg?.getOrNull(SemanticsProperties.E)?.text
            val newText = newCfg?.getOrNull(SemanticsProperties.E)?.text
            // notify text change.
            if (oldText !== newText) {
                when {
                    oldText == null -> {
                        autofillHolder.notifyVisibility(view, nodeId, true)
                    }

                    newText == null -> {
                        autofillHolder.notifyVisibility(view, nodeId, false)
                    }

                    else -> {
                        // A text value is sent only when the node's content type r is
                        // TEXT_CONTENT; other nodes get no value update.
                        if (newCfg?.getOrNull(SemanticsProperties.r) == SharedToken.TEXT_CONTENT) {
                            autofillManager.notifyValueChanged(
                                view, nodeId, AutofillValue.forText(newText)
                            )
                        }
                    }
                }
            }
            val oldToggle = oldCfg?.getOrNull(SemanticsProperties.J)
            val newToggle = newCfg?.getOrNull(SemanticsProperties.J)
            if (oldToggle != newToggle) {
                when {
                    oldToggle == null -> autofillHolder.notifyVisibility(view, nodeId, true)

                    newToggle == null -> autofillHolder.notifyVisibility(view, nodeId, false)

                    // Only On and Off map to a boolean; any other toggle state, such as
                    // Indeterminate, sends nothing.
                    newCfg?.getOrNull(SemanticsProperties.r) == SharedToken.TOGGLE_CONTENT -> {
                        when (newToggle) {
                            ToggleState.On -> true
                            ToggleState.Off -> false
                            else -> null
                        }?.let { newBoolValue ->
                            autofillManager.notifyValueChanged(
                                view,
                                nodeId,
                                AutofillValue.forToggle(newBoolValue)
                            )
                        }
                    }
                }
            }
            val oldList = oldCfg?.getOrNull(SemanticsProperties.s)
            val newList = newCfg?.getOrNull(SemanticsProperties.s)
            if (oldList != newList) {
                when {
                    oldList == null -> autofillHolder.notifyVisibility(view, nodeId, true)

                    newList == null -> autofillHolder.notifyVisibility(view, nodeId, false)

                    else -> {
                        // Unlike text and toggles, a changed list value is sent without checking
                        // the content type.
                        autofillManager.notifyValueChanged(view, nodeId, newList.value)
                    }
                }
            }
            val oldTagged = oldCfg != null && SemanticsChecks.isTestTagged(oldCfg)
            val newTagged = newCfg != null && SemanticsChecks.isTestTagged(newCfg)
            // Only transitions count: a node going from untagged to tagged adds nodeId, the
            // reverse removes it, and unchanged status leaves trackedIds alone.
            if (oldTagged != newTagged) {
                when {
                    newTagged -> trackedIds.add(nodeId)
                    else -> trackedIds.remove(nodeId)
                }
            }
        }
    }
}
