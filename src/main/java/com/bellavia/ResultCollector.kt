package com.bellavia

class ResultCollector(val source: ChannelSource) : BaseLoader() {
	/**
	 * Emission goes through this channel; flow exposes the same channel to collectors.
	 */
	val channel: ResultChannel = createResultChannel(1, 0, null, 6)
	
	val flow: FlowWrapper = FlowWrapper(this.channel)
	
	suspend fun loadAndEmit() {
		// Suspends until execute finishes, then emits its result once.
		this.channel.emit(this.execute(SuspendBlocks(this, null, 9)) as LoadResult)
	}
}
