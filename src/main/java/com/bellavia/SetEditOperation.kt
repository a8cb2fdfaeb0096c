/*
 * An edit action of type SET that also carries the value to set.
 */
package com.bellavia

class SetEditOperation(
    editor: EditTarget,
    name: String,
    val value: EditValue
) : ActionBase(EditType.SET, editor, name)
