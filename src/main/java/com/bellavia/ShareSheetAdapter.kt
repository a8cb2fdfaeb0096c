/*
 * Shows exactly one item: each view holder gets a new GroupOrderShareSheetSupportViewCompose, and
 * binding hands it the three constructor callbacks. Stable ids are switched on in init, before the
 * adapter can be attached.
 */
package com.bellavia

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bellavia.ordering.ui.fragment.mealbuilder.view.GroupOrderShareSheetSupportViewCompose

class ShareSheetAdapter(
    val onCopyClicked: ShareSheetCallbacks,
    val onShareClicked: ShareSheetCallbacks,
    val onCancelClicked: ShareSheetCallbacks,
) : RecyclerView.Adapter<ShareSheetViewHolder>() {

    init {
        this.setHasStableIds(true)
    }

    override fun getItemCount(): Int {
        return 1
    }

    /**
     * Position is ignored because the single item has no data of its own; binding only sets the
     * copy, share and cancel callbacks.
     */
    override fun onBindViewHolder(
        holder: ShareSheetViewHolder,
        position: Int
    ) {
        val shareSheetView: GroupOrderShareSheetSupportViewCompose = holder.compose
        shareSheetView.setCopyClicked(onCopyClicked)
        shareSheetView.setShareClicked(onShareClicked)
        shareSheetView.setCancelClicked(onCancelClicked)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ShareSheetViewHolder {
        val context: Context = parent.getContext()
        return ShareSheetViewHolder(
            GroupOrderShareSheetSupportViewCompose(
                context
            )
        )
    }
}
