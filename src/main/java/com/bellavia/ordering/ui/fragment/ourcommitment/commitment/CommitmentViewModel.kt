package com.bellavia.ordering.ui.fragment.ourcommitment.commitment

import com.bellavia.CommitmentDialogContent
import com.bellavia.CommitmentState
import androidx.lifecycle.LiveData as DerivedState
import com.bellavia.StateHolder
import androidx.lifecycle.map
import androidx.lifecycle.distinctUntilChanged as toDerivedState
import com.bellavia.BaseViewModel

/**
 * Holds a single title that starts as null; nothing here ever updates it, so observers see only
 * null.
 */
class CommitmentViewModel: BaseViewModel() {
    private val uiState = StateHolder(CommitmentState(null))
    /** The state CommitmentFragment pushes the shown commitment into. */
    val stateHolder: StateHolder<CommitmentState> get() = uiState
    val title: DerivedState<String?> =
        uiState.map { it.title }.toDerivedState()
    val dialogContent: DerivedState<CommitmentDialogContent?> =
        uiState.map { it.content }.toDerivedState()
}
