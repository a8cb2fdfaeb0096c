/*
 * Takes the first value of a flow source, runs it through the inherited executeSuspend and
 * publishes the resulting ApiResult on a shared flow.
 */
package com.bellavia

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.first
import com.bellavia.FlowSource
import com.bellavia.ApiCallWrapper
import com.bellavia.ApiResult

class ResultCollector(val source: FlowSource) : ApiCallWrapper() {
	/**
	 * replay = 1 lets a collector that subscribes late still receive the latest result.
	 */
	val channel: MutableSharedFlow<ApiResult<*>> = MutableSharedFlow(replay = 1)
	
	val flow: SharedFlow<ApiResult<*>> = this.channel.asSharedFlow()
	
	suspend fun loadAndEmit() {
		this.channel.emit(this.executeSuspend { source.first() } as ApiResult<*>)
	}
}
