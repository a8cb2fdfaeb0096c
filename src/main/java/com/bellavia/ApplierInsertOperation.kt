/*
 * Walks an applier downward through a stored array of nodes. Execute reads the array from object
 * argument 0 of the container and calls down once per entry, in array order, so the applier ends
 * positioned on the last node. An empty array leaves the applier unchanged.
 */
package com.bellavia

import androidx.compose.runtime.Applier
import androidx.compose.runtime.RememberManager
import androidx.compose.runtime.SlotWriter
import androidx.compose.runtime.changelist.OperationArgContainer
import androidx.compose.runtime.changelist.OperationErrorContext

class ApplierInsertOperation(ints: Int, objects: Int, id: Int) : ChangeOperation(ints, objects, id) {
    override fun execute(
        container: OperationArgContainer,
        applier: Applier<*>,
        writer: SlotWriter,
        manager: RememberManager,
        context: OperationErrorContext?,
    ) {
        @Suppress("UNCHECKED_CAST")
        val nodeApplier = applier as Applier<Any?>
        val nodes = (container as OperationArgs).getObject(0) as Array<Any?>
        for (node in nodes) {
            nodeApplier.down(node)
        }
    }

    companion object {
        /**
         * Shared instance declared with no int arguments, one object argument and id 1.
         */
        @JvmField
        val instance = ApplierInsertOperation(0, 1, 1)
    }
}
