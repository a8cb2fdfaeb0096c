package com.bellavia

import com.bellavia.data.network.model.epop.EpopMessage
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

class OrderListViewModel(epopMessages: List<EpopMessage>) : BaseViewModel() {

  val messages = run {
    val state = MutableStateFlow(
        EpopState(epopMessages)
      ).asStateFlow()
    // The same state is passed as both arguments of MappedFlow, with 8 as its third:
    // StateFieldMapper's case 8 (EpopItemsMapper) maps it to the message rows.
    state.map { EpopItemsMapper.items(it) }.distinctUntilChanged()
  }
}
