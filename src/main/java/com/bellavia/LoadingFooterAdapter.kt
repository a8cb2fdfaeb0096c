package com.bellavia

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.LoadState
import androidx.paging.LoadStateAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bellavia.ordering.R

/**
 * The footer of a paged list (RewardsHistoryFragment): a loading row while the next page loads,
 * the paging library's LoadStateAdapter.
 */
class LoadingFooterAdapter : LoadStateAdapter<RecyclerView.ViewHolder>() {

    /** Whether the footer also stays as a row when a load fails (no internet); unset, it does. */
    var noInternetLoadingProcesses: LoadingProcessConfig? = null

    override fun displayLoadStateAsItem(loadState: LoadState): Boolean =
        loadState is LoadState.Loading ||
            (loadState is LoadState.Error && noInternetLoadingProcesses?.enabled != false)

    override fun onCreateViewHolder(parent: ViewGroup, loadState: LoadState): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_points_history_loading, parent, false)
        ) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, loadState: LoadState) {
    }
}

/** A paged list footer's setting: whether its loading row is shown for a failed load. */
data class LoadingProcessConfig(val enabled: Boolean)
