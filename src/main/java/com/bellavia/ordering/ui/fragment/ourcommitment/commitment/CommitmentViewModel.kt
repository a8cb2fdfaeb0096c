/*
 * Holds the commitment being shown and exposes its title and dialog content as LiveData that emit
 * only on change; the state starts from CommitmentState(null) until a commitment is pushed in.
 */
package com.bellavia.ordering.ui.fragment.ourcommitment.commitment

import com.bellavia.CommitmentDialogContent
import com.bellavia.CommitmentState
import androidx.lifecycle.LiveData
import com.bellavia.StateHolder
import androidx.lifecycle.map
import androidx.lifecycle.distinctUntilChanged
import com.bellavia.BaseViewModel

class CommitmentViewModel: BaseViewModel() {
    private val uiState = StateHolder(CommitmentState(null))
    /** The state CommitmentFragment pushes the shown commitment into. */
    val stateHolder: StateHolder<CommitmentState> get() = uiState
    val title: LiveData<String?> =
        uiState.map { it.title }.distinctUntilChanged()
    val dialogContent: LiveData<CommitmentDialogContent?> =
        uiState.map { it.content }.distinctUntilChanged()
}
