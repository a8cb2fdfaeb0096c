/*
 * Inserts a list of nodes through the Applier during change application, starting at the position
 * held by an IndexRef argument.
 */
package com.bellavia

import androidx.compose.runtime.Applier
import androidx.compose.runtime.RememberManager
import androidx.compose.runtime.SlotWriter
import androidx.compose.runtime.changelist.OperationArgContainer
import androidx.compose.runtime.changelist.OperationErrorContext

public object InsertChildrenOperation : ChangeOperation(0, 2, 1) {
    public override fun execute(
        args: OperationArgContainer,
        applier: Applier<*>,
        slots: SlotWriter,
        rememberManager: RememberManager,
        errorContext: OperationErrorContext
    ) {
        val insertIndex = (args.getObject_31yXWZQ(0) as IndexRef).value
        val nodes = args.getObject_31yXWZQ(1) as List<*>
        var offset = 0
        val size = nodes.size
        // Each node goes to insertIndex plus its offset, so an index of 3 with two nodes targets
        // 3, then 4; p is called before h for every node.
        while (offset < size) {
            val node = nodes[offset]
            applier as Applier<Any?>
            applier.p(insertIndex + offset, node)
            applier.h(insertIndex + offset, node)
            offset++
        }
    }
}
