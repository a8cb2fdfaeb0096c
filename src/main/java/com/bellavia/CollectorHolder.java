/*
 * Builds stream collectors from numbered supplier, accumulator, combiner and finisher variants.
 * Only the 0, 1, 1, 1 combination is published through collector.
 */
package com.bellavia;

import java.util.stream.Collector;

public abstract class CollectorHolder {
    public static final Collector collector = Collector.of(new CollectorSupplier(0), new CollectorAccumulator(1), new CollectorCombiner(1), new CollectorFinisher(1));

    static {
        Collector.of(new CollectorSupplier(2), new CollectorAccumulator(2), new CollectorCombiner(2), new CollectorFinisher(2));
        Collector.of(new CollectorSupplier(1), new CollectorAccumulator(0), new CollectorCombiner(0), new CollectorFinisher(0));
    }
}
