package com.bellavia;

public final class StateHolderScope extends ViewModelInstance {
   public final RewardsCardFactory repository;
   public final ResourceProvider3 session;
   public final OrderStateFetcher config;
   public final MultiSourceFlow stateFlow;

   public StateHolderScope(RewardsCardFactory repository, ResourceProvider3 session, OrderStateFetcher config) {
      this.repository = repository;
      this.session = session;
      this.config = config;
      // The flow block is given this object while the constructor still runs, so fields it may
      // read are assigned first.
      final StateFlowBlock block = new StateFlowBlock(this, null);
      this.stateFlow = new MultiSourceFlow(block);
   }
}
