/*
 * A REMOVE action tied to a store editor and an optional key.
 */
package com.bellavia

internal class EditorRemoveOperation(editor: StoreEditor, key: String?) : ActionBase(
    type = ActionType.REMOVE,
    editor = editor,
    storeKey = key
)
