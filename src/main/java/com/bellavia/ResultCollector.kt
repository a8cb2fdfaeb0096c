package com.bellavia

import kotlinx.coroutines.flow.MutableSharedFlow as ResultChannel
import kotlinx.coroutines.flow.SharedFlow as FlowWrapper
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.first
import com.bellavia.FlowSource as ChannelSource
import com.bellavia.ApiCallWrapper as BaseLoader
import com.bellavia.ApiResult as LoadResult

class ResultCollector(val source: ChannelSource) : BaseLoader() {
	/**
	 * Emission goes through this channel; flow exposes the same channel to collectors.
	 */
	val channel: ResultChannel<LoadResult<*>> = ResultChannel(replay = 1)
	
	val flow: FlowWrapper<LoadResult<*>> = this.channel.asSharedFlow()
	
	suspend fun loadAndEmit() {
		// Suspends until execute finishes, then emits its result once.
		this.channel.emit(this.executeSuspend { source.first() } as LoadResult<*>)
	}
}
