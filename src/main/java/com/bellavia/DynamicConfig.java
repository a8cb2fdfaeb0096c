/*
 * Snapshot of settings built from a CardOptions update. Flags are copied, null maps become empty
 * maps, and the lists and sample rate are taken as given. The cached EventFilter comes from the
 * parent when there is no previous snapshot. It is reused from the previous snapshot when the
 * sample rate is unchanged, and is otherwise rebuilt from the parent's settings.
 */
package com.bellavia;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public final class DynamicConfig {
   public final ConfigRoot parent;
   public final boolean runtimeMetricsEnabled;
   public final boolean logsInjectionEnabled;
   public final boolean dataStreamsEnabled;
   public final Map serviceMapping;
   public final Map requestHeaderTags;
   public final Map responseHeaderTags;
   public final Map baggageMapping;
   public final List spanSamplingRules;
   public final List traceSamplingRules;
   public final Double traceSampleRate;
   public final EventFilter cached;

   public DynamicConfig(ConfigRoot parent, CardOptions update, DynamicConfig previous) {
      this.parent = parent;
      this.runtimeMetricsEnabled = update.isEnabled;
      this.logsInjectionEnabled = update.isVisible;
      this.dataStreamsEnabled = update.isExpanded;
      Map map = update.valuesByKey;
      // A null map becomes the shared empty map, so the four map fields are never null. The two
      // list fields and traceSampleRate get no such default and may be null.
      if (map == null) {
         map = Collections.EMPTY_MAP;
      }

      this.serviceMapping = map;
      map = update.labelsByKey;
      if (map == null) {
         map = Collections.EMPTY_MAP;
      }

      this.requestHeaderTags = map;
      map = update.extras;
      if (map == null) {
         map = Collections.EMPTY_MAP;
      }

      this.responseHeaderTags = map;
      map = update.metadata;
      if (map == null) {
         map = Collections.EMPTY_MAP;
      }

      this.baggageMapping = map;
      this.traceSampleRate = update.ratio;
      this.spanSamplingRules = update.items;
      this.traceSamplingRules = update.selectedItems;
      // Example: rates 0.5 then 0.5 reuse previous.cached, while 0.5 then 0.25 rebuild it.
      // Objects.equals treats two null rates as equal, so null after null also reuses it.
      if (previous == null) {
         this.cached = parent.cached;
      } else if (Objects.equals(this.traceSampleRate, previous.traceSampleRate)) {
         this.cached = previous.cached;
      } else {
         // This object is passed while still being built, so toResultFromConfig sees every field
         // assigned above but cached still null.
         this.cached = CollectionUtils2.toResultFromConfig(parent.settings, this);
      }

   }

   @Override
   public final String toString() {
      // The text always prints debugEnabled=false, which has no backing field.
      StringBuilder builder = (new StringBuilder("DynamicConfig{debugEnabled=false, runtimeMetricsEnabled=")).append(this.runtimeMetricsEnabled).append(", logsInjectionEnabled=").append(this.logsInjectionEnabled).append(", dataStreamsEnabled=").append(this.dataStreamsEnabled).append(", serviceMapping=").append(this.serviceMapping).append(", requestHeaderTags=").append(this.requestHeaderTags).append(", responseHeaderTags=").append(this.responseHeaderTags).append(", baggageMapping=").append(this.baggageMapping).append(", spanSamplingRules=").append(this.spanSamplingRules).append(", traceSamplingRules=").append(this.traceSamplingRules).append(", traceSampleRate=").append(this.traceSampleRate).append('}');
      return builder.toString();
   }
}
