package com.bellavia

import androidx.databinding.DataBindingUtil
import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import com.bellavia.ItemAdapterBridge as HistoryViewHolder
import com.bellavia.Releasable as Releasable2
import com.bellavia.RewardsHistoryViewModel
import com.bellavia.ViewType
import com.bellavia.ordering.R
import kotlinx.coroutines.Dispatchers

/**
 * The rewards history's paged list: the paging library's PagingDataAdapter (its differ, load-state
 * listeners, state-restoration policy and stable-id refusal), whose rows are the history's view
 * types, each bound with the view model as its listener.
 */
class PagingHistoryAdapter(
    viewModel: RewardsHistoryViewModel
) : PagingDataAdapter<Any, HistoryViewHolder>(SAME_ITEM, Dispatchers.Main, Dispatchers.Default) {

    val holderCallback: Releasable2 = viewModel

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HistoryViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = DataBindingUtil.inflate<androidx.databinding.ViewDataBinding>(inflater, viewType, parent, false)
        return HistoryViewHolder(binding)
    }

    override fun getItemViewType(position: Int): Int {
        // A null item, such as a placeholder not yet loaded, falls back to the empty-row layout.
        return (getItem(position) as ViewType?)?.viewType ?: R.layout.row_rewards_history_empty
    }

    override fun onBindViewHolder(holder: HistoryViewHolder, position: Int) {
        (getItem(position) as ViewType?)?.let { item ->
            holder.bind(item, holderCallback)
        }
    }

    /** The row's payload (variable 40) and the listener (variable 2) go into its binding. */
    private fun HistoryViewHolder.bind(item: ViewType, callback: Releasable2) {
        binding.setVariable(40, item.payload)
        binding.setVariable(2, callback)
        binding.executePendingBindings()
    }

    private companion object {
        /** The rows are data classes: the same row is an equal one. */
        val SAME_ITEM = object : DiffUtil.ItemCallback<Any>() {
            override fun areItemsTheSame(oldItem: Any, newItem: Any) = oldItem == newItem

            @SuppressLint("DiffUtilEquals")
            override fun areContentsTheSame(oldItem: Any, newItem: Any) = oldItem == newItem
        }
    }
}
