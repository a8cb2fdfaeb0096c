package com.bellavia

class OrderListViewModel(epopMessages: List<DisplayMessage>) : BaseViewModel() {

  val messages = run {
    val state = ReadOnlyState(
      stateFlowOf(
        EpopState(epopMessages)
      )
    )
    // The same state is passed as both arguments of MappedFlow, with 8 as its third.
    shareFlow(MappedFlow(state, state, 8))
  }
}
