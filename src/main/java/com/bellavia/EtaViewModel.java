/*
 * View model exposing two fixed EtaInfo values as LiveData: one with a time, label and period, the
 * other with a range and unit. Each value sits in a MutableStateFlow, is wrapped read-only by
 * asStateFlow and then converted by asLiveData, so observers receive it once they start observing.
 * Nothing in this class emits a later value.
 */
package com.bellavia;

import kotlinx.coroutines.flow.FlowKt;
import androidx.lifecycle.FlowLiveDataConversions;
import androidx.lifecycle.LiveData;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import com.bellavia.ordering.model.StringResourceHolder;

public final class EtaViewModel extends BaseViewModel {
   public final LiveData etaState;
   public final LiveData rangeState;

   public EtaViewModel() {
      super();
      StringResourceHolder label = new StringResourceHolder("ETA", null, null, 30);
      StringResourceHolder time = new StringResourceHolder("12:00", null, null, 30);
      StringResourceHolder period = new StringResourceHolder("PM", null, null, 30);
      // EtaInfo takes the time first, then the label, then the period, not the order in which they
      // are built above.
      MutableStateFlow flow = StateFlowKt.MutableStateFlow(new EtaInfo(time, label, period));
      StateFlow etaHolder = FlowKt.asStateFlow(flow);
      StringResourceHolder range = new StringResourceHolder("20-60", null, null, 30);
      StringResourceHolder unit = new StringResourceHolder("MIN", null, null, 30);
      // The flow variable is reused; the first flow stays reachable through etaHolder.
      flow = StateFlowKt.MutableStateFlow(new EtaInfo(2, range, unit));
      StateFlow rangeHolder = FlowKt.asStateFlow(flow);
      // asLiveData collects the flow only while the LiveData has active observers.
      this.etaState = FlowLiveDataConversions.asLiveData(etaHolder);
      this.rangeState = FlowLiveDataConversions.asLiveData(rangeHolder);
   }

   /**
    * The int argument is ignored; this simply runs the no-argument constructor.
    */
   public EtaViewModel(int unused) {
      this();
   }
}
