package com.bellavia

/** The error demo's selector: the rows of its state. */
object ErrorSelectors {
    val error: (ErrorComponentState) -> List<Any?> = { it.actions }
}

/** The toolbar demo's selector: the rows of its state. */
object ToolbarSelectors {
    val toolbar: (ToolbarStateValue) -> List<Any> = { it.actions }
}
