/*
 * Routes a view click to one of two actions, chosen by type: 0 for dialog action buttons and 1 for
 * popup menu items. Type 0 runs the dialog's callbacks for the button's sentiment, reports a
 * pending single choice on POSITIVE, and dismisses when autoDismiss is set. Type 1 forwards a
 * prebuilt MenuItemSpec to the menu callback. onClick casts target and source back according to
 * type, so the public constructors are the only way to pair them correctly.
 */
package com.bellavia

import android.view.View
import com.afollestad.materialdialogs.internal.button.DialogActionButtonLayout

class ClickActionListener private constructor(val type: Int, val target: Any, val source: Any) : View.OnClickListener {
    constructor(target: DialogActionButtonLayout, source: Sentiment) : this(0, target, source)

    // Builds the menu item that is reported to the window callback on click.
    constructor(source: PopupMenuState) : this(
        1,
        {
            // Built once at construction, so the title and context are captured then and later
            // changes to the state's title are not seen.
            MenuItemSpec().apply {
                maxLength = 4096
                maxInputLength = 4096
                defaultText = null
                hint = null
                enabled = false
                multiline = false
                inputFlags = 16
                context = source.anchor.context
                title = source.title
            }
        }.invoke(),
        source,
    )

    override fun onClick(view: View) {
        when (this.type) {
            0 -> {
                val dialog = (this.target as DialogActionButtonLayout).dialog
                when (this.source as Sentiment) {
                    Sentiment.POSITIVE -> {
                        CollectionUtils3.dispatch(dialog.positiveButton, dialog)
                        val adapter = dialog.adapter
                        val choiceAdapter = adapter as? ChoiceAdapter
                        if (choiceAdapter != null) {
                            val owner = choiceAdapter.holder
                            // The stored index is reported only on a positive click, and it is
                            // removed afterwards so a second positive click does not repeat the
                            // selection.
                            val index = owner.tags.get("activated_index") as? Int
                            if (index != null) {
                                val onSelect = choiceAdapter.onSelect
                                if (onSelect != null) {
                                    onSelect.invoke(owner, index, choiceAdapter.items.get(index))
                                }

                                owner.tags.remove("activated_index")
                            }
                        }
                    }
                    Sentiment.NEGATIVE -> CollectionUtils3.dispatch(dialog.negativeButton, dialog)
                    Sentiment.NEUTRAL -> CollectionUtils3.dispatch(dialog.neutralButton, dialog)
                    else -> {}
                }

                // Runs after any callbacks, for every sentiment, including sentiments that
                // dispatch nothing.
                if (dialog.autoDismiss) {
                    dialog.dismiss()
                }
            }
            else -> {
                val menuState = this.source as PopupMenuState
                val callback = menuState.callback
                // Clicks are ignored while the menu is inactive or has no callback.
                if (callback != null && menuState.active) {
                    callback.onMenuItemSelected(0, this.target as MenuItemSpec)
                }
            }
        }
    }
}
