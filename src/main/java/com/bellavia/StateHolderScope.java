/*
 * ViewModel that exposes a cold flow of offer-card lists. The flow's body is a StateFlowBlock
 * built with this model, so the body runs again for each collector and can use repository, session
 * and config.
 */
package com.bellavia;

public final class StateHolderScope extends androidx.lifecycle.ViewModel {
   public final RewardsCardFactory repository;
   public final ProfileCheckAction session;
   public final OrderStateFetcher config;
   public final kotlinx.coroutines.flow.Flow<java.util.List<? extends OfferCard2>> stateFlow;

   public StateHolderScope(RewardsCardFactory repository, ProfileCheckAction session, OrderStateFetcher config) {
      this.repository = repository;
      this.session = session;
      this.config = config;
      final StateFlowBlock block = new StateFlowBlock(this, null);
      this.stateFlow = kotlinx.coroutines.flow.FlowKt.flow(block);
   }
}
