package com.bellavia

/*
 * The callbacks the data bindings build for their fields (the generated-callback role: each one
 * hands the event back to the binding with the field's source id).
 */

/**
 * A text field's change callback: each new text goes to [listener]'s onError with [sourceId] (the
 * binding switches on it). [kind] is the callback kind the bindings pass (18, a text change).
 */
class TextChangeCallback(
    @JvmField val listener: ErrorListener,
    @JvmField val sourceId: Int,
    @JvmField val kind: Int,
) : TextChangedListener {
    override fun write(contents: String) {
        listener.onError(sourceId, contents)
    }
}

/** A field's keyboard done action: runs [listener]'s onAction (the binding's submit). */
class DoneActionCallback(
    @JvmField val listener: ClickHandler4,
    @JvmField val sourceId: Int,
) : EditorActionCallback {
    override fun onAutocompleteResult() {
        listener.onAction()
    }
}
