/*
 * Shows appointment slots as RecyclerView rows and keeps track of one selected slot. ListAdapter
 * diffs submitted lists with AppointmentSlotDiffCallback. onBindViewHolder paints the selection
 * state, fills text, time and image according to LPAppointmentInfo's hide flags, and passes clicks
 * to lpAppointmentInfo.notifyAppointmentSelected. The highlight changes only when
 * setSelectedAppointmentSlot is called, which refreshes the old and new rows with a payload.
 */
package com.evdedex.lpappointmentscheduler.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.evdedex.lpappointmentscheduler.AppointmentOperationsHolder
import com.evdedex.lpappointmentscheduler.R
import com.evdedex.lpappointmentscheduler.databinding.AppointmentListItemBinding
import com.evdedex.lpappointmentscheduler.models.AppointmentSlot
import com.evdedex.lpappointmentscheduler.models.LPAppointmentInfo
import com.evdedex.lpappointmentscheduler.utils.AppointmentUtils

import androidx.constraintlayout.widget.ConstraintSet

class LPAppointmentListAdapter(private val lpAppointmentInfo: LPAppointmentInfo) :
    ListAdapter<AppointmentSlot, LPAppointmentListAdapter.ViewHolder>(AppointmentSlotDiffCallback()) {

    /**
     * Rows are matched against this with equals, not by id. Null means no row is highlighted.
     */
    private var selectedAppointmentSlot: AppointmentSlot? = null

    /**
     * The private constructor means rows are only built through from(parent), each with a freshly
     * inflated binding.
     */
    class ViewHolder private constructor(private val binding: AppointmentListItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Mirrors whether the selected colours are applied, so onViewRecycled can skip resetting
         * rows that were never highlighted.
         */
        private var isItemSelected = false

        /**
         * Runs after the selection colours are set and changes only text, visibility, time and
         * image, never colours.
         */
        fun bind(item: AppointmentSlot, lpAppointmentInfo: LPAppointmentInfo) {
            val context = itemView.context

            if (lpAppointmentInfo.shouldHideText) {
                binding.appointmentTitle.visibility = View.GONE
                binding.appointmentDescription.visibility = View.GONE
            } else {
                binding.appointmentTitle.text = item.title.toString()

                val description = item.description

                // The description is hidden when empty and shown again otherwise, so a recycled
                // row displays the description of its next item.
                if (description.isNullOrEmpty()) {
                    binding.appointmentDescription.visibility = View.GONE
                } else {
                    binding.appointmentDescription.visibility = View.VISIBLE
                    binding.appointmentDescription.text = item.description.toString()
                }
            }

            val timeformat =
                context.getString(R.string.lp_appointment_time_format)
            // The start time is shown alone when endTime is 0 or negative, so endTime 0 gives just
            // the start. A positive endTime appends " - " and the end time, both formatted with
            // the same pattern.
            val time = buildString {
                append(
                    AppointmentUtils.getTimeText(
                        item.startTime,
                        timeformat,
                        context
                    )
                )

                if (item.endTime > 0) {
                    append(
                        " - " + AppointmentUtils.getTimeText(
                            item.endTime,
                            timeformat,
                            context
                        )
                    )
                }
            }

            binding.appointmentTime.text = time

            // With images and text both hidden only the time remains. Its bias is set on a copy of
            // the root's constraints, which is then applied back to the root.
            if (lpAppointmentInfo.shouldHideImages && lpAppointmentInfo.shouldHideText) {
                with(ConstraintSet()) {
                    clone(binding.root)
                    // centering time  view
                    getConstraint(binding.appointmentTime.id).layout.horizontalBias = 0.5F
                    applyTo(binding.root)
                }
            }

            if (lpAppointmentInfo.shouldHideImages) {
                binding.appointmentImage.visibility = View.GONE
            } else {
                // Loading is delegated to AppointmentOperationsHolder with this row's image view
                // and the slot's imageURL.
                AppointmentOperationsHolder.startImageLoading(
                    binding.appointmentImage,
                    item.imageURL
                )
            }
        }

        fun isItemSelected(): Boolean {
            return isItemSelected
        }

        /**
         * Also sets the view's selected state for state-based drawables. The description reuses
         * the title colour, here and in clearSelected.
         */
        fun setSelected() {
            isItemSelected = true
            itemView.isSelected = true
            with(itemView.context) {
                itemView.setBackgroundColor(
                    ContextCompat.getColor(
                        this,
                        R.color.lp_appointment_selected_background_color
                    )
                )
                binding.appointmentTitle.setTextColor(
                    ContextCompat.getColor(
                        this,
                        R.color.lp_appointment_selected_title_text_color
                    )
                )
                binding.appointmentDescription.setTextColor(
                    ContextCompat.getColor(
                        this,
                        R.color.lp_appointment_selected_title_text_color
                    )
                )
                binding.appointmentTime.setTextColor(
                    ContextCompat.getColor(
                        this,
                        R.color.lp_appointment_selected_time_text_color
                    )
                )
            }
        }

        fun clearSelected() {
            isItemSelected = false
            itemView.isSelected = false
            with(itemView.context) {
                itemView.setBackgroundColor(
                    ContextCompat.getColor(
                        this,
                        R.color.lp_appointment_scheduler_background_color
                    )
                )
                binding.appointmentTitle.setTextColor(
                    ContextCompat.getColor(
                        this,
                        R.color.lp_appointment_title_text_color
                    )
                )
                binding.appointmentDescription.setTextColor(
                    ContextCompat.getColor(
                        this,
                        R.color.lp_appointment_title_text_color
                    )
                )
                binding.appointmentTime.setTextColor(
                    ContextCompat.getColor(
                        this,
                        R.color.lp_appointment_time_text_color
                    )
                )
            }
        }


        companion object {
            fun from(parent: ViewGroup): ViewHolder {
                // attachToParent is false because RecyclerView adds the row itself. The parent is
                // passed so that layout params resolve against it.
                return ViewHolder(
                    AppointmentListItemBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }
        }
    }

    /**
     * Resets a highlighted holder before reuse, so a recycled row never appears selected for a
     * different slot.
     */
    override fun onViewRecycled(holder: ViewHolder) {
        if (holder.isItemSelected()) {
            holder.clearSelected()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder.from(parent)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)

        if (selectedAppointmentSlot == item) {
            holder.setSelected()
        } else {
            holder.clearSelected()
        }

        holder.bind(item, lpAppointmentInfo)

        // The listener captures this position's item and is replaced on each full bind. It only
        // reports the click; the highlight moves when the host calls setSelectedAppointmentSlot.
        holder.itemView.setOnClickListener {
            lpAppointmentInfo.notifyAppointmentSelected(item)
        }
    }

    override fun onBindViewHolder(
        holder: ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // The base implementation calls the full onBindViewHolder, so the row is completely
        // rebound and the selection check below runs a second time.
        super.onBindViewHolder(holder, position, payloads)
        val item = getItem(position)

        if (selectedAppointmentSlot == item) {
            holder.setSelected()
        } else {
            holder.clearSelected()
        }
    }

    fun setSelectedAppointmentSlot(value: AppointmentSlot?) {
        // The old index must be found before selectedAppointmentSlot is overwritten. For example,
        // with the slot at 2 selected and the slot at 5 clicked, the indices are 2 and 5 and both
        // rows refresh. Clicking the same slot notifies that row twice. Passing null, or a slot
        // not in currentList, gives index -1, so only the old row is refreshed.
        val currentSelectedIndex = currentList.indexOfFirst { selectedAppointmentSlot == it }

        selectedAppointmentSlot = value

        val currentClickedIndex = currentList.indexOfFirst { value == it }

        if (currentSelectedIndex > -1) {
            // A non-null payload sends the update through the payload overload, and
            // DefaultItemAnimator can then reuse the same holder instead of crossfading a copy.
            notifyItemChanged(currentSelectedIndex, Any())
        }

        if (currentClickedIndex > -1) {
            notifyItemChanged(currentClickedIndex, Any())
        }
    }
}
