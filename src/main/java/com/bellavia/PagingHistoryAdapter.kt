package com.bellavia

import androidx.databinding.DataBindingUtil as ViewBinderFactory
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bellavia.ordering.R
import kotlinx.coroutines.flow.Flow as DataFlow
import kotlinx.coroutines.Dispatchers

class PagingHistoryAdapter(
    viewModel: RewardsHistoryViewModel2
) : RecyclerView.Adapter<HistoryViewHolder>() {

    val pager: AdapterState = AdapterState(
        AsyncListUpdateCallback(this, 5),
        Dispatchers.Main,
        Dispatchers.Default,
    )
    val loadStateFlow: DataFlow<Any?> = pager.loadStateFlow

    var stateRestorationPrevented = false

    val holderCallback: Releasable2 = viewModel

    /**
     * The observer and load-state listener are attached before any page arrives, so the first load
     * is seen.
     */
    init {
        // Goes straight to the base class so the flag above stays unset
        super.setStateRestorationPolicy(RecyclerView.Adapter.StateRestorationPolicy.PREVENT)
        registerAdapterDataObserver(
            PagingDataObserver(this, 2)
        )
        addLoadStateListener(AdapterLoadStateCallback(this))
    }

    /**
     * The forwarder is added once; later listeners only join the list. If a load state already
     * exists, it is pushed at once so late listeners start from the current state.
     */
    fun addLoadStateListener(listener: Function1<HistoryResult, Unit>) {
        val pager = this.pager
        val listenerRef = pager.listenerRef
        // The internal forwarder is registered only once, on the first listener
        if (listenerRef.get() == null) {
            val forwarder = pager.stateForwarder
            listenerRef.set(forwarder)
            val loadStates = pager.presenter.loadStates
            loadStates.listeners.add(forwarder)
            val current = loadStates.state.value as HistoryResult?
            if (current != null) {
                forwarder.invoke(current)
            }
        }
        pager.loadStateListeners.add(listener)
    }

    /**
     * The flag is held true only while the item is read and is always reset in the finally block,
     * even if the read throws.
     */
    fun getItem(position: Int): Any? {
        val pager = this.pager
        val inGetItem = pager.inGetItem
        try {
            do {
                val current = inGetItem.value
            } while (!inGetItem.compareAndSet(current, true))
            pager.lastAccessedIndex = position
            val snapshot = pager.snapshotRef.get() as ItemSnapshot?
            return if (snapshot != null) SnapshotAccess.itemAt(snapshot, position) else pager.presenter.get(position)
        } finally {
            do {
                val current = inGetItem.value
            } while (!inGetItem.compareAndSet(current, false))
        }
    }

    /**
     * While a snapshot is set, the count comes from it so that count and items stay in step with
     * getItem.
     */
    override fun getItemCount(): Int {
        val snapshot = pager.snapshotRef.get() as ItemSnapshot?
        if (snapshot != null) {
            return (snapshot as PlaceholderSnapshot).itemCount()
        }
        return pager.presenter.pageStore.count()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HistoryViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ViewBinderFactory.inflate<androidx.databinding.ViewDataBinding>(inflater, viewType, parent, false)
        return HistoryViewHolder(binding)
    }

    override fun getItemViewType(position: Int): Int {
        // A null item, such as a placeholder not yet loaded, falls back to the empty-row layout.
        return (getItem(position) as ListItemType?)?.layoutId() ?: R.layout.row_rewards_history_empty
    }

    /**
     * Any outside change marks the policy as set by the caller, unlike the call made from init.
     */
    override fun setStateRestorationPolicy(strategy: RecyclerView.Adapter.StateRestorationPolicy) {
        stateRestorationPrevented = true
        super.setStateRestorationPolicy(strategy)
    }

    /**
     * This always throws; stable ids cannot be turned on for this adapter.
     */
    override fun setHasStableIds(hasStableIds: Boolean) {
        throw UnsupportedOperationException("Stable ids are unsupported on PagingDataAdapter.")
    }

    override fun onBindViewHolder(holder: HistoryViewHolder, position: Int) {
        (getItem(position) as ListItemType?)?.let { item ->
            holder.bind(item, holderCallback)
        }
    }
}
