/*
 * Tells the list's DiffUtil how to match AppointmentSlot rows: the same row by id, unchanged
 * content by the slot's own equality.
 */
package com.evdedex.lpappointmentscheduler.adapters

import androidx.recyclerview.widget.DiffUtil

import com.evdedex.lpappointmentscheduler.models.AppointmentSlot

/**
 * DiffUtil Callback which calculate the difference between two AppointmentSlots
 */
class AppointmentSlotDiffCallback : DiffUtil.ItemCallback<AppointmentSlot>() {
    override fun areItemsTheSame(oldItem: AppointmentSlot, newItem: AppointmentSlot): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(oldItem: AppointmentSlot, newItem: AppointmentSlot): Boolean {
        // Any difference under equals, even with equal ids, makes DiffUtil rebind that row.
        return oldItem == newItem
    }
}
