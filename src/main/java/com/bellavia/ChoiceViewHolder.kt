/*
 * Handles clicks on one choice row. In single-choice mode with a visible positive button, a click
 * only moves the checked index kept in the dialog's tags and refreshes both rows; otherwise the
 * item goes to the adapter's listener and the dialog may close.
 */
package com.bellavia

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

class ChoiceViewHolder(
    itemView: View,
    val adapter: ChoiceAdapter
) : RecyclerView.ViewHolder(itemView), View.OnClickListener {

    val label: TextView

    init {
        itemView.setOnClickListener(this)
        label = (itemView as ViewGroup).getChildAt(0) as TextView
    }

    override fun onClick(view: View) {
        val index = adapterPosition
        // The row may be detached or not yet laid out, so such clicks are ignored.
        if (index == RecyclerView.NO_POSITION) return
        val dialog = adapter.dialog
        if (adapter.singleChoice) {
            val primaryAction = Analytics.getActionButton(dialog, Sentiment.POSITIVE)
            if (ComposeValues.isVisible(primaryAction)) {
                val previouslyChecked = dialog.tags["activated_index"] as? Int
                dialog.tags["activated_index"] = index
                if (previouslyChecked != null) {
                    adapter.notifyItemChanged(previouslyChecked)
                }
                adapter.notifyItemChanged(index)
                return
            }
        }
        val listener = adapter.listener
        listener?.invoke(dialog, index, adapter.items[index])
        // A null buttons layout counts as no visible buttons, so auto-dismiss still applies.
        if (dialog.autoDismiss && dialog.dialogLayout.buttonsLayout?.visibleButtons?.isNotEmpty() != true) {
            dialog.dismiss()
        }
    }
}
