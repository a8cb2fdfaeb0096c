/*
 * A flow operator that collects an upstream Flow, kept in the inherited channel field, straight
 * into a collector. create rebuilds the operator around that same upstream with a new context,
 * capacity and overflow policy. dropChannelOperators returns the bare upstream without any of
 * these settings.
 */
package com.bellavia;

import kotlinx.coroutines.flow.Flow;

import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class CollectingChannelFlow extends ChannelFlowProducer {
  // bits 2, 4 and 8 of fuseFlag select the default context, capacity and overflow
  public CollectingChannelFlow(Flow flow, CoroutineContext coroutineContext, int capacity, BufferOverflow onBufferOverflow, int fuseFlag) {
    // For example, fuseFlag 6 sets bits 2 and 4. It swaps in EmptyCoroutineContext and capacity
    // -3, but keeps the overflow policy that was passed in.
    super((fuseFlag & 4) != 0 ? -3 : capacity, (fuseFlag & 8) != 0 ? BufferOverflow.SUSPEND : onBufferOverflow, flow, (fuseFlag & 2) != 0 ? EmptyCoroutineContext.INSTANCE : coroutineContext);
  }

  public CollectingChannelFlow(int i, BufferOverflow onBufferOverflow, Flow flow, CoroutineContext coroutineContext) {
    super(i, onBufferOverflow, flow, coroutineContext);
  }

  @Override
  public final m12 create(CoroutineContext context, int capacity, BufferOverflow onBufferOverflow) {
    return new CollectingChannelFlow(capacity, onBufferOverflow, this.channel, context);
  }

  @Override
  public final Flow dropChannelOperators() {
    return this.channel;
  }

  @Override
  public final Object collectFlow(FlowCollector flowCollector, Continuation continuation) {
    Object collect = this.channel.collect(flowCollector, continuation);
    // If collect suspends, the suspension marker is passed up so the caller can resume later. Any
    // other result is replaced by Unit.
    return collect == CoroutineSingletons.COROUTINE_SUSPENDED ? collect : Unit.INSTANCE;
  }
}
